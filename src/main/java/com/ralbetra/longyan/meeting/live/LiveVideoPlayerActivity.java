/*
 * Plays a meeting's live stream or its replay in a Pili video view, with a title, one intro tab,
 * two like-waves and floating hearts, and switches its controls between portrait and landscape.
 * initData decodes the LiveBean from the intent's "live_info" extra and sets playUrl and playType.
 * initViews and initListeners then read those values, so initData has to run first. After playback
 * starts, the player's completion, error and info callbacks and handler2 decide what happens:
 * errors may set shouldReload and show loading, and MSG_RETRY restarts the stream. The two
 * WaveViewControllers share one progress value, and each admire tap spends some of it to float
 * hearts.
 */
package com.ralbetra.longyan.meeting.live;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.meeting.live.adapter.FragmentTabAdapter;
import com.ralbetra.longyan.meeting.live.adapter.LiveDetailAdapter;
import com.ralbetra.longyan.meeting.live.bean.LiveBean;
import com.ralbetra.longyan.meeting.live.bean.LivePlayerGoingBean;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.calvonor.middlelib.frame.base.adapter.APSTSViewPager;
import com.ralbetra.longyan.meeting.live.view.WaveView;
import com.ralbetra.longyan.meeting.live.view.WaveViewController;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.utils.TrackingUtils;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.animation.heartanimation.HeartLayout;
import com.ralbetra.publictools.utils.dialog.UpdateDialog;
import com.google.gson.Gson;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pili.pldroid.player.PLMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoPlayerActivity extends VideoPlayerActivity implements LivePlayerListener {
    protected String activityName = "com.ralbetra.longyan.meeting.live.LiveVideoPlayerActivity";

    protected String getActivityName() {
        return activityName;
    }

    /**
     * Used in pixels as wrapperUp's width in portrait and its height in landscape, assigned
     * straight into its LayoutParams.
     */
    private static final int VIDEO_HEIGHT = 800;
    /**
     * Preference key holding the app version name recorded the last time landscape opened with a
     * new version.
     */
    private static final String PRESENT_VERSION_KEY = "present_version";
    private RelativeLayout frameController;
    private ImageView bigUpIcon;
    private WaveView admireWave1;
    private RelativeLayout controllerLayout;
    private RelativeLayout playScreenLayout;
    private HeartLayout heartLayout;
    private LinearLayout businessLayout;
    private ImageView backIcon;
    private WaveView admireWave;
    private RelativeLayout admireLayout;
    private RelativeLayout admireLayout1;
    private TextView titleText;
    private TextView employIdText;
    private ImageView wrapperUp;
    private ImageView wrapperBottom;
    private GestureDetector gestureDetector;
    private AdvancedPagerSlidingTabStrip tabStrip;
    private APSTSViewPager viewPager;
    private WaveViewController admireController;
    private WaveViewController admireController1;
    /**
     * 直播Bean
     */
    private LiveBean liveBean;
    private LiveDetailFragment introFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private UpdateDialog confirmDialog;
    private LivePlayerGoingPresenter presenter;
    private String activityId;
    /**
     * Copied from the bean's isOnTheAir value in initViews; "true" selects the rectangle
     * background, any other non-empty value the small live image.
     */
    private String onTheAirFlag = "";
    /**
     * Lowered by handler2's message 1; starts at 0, so without a higher value that message repeats
     * only while playType is STATE_PLAYING.
     */
    private int countdown = 0;
    /**
     * Holds the latest result of isNewPresentVersion.
     */
    private boolean needShowPresent;
    /**
     * The heart layout's own LayoutParams object, kept so the orientation methods can change the
     * heart area's width in place.
     */
    RelativeLayout.LayoutParams heartLayoutParams;
    /**
     * 直播状态
     */
    public static final String STATUS_PENDING = "3";
    /**
     * Status strings compared with the bean's status: "4" selects replay in initData, and "3" with
     * an empty URL hides the player.
     */
    public static final String STATUS_ENDED = "4";
    public static final String STATUS_CLOSED = "5";
    /**
     * Set in onCreate and cleared in onDestroy only if it still points here, so an older instance
     * being destroyed cannot clear a newer one.
     */
    public static LiveVideoPlayerActivity instance2 = null;

    /**
     * playType uses only STATE_IDLE for a live stream and STATE_PLAYING for a replay; completion
     * and handler2 branch on this.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance2 = this;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            Object serializable = bundle.get("live_info");
            activityId = (String) bundle.get("activityId");
            liveBean = new Gson().fromJson(serializable.toString(), LiveBean.class);
        }
        // activityId comes from the intent extra and is null if that extra is absent.
        TrackingUtils.trackPvUvWithId(this, "meeting_hall_1107", "会议大厅", activityId);
        // playUrl is inherited; when it is still null, the bean is parsed again from the same
        // extra, which gives the same result as above.
        if (playUrl == null) {
            //  获取到Bean对象
            Object serializable = getIntent().getExtras().get("live_info");
            liveBean = new Gson().fromJson(serializable.toString(), LiveBean.class);
        }
        if (liveBean != null) {
            // getDataMap() and its status must be non-null here, because equals is called on the
            // status.
            if (liveBean.getDataMap().getStatus().equals(STATUS_ENDED)) {
                //                播放回放
                playUrl = liveBean.getDataMap().getLiveUrl();
                playType = STATE_PLAYING;
            } else {
//                播放直播
                playUrl = liveBean.getDataMap().getLiveUrl();
                playType = STATE_IDLE;
            }
        }
    }

    @Override
    protected void initViews() {
        // init view
        frameController = (RelativeLayout) findViewById(R.id.rel_frame_controller);
        bigUpIcon = (ImageView) findViewById(R.id.iv_big_up);
        admireWave1 = (WaveView) findViewById(R.id.wave_admire1);
        controllerLayout = (RelativeLayout) findViewById(R.id.rel_controler);
        playScreenLayout = (RelativeLayout) findViewById(R.id.rel_play_screen);
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout1);
        businessLayout = (LinearLayout) findViewById(R.id.lin_business);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        admireWave = (WaveView) findViewById(R.id.wave_admire);
        admireLayout = (RelativeLayout) findViewById(R.id.rl_admire);
        admireLayout1 = (RelativeLayout) findViewById(R.id.rl_admire1);
        titleText = (TextView) findViewById(R.id.tv_liver_title);
        employIdText = (TextView) findViewById(R.id.tv_liver_employ_id);
        String employId = PreferenceHelper.getInstance().getString("emplId", "");
        // An empty emplId shows nothing.
        // The first character is replaced with "1", so "A2345" is shown as "12345".
        employIdText.setText(employId.isEmpty() ? "" : "1" + employId.substring(1));
        wrapperUp = (ImageView) findViewById(R.id.iv_wrapper_up);
        wrapperBottom = (ImageView) findViewById(R.id.iv_wrapper_bottom);
        wrapperUp.setVisibility(View.VISIBLE);
        wrapperBottom.setVisibility(View.VISIBLE);
        bigUpIcon.setVisibility(View.GONE);

        // listening gesture gestureDetector
        GestureDetector.OnGestureListener listener = new GestureListener(this);
        gestureDetector = new GestureDetector(this, listener);
        tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (APSTSViewPager) findViewById(R.id.vp_live);

        frameController.setVisibility(View.VISIBLE);
        presenter = new LivePlayerGoingPresenter(this, this);
        confirmDialog = new UpdateDialog(this);

        admireController = new WaveViewController(admireWave);
        admireController1 = new WaveViewController(admireWave1);
        // Setting the progress to its current value redraws each wave at its existing level.
        admireController.setProgress(admireController.getProgress());
        admireController1.setProgress(admireController1.getProgress());
        admireController.setAmplitude(1.0F);
        heartLayoutParams = (RelativeLayout.LayoutParams) heartLayout.getLayoutParams();
        super.initViews();

        // Three cases: pending with an empty URL hides the player; pending with a URL keeps the
        // player but hides like and fullscreen until info 10001 arrives; ended with an empty URL
        // shows the not-started state and a toast. Any other status leaves the views as they are.
        if (liveBean != null && STATUS_PENDING.equals(liveBean.getDataMap().getStatus())
                && TextUtils.isEmpty(liveBean.getDataMap().getLiveUrl())) {
            // can't play any more
            loadingView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            controllerLayout.setVisibility(View.GONE);
            wrapperUp.setVisibility(View.VISIBLE);
            wrapperBottom.setVisibility(View.VISIBLE);
            frameController.setVisibility(View.VISIBLE);
            int height = (int) (VIDEO_HEIGHT / 2.34);
        } else if (playUrl != null && STATUS_PENDING.equals(liveBean.getDataMap().getStatus())) {
            // can play
            wrapperUp.setVisibility(View.VISIBLE);
            wrapperBottom.setVisibility(View.VISIBLE);
            admireLayout.setVisibility(View.INVISIBLE);
            fullscreenButton.setVisibility(View.INVISIBLE);
        } else if (liveBean != null && STATUS_ENDED.equals(liveBean.getDataMap().getStatus())
                && TextUtils.isEmpty(liveBean.getDataMap().getLiveUrl())) {
            showNotStartedState();
            ToastHelper.getInstance().showProgress("直播尚未开始");
        }
        // Whatever branch ran, both admire layouts and the media controller start hidden;
        // infoListener and the orientation methods show them again.
        admireLayout.setVisibility(View.GONE);
        admireLayout1.setVisibility(View.GONE);
        mediaController.setVisibility(View.GONE);
        // Needs liveBean to be non-null; the title is taken unchecked.
        titleText.setText(liveBean.getDataMap().getTitle());

        // 填充直播数据
        titles.add("直播介绍");
        try {
            Bundle args = new Bundle();
            args.putString("activityId", activityId);
            // The fragment receives activityId through its arguments bundle.
            introFragment = new LiveDetailFragment();
            introFragment.setType(0);
            introFragment.setPosition(0);
            introFragment.setArguments(args);
            fragments.add(introFragment);
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
        // Keeps pages up to three away from the current one alive, so extra tabs would not be
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        FragmentTabAdapter mTabsAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this
                , fragments, titles);
        viewPager.setAdapter(mTabsAdapter);
        tabStrip.setViewPager(viewPager);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setStackFromEnd(true);

        // back button
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (!TextUtils.isEmpty(liveBean.getDataMap().getIsOnTheAir())) {
            onTheAirFlag = liveBean.getDataMap().getIsOnTheAir();
            if (TextUtils.equals(onTheAirFlag, "true")) {
                playScreenLayout.setBackgroundResource(R.mipmap.rectangle);
            } else {
                playScreenLayout.setBackgroundResource(R.mipmap.zhibo_xiaotu2x);
            }
        }
    }

    /**
     * Starts the stream at playUrl with display aspect ratio 3. The fullscreen button stays hidden
     * either way until infoListener sees code 10001.
     */
    protected void playLiveVideo() {
        if (playUrl != null) {
            videoView.setVideoPath(playUrl);
            videoView.setDisplayAspectRatio(3);
            videoView.start();
        } else {
            ToastHelper.getInstance().showProgress("直播地址为空!");
        }
        fullscreenButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // start playback
        playLiveVideo();
        videoView.setOnCompletionListener(completionListener2);
        videoView.setOnErrorListener(errorListener2);
        videoView.setOnInfoListener(infoListener);
        backIcon.setOnClickListener(this);
        admireWave.setOnClickListener(this);
        admireWave1.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (liveBean != null) {
            outState.putSerializable("live_info", liveBean);
        }
    }

    /**
     * Repeats the first pending branch of initViews: hides loading, video and controls and keeps
     * the frame and wrappers visible.
     */
    private void showNotStartedState() {
        // can't play any more
        loadingView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        controllerLayout.setVisibility(View.GONE);
        wrapperUp.setVisibility(View.VISIBLE);
        wrapperBottom.setVisibility(View.VISIBLE);
        frameController.setVisibility(View.VISIBLE);
        int height = (int) (VIDEO_HEIGHT / 2.34);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    toggleOrientation();
                } else {
                    finish();
                    if (VideoPlayerActivity.instance != null) {
                        VideoPlayerActivity.instance.finish();
                    }
                }
                break;
            case R.id.wave_admire1:
                // The landscape wave checks admireController1, but resetAdmireWave spends
                // admireController's progress and copies it to both waves.
                if (!(admireController1.getProgress() <= 0.0)) {
                    playHeartAnimation();
                    resetAdmireWave();
                }
                break;
            case R.id.wave_admire:
                if (!(admireController.getProgress() <= 0.0)) {
                    playHeartAnimation();
                    resetAdmireWave();
                }
                break;
            default:
        }
    }

    /**
     * Passes 12 to addHeart, twice the count handler2 passes.
     */
    public void playHeartAnimation() {
        heartLayout.addHeart(12);
    }

    @Override
    protected void setPortraitLayout() {
        super.setPortraitLayout();
        heartLayoutParams.width = AppUtils.dp2px(140.0F);
        admireController.setProgress(admireController.getProgress());

        // Slides the frame in only when it is not already on screen, the same check as
        // showFrameController.
        if (!frameController.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.live_msg_in);
            frameController.startAnimation(animation);
            frameController.setVisibility(View.VISIBLE);
        }

        bigUpIcon.setVisibility(View.GONE);
        admireLayout1.setVisibility(View.GONE);
        wrapperUp.setVisibility(View.GONE);
        wrapperBottom.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        employIdText.setVisibility(View.GONE);
        admireLayout.setVisibility(View.VISIBLE);
        businessLayout.setVisibility(View.VISIBLE);
        tabStrip.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // wrapperUp is GONE in portrait, so this size change only shows once the view is visible
        // again.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                wrapperUp.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = VIDEO_HEIGHT;

        playScreen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mediaController.show();
                return false;
            }
        });

    }

    @Override
    protected void setLandscapeLayout() {
        super.setLandscapeLayout();

        heartLayoutParams.width = AppUtils.dp2px(120.0F);
        admireController1.setProgress(admireController1.getProgress());
        wrapperUp.setVisibility(View.GONE);
        wrapperBottom.setVisibility(View.GONE);
        bigUpIcon.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        employIdText.setVisibility(View.VISIBLE);
        admireLayout1.setVisibility(View.VISIBLE);
        admireLayout.setVisibility(View.INVISIBLE);
        businessLayout.setVisibility(View.GONE);
        tabStrip.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                wrapperUp.getLayoutParams();
        layoutParams.height = VIDEO_HEIGHT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playScreen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        // show present
        if (isNewPresentVersion()) {
            savePresentVersion();
        }
    }

    @Override
    protected void onPause() {
        // stop waveView
        super.onPause();
        admireController.stop();
        admireController1.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConfigPrefs.putValue(this, "", "#community_hall");
        frameController.setVisibility(View.VISIBLE);
        // Both controllers restore from admireController's progress, so the landscape wave matches
        // the portrait one after resume.
        admireController.restoreProgress(admireController.getProgress());
        admireController1.restoreProgress(admireController.getProgress());
        admireController.start();
        admireController1.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler2.removeMessages(1);
        handler2.removeCallbacks(null);
        clearHeartAnimation();
        if (instance2 == this) {
            instance2 = null;
        }
        try {
            LiveDetailAdapter.instance.cancelTimer();
        } catch (Exception ex) {
        }
    }

    /**
     * Used by completionListener2 to bring the frame back with the live_msg_in animation only when
     * it is hidden.
     */
    private void showFrameController() {
        if (!frameController.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim
                    .live_msg_in);
            frameController.startAnimation(animation);
            frameController.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null check covers a destroy that runs before initViews has bound heartLayout.
     */
    private void clearHeartAnimation() {
        if (heartLayout != null) {
            heartLayout.clearAnimation();
            heartLayout.release();
            heartLayout.clearHearts();
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private Context context;

        public GestureListener(Context context) {
            this.context = context;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            mediaController.show();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float
                velocityY) {
            return false;
        }

    }

    /**
     * Message 1 adds 6 hearts and lowers countdown, then repeats every 1000 ms while playType is
     * STATE_PLAYING or countdown is still above 0. For live play with countdown 3 it runs three
     * times (3→2, 2→1, 1→0) and stops after 18 hearts. For replay it repeats until removed.
     * MSG_RETRY retries playback, and MSG_HIDE_LOADING hides the loading view.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    heartLayout.addHeart(6);
                    countdown--;
                    if (playType == STATE_PLAYING || countdown > 0) {
                        handler2.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                // If isPlayerActive is set, the activity closes. Without a network it shows
                // loading with a timeout. Otherwise it reloads playUrl and hides loading after
                // 2000 ms, whether or not frames have arrived by then.
                case MSG_RETRY:
                    if (isPlayerActive) {
                        finish();
                    } else {
                        if (!NetworkUtils.isNetworkConnected(LiveVideoPlayerActivity.this)) {
                            showLoadingWithTimeout();
                        } else {
                            // 跳转播放
                            handler2.sendEmptyMessageDelayed(MSG_HIDE_LOADING, 2000);
                            videoView.setVideoPath(playUrl);
                            videoView.start();
                        }

                    }
                    break;
                case MSG_HIDE_LOADING:
                    loadingView.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * A replay (STATE_PLAYING) closes the activity when it ends. A live stream clears hearts,
     * shows the frame and records the position. With loopPlayback it seeks to seekPosition, which
     * grows by 100 each time, so successive completions seek to 0, 100, 200 if it started at 0.
     */
    private PLMediaPlayer.OnCompletionListener completionListener2 = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            if (playType == STATE_PLAYING) {
                finish();
            } else {

                clearHeartAnimation();
                showFrameController();
                playPosition = mediaController.getCurrentPlayPosition();
                mediaController.getTotalDuration();
                if (loopPlayback) {
                    plMediaPlayer.seekTo(seekPosition);
                    mediaController.resetPlayButton();
                    hasSeeked = true;
                    seekPosition += 100;
                } else {
                    mediaController.resetPlayButton();
                }
            }
        }
    };
    /**
     * shouldReload is only ever set to true in the shown code. Once any error case,
     * onLivePlayerGoing or onLiveMessage sets it, every later error also retries (showLoading()),
     * even for codes that do not set it themselves.
     */
    boolean shouldReload = false;
    /**
     * Returns true for every code. Three codes show a toast and finish; -2002 asks the presenter
     * to update the status, and -2001, -110, -11 and -5 set shouldReload; -111 and -541478725 only
     * show a toast; other codes show a generic toast.
     */
    private PLMediaPlayer.OnErrorListener errorListener2 = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            switch (errorCode) {
                case -875574520:
                    showToast("播放地址不存在");
                    finish();
                    break;
                case -825242872:
                    showToast("鉴权失败");
                    finish();
                    break;
                case -541478725:
                    showToast("Empty playlist !");
                    break;
                case -2002:
                    // The presenter was built with this activity as its LivePlayerListener, and it
                    // is given the bean's URL and status.
                    presenter.updateLiveStatus(liveBean.getDataMap().getLiveUrl(),
                            liveBean.getDataMap().getStatus());
                    shouldReload = true;
                    break;
                case -2001:
                    loadingView.setVisibility(View.GONE);
                    shouldReload = true;
                    break;
                case -111:
                    showToast("请求被拒绝");
                    break;
                case -110:
                    showToast("连接超时");
                    shouldReload = true;
                    break;
                case -11:
                    showToast("播放流中断");
                    shouldReload = true;
                    break;
                case -5:
                    shouldReload = true;
                    break;
                case -2:
                    showToast("直播地址无效");
                    finish();
                    break;
                default:
                    showToast("未知错误");

                    break;
            }
            // Runs after the switch, so a reload flag set by an earlier error or callback also
            // fires here.
            if (shouldReload) {
                showLoading();
            }
            return true;
        }
    };

    /**
     * Code 10001 reveals the fullscreen button, like layout and media controller that initViews
     * and playLiveVideo hid. Returning false leaves the info to any other handling.
     */
    PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            if (what == 10001) {
                fullscreenButton.setVisibility(View.VISIBLE);
                admireLayout.setVisibility(View.VISIBLE);
                mediaController.setVisibility(View.VISIBLE);
            }
            return false;
        }
    };

    /**
     * Returns true when nothing is stored, and also when the stored value differs from
     * AppUtils.getVersionName(). It returns false only when the stored value matches the current
     * version.
     */
    private boolean isNewPresentVersion() {
        String string = PreferenceHelper.getInstance().getString(PRESENT_VERSION_KEY, "");
        if (TextUtils.isEmpty(string)) {
            needShowPresent = true;
        } else {
            needShowPresent = false;
        }
        if (!string.equals(AppUtils.getVersionName())) {
            needShowPresent = true;
        }
        return needShowPresent;
    }

    private void savePresentVersion() {
        PreferenceHelper.getInstance().setString(PRESENT_VERSION_KEY, AppUtils.getVersionName());
    }

    /**
     * Only admireController's progress is lowered; both controllers are then set to it, so one tap
     * spends one step from the shared level.
     */
    private void resetAdmireWave() {
        admireController.decreaseProgress();
        admireController.setProgress(admireController.getProgress());
        admireController1.setProgress(admireController.getProgress());
    }

    @Override
    public void onLivePlayerGoing(LivePlayerGoingBean bean) {
        if ("true".equals(bean.getDataMap().getIsConnect())) {
            confirmDialog.setMessage("该直播已结束");
            confirmDialog.setYesButton("确定", new UpdateDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    finish();
                }
            });
            confirmDialog.show();
        } else {
            shouldReload = true;
        }
    }

    @Override
    public void onLiveMessage(String errorCode, String errorMsg) {
        showToast("读帧超时");
        shouldReload = true;
    }

    /**
     * 显示土丝
     *
     * @param msg
     */
    private void showToast(String msg) {
        ToastHelper.getInstance().showProgress(msg);
    }

    /**
     * Support for touch space outside use {@link InputMethodManager} hide keyboard
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, event)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Determine whether the touch position is EditText outside
     *
     * @param view     current focus
     * @param touchPos 当前触摸屏点击位置
     * @return true and false
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent touchPos) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // window bounds. The bounds are strict: for an EditText at (0,100) sized 300x50, y=150
        // counts as outside. A null or non-EditText focus gives false.
        boolean flag = false;
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int top = location[1];
            int bottom = location[1] + view.getHeight();
            int left = location[0];
            int right = location[0] + view.getWidth();
            if (touchPos.getX() > left && touchPos.getX() < right
                    && touchPos.getY() > top && touchPos.getY() < bottom) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Hide keyboard
     *
     * @param windowToken
     */
    private void hideKeyboard(IBinder windowToken) {
        // A null token skips hiding; HIDE_NOT_ALWAYS leaves a keyboard that was shown explicitly
        // in place.
        if (windowToken != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
