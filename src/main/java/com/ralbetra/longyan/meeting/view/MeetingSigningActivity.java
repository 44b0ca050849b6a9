/*
 * Shows a sign-in screen for one meeting. It fetches the user's sign-in record over HTTP and uses
 * the server's own clock to decide whether sign-in has not started, is open, or is over. It then
 * compares the device's position with the venue to decide whether the ring button may be tapped.
 * Data flows from onResume or a pull into loadMeetingInfo, whose callback starts countdowns and
 * calls checkLocationAndSign. That asks the application to dispatch a location event, which comes
 * back through onEventComming and sets canSignIn. The flags signWindowOpen, canSignIn and
 * signFinished are written by the HTTP callbacks, the countdown listeners and the location event,
 * and every path ends in updateRingState, which keeps the ring's enabled state and its pulse in
 * step. Tapping the ring plays a progress animation while submitSignIn posts the device
 * coordinates.
 */
package com.ralbetra.longyan.meeting.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.AddressBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.meeting.countdown.MeetingCountdownTimer;
import com.ralbetra.longyan.meeting.data.bean.SigninBean;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.view2.RingView;
import com.ralbetra.publictools.utils.ErrorViewHelper;
import com.ralbetra.publictools.utils.FileDownloader;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.google.gson.Gson;

import java.text.DecimalFormat;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 会议签到界面
 */

public class MeetingSigningActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, PullToRefreshLayout.OnPullableListener {

    private static final String LOG_TAG = "MeetingSigningActivity";
    @BindView(R.id.iv_bar_back)
    ImageView mIv_bar_back;//返回
    @BindView(R.id.tv_refresh_meetingsignin)
    TextView mTv_refresh_meetingsignin;
    @BindView(R.id.pull_view_meetingsignin)
    PullToRefreshLayout mPull_view_meetingsignin;
    @BindView(R.id.iv_ding_meetingsignin)
    ImageView mIv_ding_meetingsignin;//签到定位
    @BindView(R.id.ringview_meetingsignin)
    RingView mRingview_meetingsignin;//签到按钮
    @BindView(R.id.tv_time_meetingsignin)
    TextView mTv_time_meetingsignin;//签到还剩时间
    @BindView(R.id.tv_distance_meetingsignin)
    TextView mTv_distance_meetingsignin;//签到收集处距离
    @BindView(R.id.meeting_anim_ring)
    ImageView mM_anim_ring; //动画背景
    @BindView(R.id.meeting_anim_ring_shadow)
    ImageView mMeeting_anim_ring_shadow;
    @BindView(R.id.meeting_sign_tv_static_state)
    TextView mMeeting_sign_tv_static_state;//状态标志
    /**
     * Read from the "activityId" intent extra; while it stays empty (or null when the extra is
     * absent), onResume never requests meeting data.
     */
    private String meetingId = "";
    @BindView(R.id.ll_start_meetingsignin)
    LinearLayout mLl_start_meetingsignin;
    @BindView(R.id.meeting_sign_ll_content)
    LinearLayout ll_content;//内容区域
    @BindView(R.id.meeting_sign_ll_tip)
    LinearLayout ll_tip;//上拉刷新提示
    @BindView(R.id.meeting_sign_rl_title)
    RelativeLayout rl_title;//上拉刷新提示
    @BindView(R.id.meeting_sign_ll_refresh)
    LinearLayout ll_loading;//加载数据提示

