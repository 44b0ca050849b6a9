/*
 * Shows the signed-in user's profile page (name, department, position, avatar and score) and a set
 * of rows that open other screens, share a download link or check for a newer version. onCreate
 * registers the fragment with the EventBus and builds an AppInfoPresenter, which reports back
 * through the ResultView callbacks onResult and showError, keyed by the TASK_ ids passed to each
 * load call. Pull-to-refresh fires three presenter loads and counts their replies in loadCount and
 * loadFailed, so finishRefresh stops the spinner only once all three have answered. One layout
 * switches between a main profile view and an about view through setMainMode, and the static
 * mainPageShown flag records which is showing. EventBus events with EVENT_ codes push avatar, user
 * info, reload and update-badge changes into the page.
 */
package com.ralbetra.longyan.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.bean.PersonInfoBean;
import com.ralbetra.longyan.view.base.ResultView;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.information.view.activity.MyCollectActivity;
import com.ralbetra.longyan.interactor.CommandInteractor;
import com.ralbetra.longyan.presenter.impl.AppInfoPresenter;
import com.ralbetra.longyan.ui.activity.account.FeedBackActivity;
import com.ralbetra.longyan.ui.activity.account.UserInfoActivity;
import com.ralbetra.longyan.ui.adapter.AppItemNavigator;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.utils.ClickThrottle;
import com.ralbetra.longyan.utils.TrackingUtils;
import com.ralbetra.longyan.utils.VersionUpdater;
import com.ralbetra.longyan.view2.CircleImageView;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ShareHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.example.UICompat.UIExampleActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is both the click listener for every profile row and the ResultView the presenter
 * reports to, so each id handled in onResult and showError must match the id passed to the
 * matching presenter call.
 */
public class UserFragment extends BaseLazyFragment implements View.OnClickListener, ResultView {

    @BindView(R.id.about_loyan)                  LinearLayout about_loyan;
    @BindView(R.id.helpdesk_telephone)			 LinearLayout helpdesk_telephone;
    @BindView(R.id.user_iv_icon)                 CircleImageView iv_icon;
    @BindView(R.id.user_tv_name)                 TextView tv_name;
    @BindView(R.id.user_tv_department)           TextView user_tv_department;
    @BindView(R.id.user_tv_position)             TextView user_tv_position;
    @BindView(R.id.user_ll_integral)             LinearLayout ll_integral;
    @BindView(R.id.user_ll_share)                LinearLayout ll_share;
    @BindView(R.id.user_ll_complain)             LinearLayout ll_complain;
    @BindView(R.id.user_check_updates)           LinearLayout user_check_updates;
    @BindView(R.id.user_holiday)                 LinearLayout user_holiday;
    @BindView(R.id.user_ll_issue)                LinearLayout ll_issue;
    @BindView(R.id.user_rl_mine)                 LinearLayout rl_mine;
    @BindView(R.id.user_linear_aboutlongyan)     LinearLayout user_linear_aboutlongyan;
    @BindView(R.id.title_bar_title_text)         TextView title_bar_title_text;
    @BindView(R.id.title_bar_back)               ImageView title_bar_back;
    @BindView(R.id.fragment_user_main)           RelativeLayout fragment_user_main;
    @BindView(R.id.iv_share_information)         ImageView iv_share_information;
    @BindView(R.id.title_null)                   TextView title_null;
    @BindView(R.id.title_bar_group)              LinearLayout title_bar_group;
    @BindView(R.id.user_tv_jifen_number)         TextView user_tv_jifen_number;
    @BindView(R.id.user_tv_about_loyan_number)   TextView user_tv_about_loyan_number;
    @BindView(R.id.user_check_updates_point)     TextView user_check_updates_point;
    @BindView(R.id.ptrl_userinfo)                PullToRefreshLayout ptrl_userinfo;
    @BindView(R.id.example_ui)                   TextView example_ui;
    @BindView(R.id.user_tv_version)              TextView user_tv_version;