    private ErrorViewHelper errorView;//错误提示组件
    /**
     * Becomes true once the window has closed, the record shows the user already signed in, or a
     * submission succeeded; onEventComming then stops before the distance check, so a late
     * location result cannot re-enable the ring.
     */
    private boolean signFinished = false;//签到是否结束
    /**
     * Written only by the location event; the start-countdown listener and the open-window branch
     * read it to choose between an enabled ring and a disabled one with the refresh-location link.
     */
    private boolean canSignIn = false;//能否签到
    /**
     * True only between the server's sign-up start and end times; when the device is in range,
     * this alone decides between updateRingState(0, true) and updateRingState(102, false).
     */
    private boolean signWindowOpen = false;//签到时间窗是否在有效期内；
    /**
     * The expand and contract sets start each other from their end listeners, giving an endless
     * pulse that runs only while ringAnimating is true.
     */
    private AnimationSet ringExpandAnim; //签到按钮展开动画
    private AnimationSet ringContractAnim; //签到按钮收缩动画
    /**
     * Created with signCloseCountdown when the meeting is loaded before sign-up opens; when it
     * finishes, it starts signCloseCountdown.
     */
    private MeetingCountdownTimer startCountdown;//未开始签到倒计时
    /**
     * Built up front but started only by startCountdown's finish listener, so its duration is the
     * whole window length, not the time left from now.
     */
    private MeetingCountdownTimer signCloseCountdown;//签到结束倒计时
    /**
     * Used when data arrives while the window is already open; it runs until the sign-up end time.
     */
    private MeetingCountdownTimer lateSignCountdown;//过时签到倒计时

    /**
     * Venue coordinates and allowed radius, copied from the server record before the location
     * result is compared against them.
     */
    private double latitude;
    private double longitude;
    private int locationId;
    /**
     * Compared directly with the Location.distanceBetween result, so it is in metres.
     */
    private int limitDistance;
    /**
     * The most recent location event's data; submitSignIn reads its coordinates, so a sign-in
     * needs at least one location result first.
     */
    private AddressBean currentAddress;
    private MyApplication app;
    /**
     * Only LOAD_MODE_FIRST shows the loading dialog and the loading tip; a refresh relies on the
     * pull layout's own indicator.
     */
    public static final int LOAD_MODE_REFRESH = 2;//下拉刷新
    public static final int LOAD_MODE_FIRST = 1;//首次加载


    /**
     * 百分比刷新
     */
    @BindView(R.id.dragon_head_view)
    RelativeLayout refresh_dragon_head_view;
    @BindView(R.id.state_tv_cirle)
    TextView refresh_tv_cirle;
    @BindView(R.id.state_tv)
    TextView refresh_tv_state;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meetingsignin;
    }


    /**
     * Every event first dismisses the loading dialog, then is dropped once the activity is
     * finishing or destroyed, so views are not touched after teardown. isDestroyed needs API 17,
     * which is why the check depends on the version.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        int eventCode = eventCenter.getEventCode();
        LoadingDialog2.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        switch (eventCode) {
            case 20171228: //定位结果事件
                ll_tip.setVisibility(View.VISIBLE);
                ll_loading.setVisibility(View.GONE);
                mPull_view_meetingsignin.refreshFinish(0);
                String defaultAddress = "示例大街1号";
                // When the stored "address" preference equals the literal "nullnull", a toast asks
                // for location permission; a failure while showing it is only logged.
                String addressSp = PreferenceHelper.getInstance().getString("address", defaultAddress);
                if (TextUtils.equals("nullnull", addressSp)) {
                    try {
                        ToastHelper.getInstance().showProgressWithContext(this, "定位权限未开启，请开启相应权限，谢谢！");
                    } catch (Exception e) {
                        Logger.getInstance().logException(e);
                    }
                }
                // Stored before the early return below, so a submission can still use the position
                // even when no distance is computed.
                currentAddress = (AddressBean) eventCenter.getData();
                Logger.getInstance().info(LOG_TAG, latitude + "==" + longitude);
                //计算当前所在位置与签到处之间的距离
                if (latitude == 0 || longitude == 0 || signFinished) {
                    return;
                }
                float distance = calculateDistance(currentAddress, latitude, longitude);
                Logger.getInstance().info(LOG_TAG, distance);
                mIv_ding_meetingsignin.setVisibility(View.VISIBLE);
                // Example: with limitDistance 200 and a distance of 150 m, the user is in range;
                // the ring pulses and is enabled if the window is open, otherwise it stays
                // disabled at state 102 until startCountdown finishes.
                if (distance <= limitDistance) {
                    canSignIn = true;
                    mTv_distance_meetingsignin.setText(R.string.laborunion_meetingsignin_oksignin);
                    mTv_refresh_meetingsignin.setVisibility(View.INVISIBLE);
                    if (signWindowOpen) {
                        updateRingState(0, true);
                    } else {
                        updateRingState(102, false);
                    }
                } else {
                    canSignIn = false;
                    mTv_refresh_meetingsignin.setVisibility(View.VISIBLE);
                    // Distances of 1000 m or more are shown in km with two decimals, smaller ones
                    // as whole metres. For example, 2345.6 m becomes 2.3456 and prints "2.35 km",
                    // while 87.4 m prints "87 m".
                    if (distance >= 1000) {
                        distance = distance / 1000;
                        String distanceInKmKeep2decimal = kmFormat.format(distance);
                        mTv_distance_meetingsignin.setText("距离签到处" + distanceInKmKeep2decimal + "km,不可签到");
                    } else {
                        String distanceInMeterKeep2decimal = meterFormat.format(distance);
                        mTv_distance_meetingsignin.setText("距离签到处" + distanceInMeterKeep2decimal + "m,不可签到");
                    }
                    updateRingState(103, false);
                }
                break;
        }
    }

    /**
     * 计算当前位置与签到处之间的距离
     */
    private float calculateDistance(AddressBean currentAddress, double latitude, double longitude) {
        // Location.distanceBetween writes the distance in metres into results[0], so a one-element
        // array is enough; the argument order does not change the distance.
        float[] results = {0};
        Logger.getInstance().info(LOG_TAG, currentAddress.getLatitude() + "==" + currentAddress.getLongitude());
        Location.distanceBetween(latitude, longitude, currentAddress.getLatitude(), currentAddress.getLongitude(), results);
        return results[0];
    }

    @Override
    protected void initViewsAndEvents() {
        // The ring starts disabled at state 102 until meeting data and a location result say
        // otherwise.
        mRingview_meetingsignin.setProgressNotInUiThread(102);
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            // A missing extras bundle leaves meetingId as "", and a missing key makes it null;
            // either way, onResume's isEmpty check skips loading.
            if (extras != null)
                meetingId = (String) extras.get("activityId");
            Logger.getInstance().info(LOG_TAG, meetingId);
        }
        // Recolours the pull-to-refresh header so it fits this screen.
        refresh_dragon_head_view.setBackgroundColor(Color.parseColor("#04285A"));
        refresh_tv_cirle.setTextColor(getResources().getColor(R.color.main_white));
        refresh_tv_state.setTextColor(getResources().getColor(R.color.main_white));
        app = (MyApplication) getApplication();
        mRingview_meetingsignin.setOnClickListener(this);
        mTv_refresh_meetingsignin.setOnClickListener(this);
        mRingview_meetingsignin.setEnabled(false);
        mIv_bar_back.setOnClickListener(this);
        mPull_view_meetingsignin.setOnRefreshListener(this);
        mPull_view_meetingsignin.setOnpullableListener(this);
        // The expand set scales from 1.0 to 1.1 and fades from 1.0 to 0.5 around the parent's
        // centre over 800 ms; the contract set reverses both, so one full pulse takes 1600 ms.
        ScaleAnimation fristScaleAnim = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        AlphaAnimation fristAlphaAnim = new AlphaAnimation(1.0f, 0.5f);
        ScaleAnimation secondScaleAnim = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        AlphaAnimation secondAlphaAnim = new AlphaAnimation(0.5f, 1.0f);
        // With AnimationSet(true), the scale and alpha animations share one interpolator and stay
        // in step.
        ringExpandAnim = new AnimationSet(true);
        ringExpandAnim.addAnimation(fristScaleAnim);
        ringExpandAnim.addAnimation(fristAlphaAnim);
        ringExpandAnim.setDuration(800);
        ringExpandAnim.setAnimationListener(new RingExpandEndListener());
        ringContractAnim = new AnimationSet(true);
        ringContractAnim.addAnimation(secondScaleAnim);
        ringContractAnim.addAnimation(secondAlphaAnim);
        ringContractAnim.setDuration(800);
        ringContractAnim.setAnimationListener(new RingContractEndListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the location settings screen fetches
        // fresh data and re-runs the location check.
        if (!TextUtils.isEmpty(meetingId)) {
            loadMeetingInfo(meetingId, LOAD_MODE_FIRST);
        }
    }

    /**
     * 获取会议信息
     */
    public void loadMeetingInfo(String meetingId, int mode) {
        if (mode == LOAD_MODE_FIRST) {
            ll_tip.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
            LoadingDialog2.show(this, false, "正在加载...");
        }
        // The URL is GETMEETINFO with meetingId appended; both callbacks arrive on this activity,
        // and success passes the body on as a String.
        HttpUtils.getInstance().request(0, ApiConstants.GETMEETINFO + meetingId, null, this, new HttpCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Object result) {
                handleMeetingInfo((String) result);
            }

            @SuppressLint("SetTextI18n")
            public void handleMeetingInfo(String result) {
                // Old timers are cancelled before new ones are built, so a pull or resume never
                // leaves two sets of finish listeners writing the same flags.
                cancelCountdowns();
                Logger.getInstance().info(LOG_TAG, result);
                // After the first success, later errors appear as toasts instead of the
                // full-screen error view.
                initialLoad = false;
                if (errorView != null) {
                    errorView.removeErrorView();
                }
                Gson gson = new Gson();
                SigninBean meetingSignInBean = gson.fromJson(result, SigninBean.class);
                SigninBean.MeetingsBean meetingsBean = meetingSignInBean.getDataMap();
                // Without a dataMap, there is nothing to sign, so the screen shows a fixed message
                // and pulling is turned off.
                if (meetingsBean == null) {
                    ll_tip.setVisibility(View.VISIBLE);
                    ll_loading.setVisibility(View.GONE);
                    LoadingDialog2.dismiss();
                    mTv_distance_meetingsignin.setText("暂无签到信息");
                    mMeeting_sign_tv_static_state.setText("不可签到");
                    mTv_time_meetingsignin.setVisibility(View.GONE);
                    mPull_view_meetingsignin.setCanPull(false);
                } else {
                    mMeeting_sign_tv_static_state.setText("签到");
                    mTv_time_meetingsignin.setVisibility(View.VISIBLE);
                    int signStatus = meetingsBean.getSignStatus();
                    locationId = meetingsBean.getId();
                    // Status 0 starts the timing logic, and 1 shows the stored sign time; any
                    // other value only resets the state label and shows the time text.
                    if (signStatus == 0) { //未签到
                        checkLocationAndSign();
                        mM_anim_ring.setVisibility(View.VISIBLE);
                        latitude = meetingsBean.getLatitude();
                        longitude = meetingsBean.getLongitude();
                        limitDistance = meetingsBean.getLimitDistance();
                        // Both differences use the server's currentTime, not the device clock.
                        // Example: current 09:50:00, start 10:00:00, end 10:30:00 gives −600,000
                        // ms and −2,400,000 ms.
                        long diffMillisSignStart = DateUtils.getInstance().parseToMillis(meetingsBean.getCurrentTime(), "yyyy-MM-dd HH:mm:ss") - DateUtils.getInstance().parseToMillis(meetingsBean.getSignUpStartTime(), "yyyy-MM-dd HH:mm:ss");
                        long diffMillisSignEnd = DateUtils.getInstance().parseToMillis(meetingsBean.getCurrentTime(), "yyyy-MM-dd HH:mm:ss") - DateUtils.getInstance().parseToMillis(meetingsBean.getSignUpEndTime(), "yyyy-MM-dd HH:mm:ss");
                        // Both differences are longs, so dividing by 1000 is integer division
                        // before the widening to double. The sub-second part is dropped toward
                        // zero, so -1500 ms becomes -1 s.
                        double diffSecondSignStart = diffMillisSignStart / 1000;
                        double diffSecondSignEnd = diffMillisSignEnd / 1000;
                        // Cleared here so a reload after the window reopened lets location events
                        // update the ring again.
                        signFinished = false;
                        mIv_ding_meetingsignin.setVisibility(View.VISIBLE);
                        // A negative start difference means sign-up has not opened; with the
                        // example, −600 s lands here.
                        if (diffSecondSignStart < 0) { //签到未开始
                            mPull_view_meetingsignin.setCanPull(true);
                            signWindowOpen = false;
                            mLl_start_meetingsignin.setVisibility(View.VISIBLE);
                            // Duration = (−endDiff + startDiff) × 1000. With the example, (2400 −
                            // 600) × 1000 = 1,800,000 ms, the full window. A null text view means
                            // nothing displays this countdown.
                            signCloseCountdown = new MeetingCountdownTimer(MeetingSigningActivity.this, (long) ((-diffSecondSignEnd + diffSecondSignStart) * 1000), 1000, null, new MeetingCountdownTimer.FinishListener() {
                                @Override
                                public void onCountdownFinished() {
                                    signWindowOpen = false;
                                    signFinished = true;
                                    updateRingState(102, false);
                                    mLl_start_meetingsignin.setVisibility(View.GONE);
                                    mIv_ding_meetingsignin.setVisibility(View.INVISIBLE);
                                    mTv_refresh_meetingsignin.setVisibility(View.INVISIBLE);
                                    mTv_distance_meetingsignin.setText(getString(R.string.sign_time_over));
                                    mPull_view_meetingsignin.setCanPull(false);
                                }
                            });
                            // Runs −startDiff × 1000 ms (600,000 in the example) and shows the
                            // remaining time in mTv_time_meetingsignin.
                            startCountdown = new MeetingCountdownTimer(MeetingSigningActivity.this, (long) (-diffSecondSignStart * 1000), 1000, mTv_time_meetingsignin, new MeetingCountdownTimer.FinishListener() {
                                @Override
                                public void onCountdownFinished() {
                                    signWindowOpen = true;
                                    mLl_start_meetingsignin.setVisibility(View.GONE);
                                    if (canSignIn) {
                                        updateRingState(0, true);
                                        mTv_refresh_meetingsignin.setVisibility(View.INVISIBLE);
                                    } else {
                                        updateRingState(103, false);
                                        mTv_refresh_meetingsignin.setVisibility(View.VISIBLE);
                                    }
                                    // Starting the close countdown only here keeps the two timers
                                    // back to back: open at the start time, closed at the end
                                    // time.
                                    signCloseCountdown.start();
                                }
                            });
                            startCountdown.start();
                        } else if (diffSecondSignEnd > 0) { //签到时间已过（含旷会）
                            mPull_view_meetingsignin.setCanPull(false);
                            LoadingDialog2.dismiss();
                            ll_tip.setVisibility(View.VISIBLE);
                            ll_loading.setVisibility(View.GONE);
                            mPull_view_meetingsignin.refreshFinish(0);
                            signWindowOpen = false;
                            signFinished = true;
                            updateRingState(102, false);
                            mLl_start_meetingsignin.setVisibility(View.GONE);
                            mTv_distance_meetingsignin.setText(getString(R.string.sign_time_over));
                            mIv_ding_meetingsignin.setVisibility(View.INVISIBLE);
                            mTv_refresh_meetingsignin.setVisibility(View.INVISIBLE);
                        } else { //签到中（包括过时签到）
                            mPull_view_meetingsignin.setCanPull(true);
                            signWindowOpen = true;
                            mLl_start_meetingsignin.setVisibility(View.GONE);
                            if (canSignIn) {
                                updateRingState(0, true);
                                mTv_refresh_meetingsignin.setVisibility(View.INVISIBLE);
                            } else {
                                updateRingState(103, false);
                                mTv_refresh_meetingsignin.setVisibility(View.VISIBLE);
                            }
                            // Runs −endDiff × 1000 ms. For example, loading at 10:20:00 with the
                            // end at 10:30:00 gives 600,000 ms.
                            lateSignCountdown = new MeetingCountdownTimer(MeetingSigningActivity.this, (long) (-diffSecondSignEnd * 1000), 1000, null, new MeetingCountdownTimer.FinishListener() {
                                @Override
                                public void onCountdownFinished() {
                                    signWindowOpen = false;
                                    signFinished = true;
                                    updateRingState(102, false);
                                    mPull_view_meetingsignin.setCanPull(false);
                                    mLl_start_meetingsignin.setVisibility(View.GONE);
                                    mTv_distance_meetingsignin.setText(getString(R.string.sign_time_over));
                                    mIv_ding_meetingsignin.setVisibility(View.INVISIBLE);
                                    mTv_refresh_meetingsignin.setVisibility(View.INVISIBLE);
                                }
                            });
                            lateSignCountdown.start();
                        }
                    } else if (1 == signStatus) { //签到成功
                        // Already signed: the pulse, shadow and location indicators are hidden,
                        // and the ring is set to state 101 and disabled.
                        LoadingDialog2.dismiss();
                        ll_tip.setVisibility(View.VISIBLE);
                        ll_loading.setVisibility(View.GONE);
                        mPull_view_meetingsignin.setCanPull(false);
                        mPull_view_meetingsignin.refreshFinish(0);
                        signWindowOpen = false;
                        signFinished = true;
                        updateRingState(101, false);
                        mMeeting_anim_ring_shadow.setVisibility(View.GONE);
                        mLl_start_meetingsignin.setVisibility(View.GONE);
                        mM_anim_ring.setVisibility(View.GONE);
                        mIv_ding_meetingsignin.setVisibility(View.INVISIBLE);
                        mTv_refresh_meetingsignin.setVisibility(View.INVISIBLE);
                        mTv_distance_meetingsignin.setText("你已在" + meetingsBean.getSignTime() + "签到");
                    }
                }
            }

            @Override
            public void onError(HttpError error) {
                // refreshFinish(1) is used on failure paths, while success paths use
                // refreshFinish(0).
                LoadingDialog2.dismiss();
                mPull_view_meetingsignin.refreshFinish(1);
                Logger.getInstance().error(LOG_TAG, error.getMessage());
                // A failed load disables the ring, so no sign-in can be submitted from stale data.
                signWindowOpen = false;
                updateRingState(102, false);
                showErrorMessage(error.getMessage());
            }
        });
    }

    /**
     * 检查定位权限及信息，获取定位信息
     */
    private void checkLocationAndSign() {
        // Both fine and coarse location permissions are needed, then GPS must be on; only then is
        // code 20171228 dispatched, which onEventComming handles as the location result.
        if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
            if (FileDownloader.isGpsEnabled(this)) {
                app.dispatchLocationCode(20171228);
            } else {
                mTv_distance_meetingsignin.setText("定位失败");
                LoadingDialog2.dismiss();
                ll_tip.setVisibility(View.VISIBLE);
                ll_loading.setVisibility(View.GONE);
                // The dialog cannot be dismissed by back or an outside tap; "前往设置" opens the
                // system location settings, and the reload on return comes from onResume.
                final ExitConfirmDialog exitDialog = new ExitConfirmDialog(this);
                exitDialog.setTitleText("定位失败");
                exitDialog.setMessage("请确认龙眼APP定位权限开启");
                exitDialog.setYesButton("前往设置", new ExitConfirmDialog.OnYesClickListener() {
                    @Override
                    public void onYesClick() {
                        exitDialog.dismiss();
                        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(settingsIntent, 0);
                    }

                });
                exitDialog.setNoButton("下次再说", new ExitConfirmDialog.OnNoClickListener() {

                    @Override
                    public void onNoClick() {
                        exitDialog.dismiss();

                    }
                });
                exitDialog.setCancelable(false);
                if (!exitDialog.isShowing()) {
                    exitDialog.show();
                }
            }
        } else {
            mTv_distance_meetingsignin.setText("定位失败");
            LoadingDialog2.dismiss();
            ll_tip.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
            ToastHelper.getInstance().showProgressWithContext(this, "定位权限未开启，请开启相应权限，谢谢！");
        }
    }

    /**
     * 显示错误提示
     */
    private void showErrorMessage(String errorMsg) {
        // The error view is built only for a failure before any successful load and only once. A
        // message containing "网络" selects type 2; otherwise, type 1's refresh retries the
        // first-mode load.
        if (initialLoad && errorView == null) {
            if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("网络")) {//说明是网络错误
                errorView = new ErrorViewHelper(MeetingSigningActivity.this, ll_content, false, 2, new ErrorViewHelper.RefreshListener() {
                    @Override
                    public void refresh() {

                    }
                });
            } else {
                errorView = new ErrorViewHelper(MeetingSigningActivity.this, ll_content, false, 1, new ErrorViewHelper.RefreshListener() {
                    @Override
                    public void refresh() {
                        loadMeetingInfo(meetingId, LOAD_MODE_FIRST);
                    }
                });
            }
        } else {
            // Once data has loaded, or an error view already exists, errors only show as a toast.
            ToastHelper.getInstance().showProgress(errorMsg);
        }

    }

    private boolean initialLoad = true; //初次加载数据标志

    /**
     * 签到进度动画
     */
    Handler handler = new Handler();
    /**
     * Each run raises mI by one and posts itself again after 8 ms until it reaches 100, so the
     * fill takes at least about 800 ms; it is logged at error level.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            mI++;
            Logger.getInstance().error("getRingview", "mI：" + mI);
            mRingview_meetingsignin.setProgressNotInUiThread(mI);
            if (mI < 100) {
                handler.postDelayed(progressRunnable, 8);
            }
        }
    };
    private int mI;
    /**
     * The progress animation and the HTTP submission start together; the animation does not wait
     * for the response.
     */
    private void startSign() {
        mI = 0;
        handler.postDelayed(progressRunnable, 8);
        submitSignIn();
    }

    /**
     * 提交签到状态
     */
    public void submitSignIn() {
        // Sends the device's current coordinates plus locationId, which is the id taken from the
        // last loaded meeting record.
        JSONObject param = new JSONObject();
        param.put("meetingid", meetingId);
        param.put("longitude", currentAddress.getLongitude());
        param.put("latitude", currentAddress.getLatitude());
        param.put("locationId", locationId);
        HttpUtils.getInstance().postJson(ApiConstants.SIGNIN, param.toJSONString(), this, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSignResult((String) result);
            }

            // Any successful HTTP response is treated as signed in: the body is logged, the ring
            // is disabled, the pulse is hidden and all countdowns are stopped.
            public void handleSignResult(String result) {
                Logger.getInstance().info(LOG_TAG, result);
                signFinished = true;
                mRingview_meetingsignin.setEnabled(false);
                mM_anim_ring.setVisibility(View.GONE);
                cancelCountdowns();
            }

            @Override
            public void onError(HttpError error) {
                // On failure, the ring is re-enabled and pulsing again.
                // removeCallbacksAndMessages(null) removes every pending post on this handler,
                // which halts the progress fill.
                Logger.getInstance().error(LOG_TAG, error.getMessage());
                updateRingState(0, true);
                handler.removeCallbacksAndMessages(null);
                showErrorMessage(error.getMessage());
            }
        });
    }


    /**
     * 更新签到按钮状态
     *
     * @param ringState       按钮进度
     * @param positionAnimate 位置动画
     */
    private void updateRingState(int ringState, boolean positionAnimate) {
        // ringAnimating is set before the animation starts, so the end listeners already know
        // whether to keep chaining. When positionAnimate is false, clearAnimation stops the loop.
        ringAnimating = positionAnimate;
        if (positionAnimate) {
            mM_anim_ring.startAnimation(ringExpandAnim);
        } else {
            mM_anim_ring.clearAnimation();
        }
        // The shadow shows only while the ring is still, and the ring is clickable only while it
        // pulses, so the two always match.
        mMeeting_anim_ring_shadow.setVisibility(positionAnimate ? View.GONE : View.VISIBLE);
        mRingview_meetingsignin.setEnabled(positionAnimate);
        mRingview_meetingsignin.setProgressNotInUiThread(ringState);
    }


    @Override
    protected void onDestroy() {
        // Timers and handler posts are removed so their callbacks cannot touch views after
        // destruction.
        super.onDestroy();
        try {
            cancelCountdowns();
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    /**
     * 取消倒计时
     */
    private void cancelCountdowns() {
        // All three timers may be null, because which ones exist depends on the branch the last
        // load took.
        try {
            if (startCountdown != null) {
                startCountdown.cancel();
            }
            if (signCloseCountdown != null) {
                signCloseCountdown.cancel();
            }
            if (lateSignCountdown != null) {
                lateSignCountdown.cancel();
            }
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true registers this screen for EventCenter events, which is how location
        // results reach onEventComming.
        return true;
    }

    //距离格式：千米保留两位小数，米取整
    DecimalFormat kmFormat = new DecimalFormat("##0.00");
    DecimalFormat meterFormat = new DecimalFormat("##0");

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bar_back:
                finish();
                break;
            // Re-checks permission and GPS and asks for a new location; the result returns as an
            // event, which hides the loading tip again.
            case R.id.tv_refresh_meetingsignin://刷新定位
                ll_tip.setVisibility(View.GONE);
                ll_loading.setVisibility(View.VISIBLE);
                checkLocationAndSign();
                break;
            // Disabling the ring and stopping its pulse before submitting blocks further taps
            // until an error re-enables it.
            case R.id.ringview_meetingsignin:
                mRingview_meetingsignin.setEnabled(false);
                mM_anim_ring.clearAnimation();
                ringAnimating = false;
                startSign();
                break;
        }
    }

    private boolean ringAnimating = false;

    private class RingExpandEndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Stops the loop once ringAnimating is false, for example after a tap or when
            // updateRingState(…, false) is called.
            if (ringAnimating) {
                mM_anim_ring.startAnimation(ringContractAnim);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private class RingContractEndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override

        public void onAnimationEnd(Animation animation) {
            if (ringAnimating) {
                mM_anim_ring.startAnimation(ringExpandAnim);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Without a network connection, no request is sent: the error message shows and the pull
     * finishes as failed.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        //判断网络
        if (NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
            loadMeetingInfo(meetingId, LOAD_MODE_REFRESH);
        } else {
            String errorTip = AppUtils.getResString(R.string.error_network);
            showErrorMessage(errorTip);
            mPull_view_meetingsignin.refreshFinish(1);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onPull(float yDistance) {
        // yDistance ≤ 0 shows the tip and the title bar. A positive pull shows the loading hint
        // and hides the title, which, being INVISIBLE, keeps its layout space.
        if(yDistance<=0)
        {
            ll_tip.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
            rl_title.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_tip.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
            rl_title.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPullReset() {
        // Restores the idle layout after the pull view resets.
        ll_loading.setVisibility(View.GONE);
        ll_tip.setVisibility(View.VISIBLE);
        rl_title.setVisibility(View.VISIBLE);
    }
}