    private static final String TAG = "UserFragment";
    private static final String VERSION_TEXT = "当前版本：V3.0.8";

    //任务
    public static final int TASK_ITEM_DONE     = 1;
    /**
     * Task ids handed to presenter load calls and returned as the id in onResult and showError,
     * where they choose the branch that handles the reply.
     */
    public static final int TASK_VERSION_CHECK = 2;
    public static final int TASK_OPEN_WEB      = 3;
    public static final int TASK_USER_SCORE    = 4;
    public static final int TASK_SHARE_LINK    = 5;

    ////事件
    public static final int EVENT_USER_INFO    = 2017091202;
    /**
     * Event codes compared with EventCenter.getEventCode() in onEventComming; an event with any
     * other code does nothing here.
     */
    public static final int EVENT_HEAD_URL     = 2017091201;
    public static final int EVENT_RELOAD       = 2018042401;
    public static final int EVENT_SHOW_UPDATE  = 2018042402;
    public static final int EVENT_SHOW_MAIN    = 2018042404;

    /**
     * Set by showUpdateBadge and cleared by hideUpdateBadge, from either the version comparison or
     * EVENT_SHOW_UPDATE; checkUpdate reads it to choose between starting a download and showing
     * the popup.
     */
    private boolean hasNewVersion = false;

    /**
     * Replaced by each successful TASK_SHARE_LINK reply; when that request fails, showError shares
     * whatever this holds, either this initial value or the last link received.
     */
    private String downloadUrl = "https://app.example/static/download/";


    private AppInfoPresenter presenter;
    private ShareAction shareAction;
    private ShareHelper shareHelper;
    private ShareCallback shareCallback;
    private MainActivity mainActivity;

    /**
     * Reply counter for a pull-to-refresh round, which fires three requests; finishRefresh acts
     * only when it reaches exactly 3, and loadFailed records whether any of those replies was an
     * error.
     */
    private int loadCount = 0;
    private boolean loadFailed = false;
    /**
     * Read once when the fragment is constructed; it fills the version label and is split on dots
     * to compare with the remote version.
     */
    private String localVersion = AppUtils.getVersionName();

    /**
     * Static, so the value belongs to the class rather than to one fragment instance; setMainMode
     * keeps it in step with the view being shown, and onKeyEvent reads it.
     */
    public static boolean mainPageShown = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_user;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events reach the fragment
        // for its whole created lifetime, including while its views are not bound.
        EventBus.getDefault().register(this);
        // The host must be a MainActivity; any other activity makes this cast throw
        // ClassCastException. The presenter, the popup and the window dimming all use this
        // reference.
        mainActivity = (MainActivity) getActivity();
        presenter = new AppInfoPresenter(mainActivity, this);
    }

    @Override
    protected void onPrepareViews() {
        super.onPrepareViews();
        //初始化
        shareCallback = new ShareCallback();
        shareHelper = ShareHelper.getInstance();
        // The share action is built once with shareCallback, and both are reused by the
        // TASK_SHARE_LINK reply and by its error fallback.
        shareAction = shareHelper.buildShareAction(getActivity(), shareCallback);
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        //隐藏uexample UI
        example_ui.setVisibility(View.GONE);
        BaseMgr baseMgr = BaseMgr.getInstance();
        //App版本号
        user_tv_version.setText("当前版本：V" + localVersion);
        //显示用户信息
        if (baseMgr != null && tv_name != null && user_tv_department != null && user_tv_position != null) {
            tv_name.setText(baseMgr.getUserName());
            user_tv_department.setText(baseMgr.getDepartment());
            user_tv_position.setText(baseMgr.getPosition());

            String url = baseMgr.getHeadNeturl();

            if (url != null && url.trim().startsWith("http")) {
                new GlideImageLoader().displayImage(getActivity(), baseMgr.getHeadNeturl(), iv_icon,
                        R.drawable.publictools_icon_user);
            }
        }

        //隐藏title bar主体部分
        title_bar_group.setVisibility(View.GONE);

        //适配沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, the empty title_null view is given the status bar height so the
            // page content sits below a translucent status bar.
            int statusbarheight_my = ImageUtils.getStatusBarHeight(hostContext);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) title_null.getLayoutParams();
            linearParams.height = statusbarheight_my;
            title_null.setLayoutParams(linearParams);
        }


        //注册监听事件
        ll_integral.setOnClickListener(this);
        helpdesk_telephone.setOnClickListener(this);
        user_holiday.setOnClickListener(this);
        ll_complain.setOnClickListener(this);
        ll_issue.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        rl_mine.setOnClickListener(this);
        about_loyan.setOnClickListener(this);
        //only show main page
        title_bar_back.setVisibility(View.INVISIBLE);
        title_bar_back.setOnClickListener(this);
        user_check_updates.setOnClickListener(this);
        iv_share_information.setOnClickListener(this);
        iv_share_information.setImageResource(R.mipmap.publictools_shareicon);
        ptrl_userinfo.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Both counters are reset before the three requests go out, so replies from this
                // round start from zero. The calls can answer in any order because finishRefresh
                // only counts replies.
                loadCount = 0;
                loadFailed = false;
                presenter.loadVersion(TASK_VERSION_CHECK);
                presenter.loadPersonInfo(TASK_USER_SCORE);
                presenter.loadAvatar(TASK_ITEM_DONE);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too soon after the last accepted one are dropped before any row is
        // handled.
        if (!ClickThrottle.isIntervalElapsed()) {
            return;
        }
        // Stays null for rows that navigate on their own; rows that set it are opened in
        // WebActivity with a "url" extra after the switch.
        String url = null;
        switch (v.getId()) {
            case R.id.user_rl_mine:
                goTo(UserInfoActivity.class);
                TrackingUtils.trackClick(hostContext, "910.000.09.01.00.000.11", "zone.selfinfo", "com.ralbetra.longyan+UserInfoActivity", "middle_list", "page.myselfinfo", "pagemyselfinfo");
                ConfigPrefs.putValue(hostContext , "", "com.ralbetra.longyan+UserInfoActivity");
                break;
            case R.id.user_ll_integral:
                //我的收藏
                goTo(MyCollectActivity.class);
                TrackingUtils.trackClick(hostContext, "910.000.09.01.00.000.16", "zone.collect", "com.ralbetra.longyan+MyCollectActivity", "middle_list", "page.myselfinfo", "pagemyselfinfo");
                ConfigPrefs.putValue(hostContext , "", "com.ralbetra.longyan+MyCollectActivity");
                break;
            case R.id.user_ll_share:                //分享
                // Only requests the share address here; the reply arrives in onResult as
                // TASK_OPEN_WEB, which opens it in WebActivity.
                presenter.loadShareUrl(TASK_OPEN_WEB);
                break;
            case R.id.user_holiday:                 //假期
                // Setting url makes the code after the switch open this address in WebActivity.
                url = "http://www.company.example/";
                TrackingUtils.trackClick(hostContext, "910.000.09.01.00.000.13", "zone.annualvacation", url, "middle_list", "page.myselfinfo", "pagemyselfinfo");
                ConfigPrefs.putValue(hostContext , "", url);
                break;
            case R.id.user_ll_complain:             //抱怨
                Intent complain = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(complain);
                break;
            case R.id.helpdesk_telephone:
                // Builds one AppItemBean describing the IT service web item and passes it, with a
                // one-element list holding the same bean, to AppItemNavigator.openBySchema to open
                // it.
                AppItemBean itBean = new AppItemBean();
                itBean.setItemType(0);
                itBean.setLaunchContainer("2");
                itBean.setItemIcon("https://img.example/g2/M00/21/19/rBBrCVoBZfSAdaxwAAAKny-Ci3c799.png!?attname=LY0101@3x.png");
                itBean.setItemId("LY0101");
                itBean.setItemName("IT服务窗口");
                itBean.setPreLoadPath("/longyan-itservice");
                itBean.setItemParams("");
                itBean.setItemUrl("/longyan-itservice/dist/release_index.html#itservice");
                itBean.setStatus("1");
                List<AppItemBean> list = new ArrayList<>();
                list.add(itBean);
                AppItemNavigator.getInstance().openBySchema(getActivity(), itBean, list);
                TrackingUtils.trackClick(hostContext, "910.000.09.01.00.000.17", "zone.servicewindow", "com.ralbetra.longyan+WebActivity", "middle_list", "page.myselfinfo", "pagemyselfinfo");
                break;
            case R.id.user_ll_issue:                //问题
                // Passes the fragment-style string "#help_list" on as the WebActivity url.
                url = "#help_list";
                break;
            case R.id.user_check_updates:           //检查更新
                checkUpdate();
                break;
            case R.id.about_loyan:                  //（关于龙眼）跳转至关于龙眼页面
                // Shows the about view inside this fragment by switching the layout, rather than
                // starting an activity.
                setMainMode(false);
                TrackingUtils.trackClick(hostContext, "910.000.09.01.00.000.14", "zone.regard", "com.ralbetra.longyan+userfragment_regard", "middle_list", "page.myselfinfo", "pagemyselfinfo");
                ConfigPrefs.putValue(hostContext , "", "com.ralbetra.longyan+userfragment_regard");
                break;
            case R.id.title_bar_back:               //（title back）返回上级页面
                setMainMode(true);
                TrackingUtils.trackPvUv(hostContext, "910.000.09.00.00.000.00", "page.myselfinfo", "pagemyselfinfo", "com.ralbetra.longyan+userfragment", "uid");
                ConfigPrefs.putValue(hostContext, "", "com.ralbetra.longyan+userfragment");
                break;
            case R.id.iv_share_information:
                // The link comes back in onResult as TASK_SHARE_LINK, or in showError, and is
                // shared from there.
                presenter.loadDownloadLink(TASK_SHARE_LINK);
                break;
        }
        if (url != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            goTo(WebActivity.class, bundle);
        }
    }

    /**
     * example_ui is hidden in onPrepareData, so this handler runs only if that view is made
     * visible again.
     */
    @OnClick(R.id.example_ui)
    public void exampleUI() {
        goTo(UIExampleActivity.class);
    }

    /**
     * 分享回调结果，使用友盟分享
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the share SDK only while the fragment is visible, letting a share
        // that returns through an activity result finish its callback.
        super.onActivityResult(requestCode, resultCode, data);
        if (isVisible()) {
            UMShareAPI.get(hostContext).onActivityResult(requestCode, resultCode, data);
        }

        Logger.getInstance().info(TAG, ":onActivityResult===   " + requestCode + "====resultCode===" + resultCode);

    }

    /**
     * eventbus用于进行数据更新
     *
     * @param eventCenter
     */
    @Subscribe
    public void onEventComming(EventCenter eventCenter) {
        // A null event is ignored. The event data is cast to the type each code expects: a String
        // for EVENT_HEAD_URL and a UserInfoBean for EVENT_USER_INFO.
        if (eventCenter != null) {
            switch (eventCenter.getEventCode()) {
                case EVENT_HEAD_URL:
                    String url = (String) eventCenter.getData();
                    loadHeadImage(url);
                    break;
                case EVENT_USER_INFO:
                    PersonInfoBean.DataMapBean.UserInfoBean userInfo = (PersonInfoBean.DataMapBean.UserInfoBean) eventCenter.getData();
                    showUserInfo(userInfo);
                    break;
                case EVENT_RELOAD:
                    reloadData();
                    break;
                case EVENT_SHOW_UPDATE:
                    showUpdateBadge();
                    break;
                case EVENT_SHOW_MAIN:
                    setMainMode(true);
                    break;
            }
        }
    }

    /**
     * Toggles between two states. Main mode hides the spacer, title bar group, about section, back
     * arrow and share icon and shows the profile body; about mode does the reverse. Nothing
     * changes while title_null is null, meaning the views are not bound yet.
     */
    private void setMainMode(boolean mainMode) {
        if (title_null != null) {
            if (mainMode) {
                title_null.setVisibility(View.GONE);
                title_bar_group.setVisibility(View.GONE);
                title_bar_title_text.setText("我的");
                fragment_user_main.setVisibility(View.VISIBLE);
                user_linear_aboutlongyan.setVisibility(View.INVISIBLE);
                title_bar_back.setVisibility(View.INVISIBLE);
                iv_share_information.setVisibility(View.GONE);
                mainPageShown = true;
            } else {
                title_null.setVisibility(View.VISIBLE);
                title_bar_group.setVisibility(View.VISIBLE);
                title_bar_title_text.setText("关于龙眼");
                fragment_user_main.setVisibility(View.INVISIBLE);
                user_linear_aboutlongyan.setVisibility(View.VISIBLE);
                title_bar_back.setVisibility(View.VISIBLE);
                iv_share_information.setVisibility(View.VISIBLE);
                mainPageShown = false;
            }
        }
    }

    private void loadHeadImage(final String url) {
        if (url != null && url.trim().startsWith("http")) {
            // The event may be posted from any thread, so the image load is posted to the main
            // thread before it touches iv_icon.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new GlideImageLoader().displayImage(getActivity(), url, iv_icon,
                            R.drawable.publictools_icon_user);
                }
            });
        }
    }

    /**
     * Fills the three labels from the event's user info; if the bean or any label is null, the
     * labels stay as they were.
     */
    private void showUserInfo(PersonInfoBean.DataMapBean.UserInfoBean userInfo) {
        if (userInfo != null && tv_name != null
            && user_tv_department != null && user_tv_position != null) {
            tv_name.setText(userInfo.getXingMing());
            user_tv_department.setText(userInfo.getDepartmentName());
            user_tv_position.setText(userInfo.getHead());
        }
    }

    /**
     * With a newer version known, downloads from the stored "appDownloadUrl" preference, and does
     * nothing when that value is missing or empty. Otherwise it shows the popup anchored on the
     * update row and dims the window to 0.7 until the popup closes.
     */
    private void checkUpdate() {
        if (hasNewVersion) {
            String downloadUrl = PreferenceHelper.getInstance().getString("appDownloadUrl", "");
            if (downloadUrl != null && downloadUrl.length() > 0) {
                VersionUpdater.getInstance().startDownload(mainActivity, downloadUrl, new CommandInteractor() {
                    @Override
                    public void execute(int cmd) {
                    }

                    @Override
                    public void cancel(int cmd) {
                        switch (cmd) {

                        }
                    }
                });
            }
        } else {
            showUpdatePopup(user_check_updates);
            setWindowAlpha(0.7f);
        }
    }

    /**
     * Clears the flag and both in-page badges; the MainActivity tab badge set in showUpdateBadge
     * is left as it is.
     */
    private void hideUpdateBadge() {
        this.hasNewVersion = false;
        user_tv_about_loyan_number.setVisibility(View.GONE);
        user_check_updates_point.setVisibility(View.GONE);
    }

    /**
     * The flag is set even if the views are not bound yet, so checkUpdate still sees the new
     * version. The badge on MainActivity tab index 3 is always turned on.
     */
    private void showUpdateBadge() {
        this.hasNewVersion = true;
        if (user_tv_about_loyan_number != null && user_check_updates_point != null) {
            user_tv_about_loyan_number.setVisibility(View.VISIBLE);
            user_check_updates_point.setVisibility(View.VISIBLE);
        }
        mainActivity.setTabBadgeVisible(3, true);
    }

    /**
     * Only the reply that brings the count to exactly 3 ends the refresh. For example, version ok,
     * person info failed and avatar ok gives loadCount 3 with loadFailed true, so refreshFinish(1)
     * runs.
     */
    private void finishRefresh() {
        // 三个请求都返回后结束刷新：1 失败，0 成功
        if (loadCount == 3) {
            if (loadFailed) {
                ptrl_userinfo.refreshFinish(1);
            } else {
                ptrl_userinfo.refreshFinish(0);
            }
        }
    }

    /**
     * 检测更新弹窗
     *
     * @param v
     */
    private void showUpdatePopup(View v) {
        // The layout is inflated without a parent, and the popup wraps its content and is
        // focusable.
        View contentView = LayoutInflater.from(mainActivity).inflate(R.layout.pop_window, null);
        if (contentView != null) {
            PopupWindow updatePop = new PopupWindow(contentView,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            updatePop.setTouchable(true);
            // On older platform versions a PopupWindow needs a background drawable before a touch
            // outside it or the back key will dismiss it.
            updatePop.setBackgroundDrawable(new BitmapDrawable());//在PopupWindow设置一个背景
            updatePop.showAtLocation(v, Gravity.CENTER, 0, 0);
            // 设置pop关闭监听，用于改变背景透明度
            updatePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);

                }
            });
        }
    }

    /**
     * 设置透明度
     */
    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole host activity window, not just this fragment; 0.7 dims it
        // and 1 restores it.
        WindowManager.LayoutParams attr = mainActivity.getWindow().getAttributes();
        attr.alpha = alpha;
        mainActivity.getWindow().setAttributes(attr);
    }

    /**
     * Run for EVENT_RELOAD; it re-requests person info and version without resetting loadCount or
     * loadFailed.
     */
    private void reloadData() {
        presenter.loadPersonInfo(TASK_USER_SCORE);
        presenter.loadVersion(TASK_VERSION_CHECK);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any loading dialog still open from an earlier screen and reloads person info each
        // time the fragment resumes.
        LoadingDialog2.dismiss();
        presenter.loadPersonInfo(TASK_USER_SCORE);
    }


    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // Back returns from the about view to the main view; the method returns true for every key
        // code, whichever view is shown.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!mainPageShown) {
                setMainMode(true);
            }
        }
        return true;
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this context and ends the EventBus registration made in
        // onCreate.
        UMShareAPI.get(hostContext).release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResult(int id, Object result) {
        // TASK_ITEM_DONE, TASK_VERSION_CHECK and TASK_USER_SCORE each count one reply toward
        // ending a refresh; TASK_OPEN_WEB and TASK_SHARE_LINK do not.
        switch (id) {
            case TASK_ITEM_DONE:
                loadCount++;
                finishRefresh();
                break;
            case TASK_VERSION_CHECK:
                loadCount++;
                finishRefresh();
                // Compares major, then minor, then patch, and shows the badge only when the remote
                // part is larger at the first part that differs. For example, remote "3.1.0"
                // against local "3.0.8" has equal majors and minor 1 > 0, so it shows; "3.0.8"
                // against "3.0.8" and "2.9.9" against "3.0.8" both hide. Both strings must have at
                // least three numeric dot-separated parts, or the parsing and indexing throw.
                String version = result.toString();
                String[] newVersions = version.split("\\.");
                String[] localVersions = localVersion.split("\\.");
                if (Integer.parseInt(newVersions[0]) > Integer.parseInt(localVersions[0])) {
                    showUpdateBadge();
                } else {
                    if (Integer.parseInt(newVersions[0]) == Integer.parseInt(localVersions[0])) {
                        if (Integer.parseInt(newVersions[1]) > Integer.parseInt(localVersions[1])) {
                            showUpdateBadge();
                        } else {
                            if (Integer.parseInt(newVersions[1]) == Integer.parseInt(localVersions[1])) {
                                if (Integer.parseInt(newVersions[2]) > Integer.parseInt(localVersions[2])) {
                                    showUpdateBadge();
                                } else {
                                    hideUpdateBadge();
                                }
                            } else {
                                hideUpdateBadge();
                            }
                        }
                    } else {
                        hideUpdateBadge();
                    }
                }
                break;
            case TASK_OPEN_WEB:
                //用于 跳转到 分享页面
                Bundle bundle = new Bundle();
                bundle.putString("url", result.toString());
                Intent intentin = new Intent(getActivity(), WebActivity.class);
                intentin.putExtras(bundle);
                startActivity(intentin);
                break;
            case TASK_USER_SCORE:
                loadCount++;
                finishRefresh();
                // The result is cast to DataMapBean, and the score is turned into text by
                // concatenating it with an empty string.
                PersonInfoBean.DataMapBean dataMapBean = (PersonInfoBean.DataMapBean) result;
                user_tv_jifen_number.setText(dataMapBean.getUserInfo().getScore() + "");
                break;
            case TASK_SHARE_LINK:
                // The received link is stored in downloadUrl before it is shared, so a later
                // failed request can share this same link.
                String todate = AppUtils.getCurrentDate();
                downloadUrl = result.toString();
                shareHelper.shareWithDefaults(shareAction, shareCallback, getActivity(), "龙眼APP下载更新链接分享", todate, "", downloadUrl);
            default:
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        // The loading dialog is shown over the host activity with a fixed text, whatever msg
        // holds.
        LoadingDialog2.show(mainActivity, true, "加载中...", true);
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss();
    }

    @Override
    public void showError(int taskId, String errorMsg) {
        // Errors on the three refresh tasks still count as a reply and mark the round failed, so
        // the spinner stops. A failed link request falls back to sharing the current downloadUrl.
        // Other task ids, including TASK_OPEN_WEB, have no branch here.
        switch (taskId) {
            case TASK_VERSION_CHECK:
                loadCount++;
                loadFailed = true;
                finishRefresh();
                break;
            case TASK_SHARE_LINK:
                String todate = AppUtils.getCurrentDate();
                shareHelper.shareWithDefaults(shareAction, shareCallback, getActivity(), "龙眼APP下载更新链接分享", todate, "", downloadUrl);
                break;
            case TASK_ITEM_DONE:
                loadCount++;
                loadFailed = true;
                finishRefresh();
                break;
            case TASK_USER_SCORE:
                loadCount++;
                loadFailed = true;
                finishRefresh();
                break;
        }
    }

    @Override
    public void showException(int taskId, String exceptionMsg) {
    }

    @Override
    public void showNetError() {
    }

    /**
     * Connects share SDK events to the loading dialog: the dialog opens when a share starts and
     * closes on success, error or cancel.
     */
    private class ShareCallback implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LoadingDialog2.show(hostContext, false);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LoadingDialog2.dismiss();
            // The success toast appears only for platforms outside this list; for the listed ones
            // the dialog closes with no toast.
            if (platform != SHARE_MEDIA.MORE &&
                    platform != SHARE_MEDIA.SMS &&
                    platform != SHARE_MEDIA.EMAIL &&
                    platform != SHARE_MEDIA.FLICKR &&
                    platform != SHARE_MEDIA.FOURSQUARE &&
                    platform != SHARE_MEDIA.TUMBLR &&
                    platform != SHARE_MEDIA.POCKET &&
                    platform != SHARE_MEDIA.PINTEREST &&
                    platform != SHARE_MEDIA.INSTAGRAM &&
                    platform != SHARE_MEDIA.GOOGLEPLUS &&
                    platform != SHARE_MEDIA.YNOTE &&
                    platform != SHARE_MEDIA.EVERNOTE
                    ) {
                ToastHelper.getInstance().showProgress("分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LoadingDialog2.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LoadingDialog2.dismiss();
        }
    }
}
