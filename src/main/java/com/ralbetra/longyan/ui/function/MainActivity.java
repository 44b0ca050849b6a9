/*
 * Hosts the app's main screen: a four-page, non-swipeable ViewPager driven by a bottom TabLayout,
 * plus an embedded HTML5 runtime (EntryProxy) whose lifecycle, key, menu, intent and
 * activity-result callbacks are forwarded to it. Startup runs a version check, a resource-version
 * comparison and a push-binding request, and registers a permission-guarded broadcast receiver for
 * location and push-alias requests. Tab selection, EventBus events and message counts drive the
 * red badge dots and the show/hide animation of the tab bar. Pager pages are ordered home, web
 * app, information, user, so tab 1 shows the web-app page and tab 2 the information page. State is
 * shared through static flags on this class and on MyApplication, which tie the tab-1 selection
 * path to the READY_EVENT_CODE event.
 */
package com.ralbetra.longyan.ui.function;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.TabListView;
import com.ralbetra.longyan.bean.AddressBean;
import com.ralbetra.longyan.bean.HomeMessegeBean;
import com.ralbetra.longyan.bean.ResourceVersionBean;
import com.ralbetra.longyan.bean.TabBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.common.Constants;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.h5sdk.SdkWebAppFragment;
import com.ralbetra.longyan.information.view.fragment.InformationFragment;
import com.ralbetra.longyan.interactor.CommandInteractor;
import com.ralbetra.longyan.presenter.impl.TabPresenter;
import com.ralbetra.longyan.ui.adapter.TabFragmentAdapter;
import com.ralbetra.longyan.ui.fragment.HomeFragment;
import com.ralbetra.longyan.ui.fragment.UserFragment;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.utils.KeyboardResizeHelper;
import com.ralbetra.longyan.utils.NotificationUtils;
import com.ralbetra.longyan.utils.TrackingUtils;
import com.ralbetra.longyan.utils.CrashReportUtils;
import com.ralbetra.longyan.utils.VersionUpdater;
import com.ralbetra.longyan.view2.NonSwipeableViewPager;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import io.dcloud.EntryProxy;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 程序的界面Activity
 */
public class MainActivity extends BaseActivity implements TabListView {

    /**
     * Tag passed to Logger.info calls in this class.
     */
    private static final String TAG = "MainActivity";
    /**
     * Event code handled in onEventComming: it turns on MyApplication.isDebugMode, opens the
     * work-list app and, if a tab-1 selection is waiting, switches the pager to page 1.
     */
    public static final int READY_EVENT_CODE = 20170404;
    protected final String className = MainActivity.class.getSimpleName();

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the activity being
     * destroyed, so a newer instance is not cleared when an older one goes away.
     */
    @SuppressLint("StaticFieldLeak")
    public static MainActivity instance = null;

    private TabLayout tabLayout = null;
    private ViewPager viewPager = null;
    private TabFragmentAdapter pagerAdapter;
    /**
     * Built once by initTabData; initTabs creates one tab per entry, so it must be filled before
     * initTabs runs.
     */
    private ArrayList<TabBean> tabs = null;
    /**
     * Becomes true when the version check reports command 0, 1 or 200; selecting tab 3 posts the
     * user page's update event only while it is true.
     */
    private boolean dataLoaded = false;
    /**
     * Lets onResume skip page tracking on the first resume; later resumes re-track the current
     * tab.
     */
    private boolean firstResume = true;
    /**
     * Static, so the two-second double-back window is shared by every instance; reset by
     * exitHandler.
     */
    private static boolean exitPending = false;
    /**
     * Static retry flags: each resource request is retried at most once per process, not once per
     * activity instance.
     */
    private static boolean resourceVersionRetry = true;
    private static boolean nodeResourceRetry = true;
    /**
     * Static and public; toggled only by showTabBar and hideTabBar, which return early when it
     * already has the wanted value.
     */
    public static boolean tabBarShown = true;

    /**
     * Starts at -1 so the first selected tab always counts as a change; in that first pass the
     * switch on the previous tab matches no case and records nothing.
     */
    private int currentTab = -1;
    /**
     * Stays null if EntryProxy.init throws in onCreate; every forwarding method checks for null
     * first.
     */
    EntryProxy mEntryProxy = null;
    /**
     * Read from the launch extra "versionNetIsOk"; while true, checkVersion sends no request.
     */
    private boolean versionNetOk = false;
    /**
     * 用于控制两秒是否退出
     */
    private static Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending = false;
        }
    };

    private LocationClient locationClient;
    private ExitConfirmDialog progressDialog;
    private MyReceiver receiver;
    private MyApplication app;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main2;
    }

    /**
     * Reads launch extras and starts the version check, asks TabPresenter to load tabs (its
     * showTabs callback is empty here), binds push, registers the receiver and then checks
     * notification permission.
     */
    @Override
    protected void initViewsAndEvents() {
        handleIntentExtras();

        app = (MyApplication) getApplication();
        locationClient = app.getLocationClient();
        new TabPresenter(this).loadTabs();
        bindJPush();
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.longyan.web.action");
        // Only broadcasts from senders holding Constants.PERMISSION_WEB_ACTION reach the receiver;
        // it is unregistered in onDestroy.
        registerReceiver(receiver, filter, Constants.PERMISSION_WEB_ACTION, null);
        checkNotificationPermission();
    }

    /**
     * Prompts when either the helper check or NotificationManagerCompat reports notifications off;
     * only the confirm button leaves the app for settings.
     */
    private void checkNotificationPermission() {
        boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!NotificationUtils.areNotificationsEnabled(this) || !notificationsEnabled) {
            final ExitConfirmDialog dialog = new ExitConfirmDialog(this);
            dialog.setMessage("检测到您没有打开通知权限，是否去打开");
            dialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    dialog.cancel();
                }
            });
            dialog.setYesButton("确定", new ExitConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    dialog.cancel();
                    Intent localIntent = new Intent();
                    // NEW_TASK is set on the settings intent before it is started.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // On API 9 and later the app details screen is opened by package URI; the
                    // FROYO branch covers API 8 and below with the older InstalledAppDetails
                    // component, and the two conditions cover every SDK level between them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivity(localIntent);
                }
            });
            dialog.show();
        }
    }


    /**
     * Also called by the error dialog's refresh button, which re-reads the same launch intent and
     * runs the version check again.
     */
    private void handleIntentExtras() {
        Intent intent = getIntent();
        Bundle arguments = intent.getExtras();
        if (arguments != null) {
            versionNetOk = arguments.getBoolean("versionNetIsOk");
        }
        checkVersion();
    }

    /**
     * execute marks the network as reached and dismisses loading for any command; only commands 0
     * and 1 show the badge on tab 3 and set dataLoaded. cancel maps failure codes to actions.
     */
    public void checkVersion() {
        if (!versionNetOk) {
            VersionUpdater.getInstance().requestVersion(this, new CommandInteractor() {
                @Override
                public void execute(int command) {
                    versionNetOk = true;
                    LoadingDialog2.dismiss();
                    switch (command) {
                        case 0:
                        case 1:
                            setTabBadgeVisible(3, true);
                            dataLoaded = true;
                            break;
                    }
                }

                @Override
                public void cancel(int command) {
                    LoadingDialog2.dismiss();
                    // isDestroyed exists only from JELLY_BEAN_MR1, so the SDK test runs first and
                    // the short circuit keeps older devices from calling it.
                    if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && MainActivity.this.isDestroyed())) {
                        return;
                    }
                    switch (command) {
                        // 401 clears stored config, 63 goes to the network check, 200 is handled
                        // like success, and 1003 and every other code show the refresh/exit
                        // dialog.
                        case 401:
                            BaseMgr.getInstance().clearConfigInfo();
                            break;
                        case 63:
                            checkNetworkOrShowError();
                            break;
                        case 200:
                            versionNetOk = true;
                            setTabBadgeVisible(3, true);
                            dataLoaded = true;
                            break;
                        case 1003:
                            showErrorDialog("服务器异常！");
                            break;
                        default:
                            showErrorDialog("服务器异常！");
                            Logger.getInstance().error("异常流程之：其他异常");
                            break;
                    }
                }
            });
        }
    }


    /**
     * The no-network dialog appears only when VersionUpdater has not recorded a check today;
     * otherwise the failure is silent.
     */
    private void checkNetworkOrShowError() {
        if (!VersionUpdater.getInstance().isCheckedToday()) {
            showErrorDialog(AppUtils.getResString(R.string.no_netto_subApp));
        }
    }

    /**
     * One dialog instance is reused across calls and its message and listeners are replaced each
     * time. Refresh dismisses it, shows loading, reruns the version check and posts reload events
     * to the home and user pages; exit kills the process.
     */
    private void showErrorDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ExitConfirmDialog(MainActivity.this, false);
        }
        progressDialog.setMessage(message);
        progressDialog.setYesButton("刷新", new ExitConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                progressDialog.dismiss();
                LoadingDialog2.show(MainActivity.this, false, "加载中...", true);
                handleIntentExtras();
                postInitEvents();
            }
        });
        progressDialog.setNoButton("退出", new ExitConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        // Returning true consumes every key, including back, so the dialog can only be closed
        // through its two buttons.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        progressDialog.show();
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReportUtils.setBuglyUser(this);
        initViewPager();
        initTabData();
        initTabs();
        instance = this;
        if (mEntryProxy == null) {
            try {
                System.out.println("MainActivity：onCreate    mEntryProxy1");
                // Initialises the runtime with a WebAppLauncher bound to this activity, then
                // creates it in WEBAPP integrated mode with the saved state.
                mEntryProxy = EntryProxy.init(this, new WebAppLauncher(this));
                mEntryProxy.onCreate(this, savedInstanceState, SDK.IntegratedMode.WEBAPP, null);
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
        }
        KeyboardResizeHelper.assistActivity(this);
        getResourceVersion();
    }

    /**
     * Compares the server's resource version with the one stored under "resource_version".
     * Example: stored "2" and server v = 3 gives "3" versus "2", so "3" is saved and the node
     * resource version is requested; equal values stop here.
     */
    private void getResourceVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("test", "");
        HttpUtils.getInstance().request(1, ApiConstants.RESOURCE_VERSION, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                parseResourceVersion((String) result);
            }

            private void parseResourceVersion(String result) {
                String string = PreferenceHelper.getInstance().getString("resource_version", "");
                Gson gson = new Gson();
                ResourceVersionBean bean = gson.fromJson(result, ResourceVersionBean.class);
                ResourceVersionBean.DataMapBean dataMap = bean.getDataMap();
                if (dataMap != null) {
                    int v = dataMap.getV();
                    System.out.println("MainActivity:getResourceVersion    " + v + "===" + string);
                    if (!TextUtils.equals(v + "", string)) {
                        PreferenceHelper.getInstance().setString("resource_version", v + "");
                        getNodeResourceVersion();
                    }
                }
            }

            @Override
            public void onError(HttpError error) {
                // A failure retries once; the static flag then blocks further retries, and the
                // error is printed on both attempts.
                if (resourceVersionRetry) {
                    resourceVersionRetry = false;
                    getResourceVersion();
                }
                System.out.println("MainActivity:    getResourceVersion:    ====HttpError==== " + error.getMessage());
            }
        });
    }

    /**
     * Stores the raw response under "resource_version_json", then reads "noderesource_map" from
     * Hawk; if that map is empty, one fixed entry is put in and saved, so it is non-empty
     * afterwards.
     */
    private void getNodeResourceVersion() {
        Map<String, Object> params1 = new HashMap<>();
        params1.put("test", "");
        HttpUtils.getInstance().request(1, ApiConstants.NODE_RESOURCE_VERSION, params1, this, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                saveNodeResourceVersion((String) result);
            }

            private void saveNodeResourceVersion(String result) {
                System.out.println("MainActivity:    getNodeResourceVersion:    ====onSuccess==== " + result);
                PreferenceHelper.getInstance().setString("resource_version_json", result);

                HashMap nodeResMap = Hawk.get("noderesource_map", new HashMap());
                if (nodeResMap.size() == 0) {
                    nodeResMap.put("wqwq", "wqwqwq");
                    Hawk.put("noderesource_map", nodeResMap);
                }
            }

            @Override
            public void onError(HttpError error) {
                // Same one-retry rule as the resource version request, with its own static flag.
                if (nodeResourceRetry) {
                    nodeResourceRetry = false;
                    getNodeResourceVersion();
                }
                System.out.println("MainActivity:    getNodeResourceVersion:    ====HttpError==== " + error.getMessage());
            }
        });
    }

    /**
     * Ensures scan rules first, then builds the tab beans from two parallel arrays; texts and
     * icons must keep the same length and order.
     */
    private void initTabData() {
        VersionUpdater.getInstance().ensureScanRules(this);
        if (tabs == null) {
            tabs = new ArrayList<>();
            int[] texts = {R.string.home,
                    R.string.daiban,
                    R.string.zixun,
                    R.string.user};
            int[] icons = {R.drawable.home_selector,
                    R.drawable.daiban_selector,
                    R.drawable.zixun_selector,
                    R.drawable.user_selector};
            for (int i = 0; i < texts.length; i++) {
                TabBean bean = new TabBean();
                bean.setTitle(texts[i]);
                bean.setIcon_resId(icons[i]);
                tabs.add(bean);
            }
        }
    }

    /**
     * Tab 1 turns the cache flag off; in debug mode it switches the page and opens the work list
     * at once, otherwise it shows loading, clears isPushEnabled and waits for READY_EVENT_CODE to
     * switch pages. Other tabs turn the cache flag on and switch directly.
     */
    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.main_tablayout_new);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //待办
                if (tab.getPosition() == 1) {
                    MyApplication.isCacheEnabled = false;
                    if (MyApplication.isDebugMode) {
                        viewPager.setCurrentItem(tab.getPosition());
                        openWorkListApp();
                    } else {
                        LoadingDialog2.show(MainActivity.this, false, "加载中...", true);
                        MyApplication.isPushEnabled = false;
                    }
                } else {
                    MyApplication.isCacheEnabled = true;
                    viewPager.setCurrentItem(tab.getPosition());
                }

                // Opening the information tab hides its badge and asks the information page to
                // refresh.
                if (tab.getPosition() == 2) {
                    setTabBadgeVisible(2, false);
                    EventBus.getDefault().post(new EventCenter<>(InformationFragment.EVENT_REFRESH));
                }

                // The user page always gets the show-main event and gets the update event only
                // after the version check has marked dataLoaded.
                if (tab.getPosition() == 3) {
                    if (dataLoaded) {
                        EventBus.getDefault().post(new EventCenter<>(UserFragment.EVENT_SHOW_UPDATE));
                    }
                    EventBus.getDefault().post(new EventCenter<>(UserFragment.EVENT_SHOW_MAIN));
                }

                int position = tab.getPosition();
                if (!tabBarShown) {
                    showTabBar();
                }
                String fName;

                // On a real change, the left tab's fragment name is recorded, then tracking runs
                // for the new tab; tabs 0 and 3 also record their own name. Example: moving from 0
                // to 2 records the home name, then sends only the news click event.
                if (currentTab != position) {
                    switch (currentTab) {
                        case 0:
                            fName = "com.ralbetra.longyan+homefragment";
                            ConfigPrefs.putValue(MainActivity.this, "", fName);
                            break;
                        case 1:
                            fName = "com.ralbetra.longyan+workreportfragment";
                            ConfigPrefs.putValue(MainActivity.this, "", fName);
                            break;
                        case 2:
                            fName = "com.ralbetra.longyan+NewInformationFragment";
                            ConfigPrefs.putValue(MainActivity.this, "", fName);
                            break;
                        case 3:
                            fName = "com.ralbetra.longyan+userfragment";
                            ConfigPrefs.putValue(MainActivity.this, "", fName);
                            break;
                    }
                    currentTab = position;
                    switch (position) {
                        case 0:
                            TrackingUtils.trackClick(MainActivity.this, "910.000.02.81.00.000.11", "button.main", "com.ralbetra.longyan+homefragment", "bottom_menu", "page.main", "mainpage");
                            TrackingUtils.trackPvUv(MainActivity.this, "910.000.02.00.00.000.00", "page.main", "mainpage", "com.ralbetra.longyan+homefragment", "uid");
                            fName = "com.ralbetra.longyan+homefragment";
                            ConfigPrefs.putValue(MainActivity.this, "", fName);
                            break;
                        case 1:
                            TrackingUtils.trackClick(MainActivity.this, "910.000.02.81.00.000.12", "button.todo", "com.ralbetra.longyan+workreportfragment", "bottom_menu", "page.main", "mainpage");
                            break;
                        case 2:
                            TrackingUtils.trackClick(MainActivity.this, "910.000.02.81.00.000.13", "button.news", "com.ralbetra.longyan+NewInformationFragment", "bottom_menu", "page.main", "mainpage");
                            break;
                        case 3:
                            fName = "com.ralbetra.longyan+userfragment";
                            TrackingUtils.trackClick(MainActivity.this, "910.000.02.81.00.000.14", "button.myself", "com.ralbetra.longyan+userfragment", "bottom_menu", "page.main", "mainpage");
                            TrackingUtils.trackPvUv(MainActivity.this, "910.000.09.00.00.000.00", "page.myselfinfo", "pagemyselfinfo", "com.ralbetra.longyan+userfragment", "uid");
                            ConfigPrefs.putValue(MainActivity.this, "", fName);
                            break;
                        default:
                            break;

                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Each tab gets a custom view inflated from tab_layout; setTabBadgeVisible later looks up
        // the red-dot image inside it.
        for (int i = 0; i < tabs.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
            TextView txtTitle = (TextView) view.findViewById(R.id.text1);
            txtTitle.setText(tabs.get(i).getTitle());
            ImageView img = (ImageView) view.findViewById(R.id.icon);
            img.setImageResource(tabs.get(i).getIcon_resId());

            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
    }

    /**
     * Selecting an unselected tab runs onTabSelected above; selecting the current tab reaches only
     * the empty onTabReselected.
     */
    public void selectTab(int tabNumber) {
        tabLayout.getTabAt(tabNumber).select();
    }

    /**
     * Builds the work-list launch arguments and hands them to the HTML5 page, then rebinds the
     * push alias.
     */
    private void openWorkListApp() {
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");

        // Casting the millisecond clock to int keeps only its low 32 bits, so the appended number
        // can be negative.
        final int timeStamp = (int) System.currentTimeMillis();
        String url = ApiConstants.WORK_LIST_URL + "&TOKEN=" + token + "&time=" + timeStamp;
        int height = getWindowManager().getDefaultDisplay().getHeight();

        // The arguments JSON is kept in a static Constants field; both heights start from the
        // display height in pixels passed through dp2px, and the half height subtracts 50 before
        // converting.
        Constants.SDKAPPARGS
                = "{\"appid\":\"LY0205\",\"showtoolbar\":\"false\",\"url\":\""
                + url
                + "\",\"fullscreenheight\":\"" + AppUtils.dp2px((float) height) + "px"
                + "\",\"halfscreenheight\":\"" + AppUtils.dp2px((float) (height - 50)) + "px\"}";

        try {
            // Every webview whose URL ends with the html5plus index page gets the openAPP call,
            // since the loop does not stop at the first; the flag set here is checked by event
            // code 1.
            List<IWebview> webviews = SDK.obtainAllIWebview();
            for (IWebview webview : webviews) {
                if (webview.obtainFullUrl().endsWith("apps/html5plus/www/index.html")) {
                    webview.evalJS("javascript:__longyan5plus.openAPP('" + Constants.SDKAPPARGS + "')");
                    MyApplication.isLowMemoryHandled = true;
                }
            }

        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }

        bindPushAlias();
    }

    /**
     * Resumes push, then binds the stored emplId as alias with the single tag "Android"; the
     * callback only logs the result.
     */
    public void bindPushAlias() {
        JPushInterface.resumePush(getApplicationContext());

        // 绑定别名+标签
        Set<String> tagSet = new HashSet<>();
        String emplId = PreferenceHelper.getInstance().getString("emplId", "");
        tagSet.add("Android");
        JPushInterface.setAliasAndTags(getApplicationContext(), emplId, tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int alisStatus, String alis, Set<String> tags) {
                System.out.println("logoactivity  line507 极光注册成功：  alis=  "
                        + alis + " tag= " + tags.toString());
            }
        });
    }

    /**
     * Pager positions are home, web app, information, user, matching tabs 0 to 3; setIndex values
     * are set separately and do not follow list order for pages 1 and 2.
     */
    private void initViewPager() {
        viewPager = (NonSwipeableViewPager) findViewById(R.id.main_viewpager_new);
        ArrayList<Fragment> fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setIndex(0);
        homeFragment.setCurrentIndex(0);
        InformationFragment informationFragment = new InformationFragment();
        informationFragment.setIndex(1);
        informationFragment.setCurrentIndex(1);
        SdkWebAppFragment webAppFragment = new SdkWebAppFragment();
        webAppFragment.setIndex(2);
        webAppFragment.setCurrentIndex(2);
        UserFragment userFragment = new UserFragment();
        userFragment.setIndex(3);
        userFragment.setCurrentIndex(3);
        fragments.add(homeFragment);
        fragments.add(webAppFragment);
        fragments.add(informationFragment);
        fragments.add(userFragment);

        // A limit of 4 with four pages keeps every page alive, so leaving a tab does not destroy
        // its fragment.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Changes the pager page only; tab selection and currentTab stay as they were.
     */
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void showTabs(List<TabBean> tabs) {
    }


    /**
     * Slides the bar up from one own height below into place over 100 ms, making it visible when
     * the animation starts.
     */
    public void showTabBar() {
        if (tabBarShown) return;
        else tabBarShown = !tabBarShown;

        TranslateAnimation translateAnimation
                = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tabLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        translateAnimation.setDuration(100);
        tabLayout.startAnimation(translateAnimation);
    }


    /**
     * 2018031500 carries location JSON, and any cast or parse failure in handling it is logged; 1
     * shows the tab-1 badge and, once the work list was opened, wakes the first matching page.
     */
    @Override
    protected void onEventComming(EventCenter event) {
        switch (event.getEventCode()) {
            case 2018031500:
                JSONObject obj = (JSONObject) event.getData();
                try {
                    handleLocationEvent(obj);
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
            case 1:
                setTabBadgeVisible(1, true);
                if (MyApplication.isLowMemoryHandled) {
                    try {
                        List<IWebview> webviews = SDK.obtainAllIWebview();
                        for (IWebview webview : webviews) {
                            if (webview.obtainFullUrl().startsWith(ApiConstants.DAIBANSTARTURL)) {
                                webview.evalJS("javascript:window._regist_become_active()");
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Logger.getInstance().logException(e);
                    }
                }
                break;
            // Sets debug mode so later tab-1 selections open the work list directly; a false
            // isPushEnabled means a tab-1 selection is waiting on loading, so loading is dismissed
            // and page 1 is shown.
            case READY_EVENT_CODE:
                MyApplication.isDebugMode = true;
                openWorkListApp();
                System.out.println("MainActivity:onEventComming   1");
                if (!MyApplication.isPushEnabled) {
                    System.out.println("MainActivity:onEventComming   2");
                    LoadingDialog2.dismiss();
                    viewPager.setCurrentItem(1);
                    MyApplication.isPushEnabled = true;
                }
                break;
        }
    }

    /**
     * Every field is cast from the JSON; a missing "mEventCode" fails on unboxing, and a null
     * coordinate stored with + "" becomes the text "null". Both failures are caught and logged by
     * onEventComming.
     */
    public void handleLocationEvent(JSONObject obj) {

        String country = (String) obj.get("country");
        String province = (String) obj.get("province");
        String cityName = (String) obj.get("cityName");
        String latitude = (String) obj.get("latitude");
        String longitude = (String) obj.get("longitude");
        String district = (String) obj.get("district");
        String streetName = (String) obj.get("streetName");
        String code = (String) obj.get("netCode");
        String streetNumber = (String) obj.get("streetNumber");
        int eventCode = (Integer) obj.get("mEventCode");
        String address = (String) obj.get("address");

        PreferenceHelper.getInstance().setString("country", country);
        PreferenceHelper.getInstance().setString("province", province);
        PreferenceHelper.getInstance().setString("cityName", cityName);
        PreferenceHelper.getInstance().setString("address", address);
        PreferenceHelper.getInstance().setString("district", district);
        PreferenceHelper.getInstance().setString("longitude", longitude + "");
        PreferenceHelper.getInstance().setString("latitude", latitude + "");
        PreferenceHelper.getInstance().setString("streetName", streetName);
        PreferenceHelper.getInstance().setString("streetNumber", streetNumber);

        Logger.getInstance().info(TAG, "最新定位信息: cityName=" + cityName
                + "     longitude=" + longitude
                + "    latitude="
                + latitude + "    district="
                + district + "    address=" + address);

        // Code 0 only stores the location; a non-zero code also builds an AddressBean, where
        // parseDouble throws on a missing or non-numeric coordinate.
        if (eventCode != 0) {
            AddressBean bean = new AddressBean();
            bean.setLatitude(Double.parseDouble(latitude));
            bean.setLongitude(Double.parseDouble(longitude));
            bean.setCountry(country);
            bean.setProvince(province);
            bean.setCity(cityName);
            bean.setDistrict(district);
            bean.setAddress(address);
            bean.setStreetNumber(streetNumber);
            bean.setStreet(streetName);
            bean.setCode(code);

            // 20170124 and 20170503 broadcast the result to this package as type 1 and also post
            // it on EventBus; 20170724 and 20171228 only post it; any other code sends nothing.
            switch (eventCode) {
                case 20170124:
                    Intent intent1 = new Intent("com.longyan.web.action.result");
                    intent1.setPackage(getPackageName());
                    intent1.putExtra("data", new EventCenter<AddressBean>(eventCode, bean));
                    intent1.putExtra("type", 1);
                    sendBroadcast(intent1);

                    EventBus.getDefault().post(new EventCenter<>(eventCode, bean));
                    break;
                case 20170503:
                    Intent intent2 = new Intent("com.longyan.web.action.result");
                    intent2.setPackage(getPackageName());
                    intent2.putExtra("data", new EventCenter<AddressBean>(eventCode, bean));
                    intent2.putExtra("type", 1);
                    sendBroadcast(intent2);
                    EventBus.getDefault().post(new EventCenter<>(eventCode, bean));
                    break;
                case 20170724:
                    EventBus.getDefault().post(new EventCenter<>(eventCode, bean));
                    break;
                case 20171228:
                    EventBus.getDefault().post(new EventCenter<>(eventCode, bean));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Stops push, forwards onStop to the runtime, stops the location client only if it was
     * started, then unregisters EventBus and the receiver registered in initViewsAndEvents.
     */
    @Override
    protected void onDestroy() {
        JPushInterface.stopPush(getApplicationContext());
        System.out.println("JPush  stopPush ok");
        super.onDestroy();
        if (mEntryProxy != null) {
            mEntryProxy.onStop(this);
        }
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(receiver);
        if (instance == this) {
            instance = null;
        }
    }


    /**
     * After the first resume, returning to tab 0 or 3 repeats the same page-view tracking and name
     * recording done on tab selection; other tabs track nothing here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mEntryProxy != null) {
            mEntryProxy.onResume(this);
        }
        if (firstResume) {
            firstResume = false;
        } else {
            if (currentTab == 0) {
                TrackingUtils.trackPvUv(this, "910.000.02.00.00.000.00", "page.main", "mainpage", "com.ralbetra.longyan+homefragment", "uid");
                String fName = "com.ralbetra.longyan+homefragment";
                ConfigPrefs.putValue(MainActivity.this, "", fName);
            } else if (currentTab == 3) {
                TrackingUtils.trackPvUv(this, "910.000.09.00.00.000.00", "page.myselfinfo", "pagemyselfinfo", "com.ralbetra.longyan+userfragment", "uid");
                String fName = "com.ralbetra.longyan+userfragment";
                ConfigPrefs.putValue(MainActivity.this, "", fName);
            }
        }
    }


    /**
     * 设置tablayout上标签是否显示
     */
    public void setTabBadgeVisible(int index, boolean visible) {
        if (tabLayout == null || index > tabLayout.getTabCount() || index < 0) { //防止数组越界
            return;
        }
        TabLayout.Tab tabAt = tabLayout.getTabAt(index);
        if (tabAt == null) {
            return;
        }
        View view = tabAt.getCustomView();
        if (view == null) {
            return;
        }
        ImageView img = (ImageView) view.findViewById(R.id.button_tab_point_red);
        if (visible) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the home and user pages to reload after a refresh retry; any exception while posting is
     * ignored.
     */
    private void postInitEvents() {
        try {
            EventBus.getDefault().post(new EventCenter<>(HomeFragment.EVENT_RELOAD_HOME));
            EventBus.getDefault().post(new EventCenter<>(UserFragment.EVENT_RELOAD));
        } catch (Exception ex) {
        }
    }


    /**
     * The messages request sends one placeholder parameter; the reply updates badges and is passed
     * to the home page.
     */
    public void loadMessageCount() {
        Map<String, Object> params = new HashMap();
        params.put(" ", " ");

        HttpUtils.getInstance().request(1, ApiConstants.MESSEGERS, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleMessages((String) result);
            }

            public void handleMessages(String data) {
                System.out.println("MainActivity line519 获取消息数量 onSuccess" + data);
                if (data == null) {
                    return;
                }

                HomeMessegeBean bean = new Gson().fromJson(data, HomeMessegeBean.class);
                if (bean == null) {
                    return;
                }

                HomeMessegeBean.DataMapBean dataMap = bean.getDataMap();
                if (dataMap != null) {
                    List<HomeMessegeBean.DataMapBean.MessegesBean> messeges1 = dataMap.getMesseges();
                    if (messeges1 != null) {
                        for (HomeMessegeBean.DataMapBean.MessegesBean b : messeges1) {
                            // LY0205 counts drive the tab-1 badge; LY0002 counts drive the tab-2
                            // badge, which stays hidden while tab 2 is current. Example: "3" for
                            // LY0002 while on tab 2 hides it.
                            if (TextUtils.equals(b.getItemId(), "LY0205")) {
                                if (Integer.valueOf(b.getMessege()) > 0) {
                                    setTabBadgeVisible(1, true);
                                } else {
                                    setTabBadgeVisible(1, false);
                                }
                            } else if (TextUtils.equals(b.getItemId(), "LY0002")) {
                                if (Integer.valueOf(b.getMessege()) > 0 && currentTab != 2) {
                                    setTabBadgeVisible(2, true);
                                } else {
                                    setTabBadgeVisible(2, false);
                                }
                            }
                        }
                        // The whole message list is posted to the home page even when no item
                        // matched.
                        EventBus.getDefault().post(new EventCenter<>(HomeFragment.EVENT_HOME_MESSAGES, messeges1));
                    }
                }
            }

            @Override
            public void onError(HttpError error) {
                System.out.println("MainActivity line557 获取消息数量 onError" + error.getMessage());
                // On failure the home page gets its refresh-end event, so it can end its refresh
                // state.
                EventBus.getDefault().post(new EventCenter<>(HomeFragment.EVENT_HOME_REFRESH_END));
            }
        });
    }

    /**
     * A temporary WebView is created only to read the default user agent and destroyed right away;
     * the bind request sends platform, emplId tag and that agent.
     */
    private void bindJPush() {
        String userid = BaseMgr.getInstance().getEmplid();
        WebView webView = new WebView(this);
        webView.layout(0, 0, 0, 0);
        WebSettings webSettings = webView.getSettings();
        String userAgentString = webSettings.getUserAgentString();
        webView.destroy();
        // 绑定类型
        Map<String,Object> params = new HashMap<>();
        params.put("platformType", "android");
        String emplId = PreferenceHelper.getInstance().getString("emplId", "");
        params.put("tag", emplId);
        if (userid != null) {
            System.out.println(userid);
        }
        params.put("useragent", userAgentString);

        HttpUtils.getInstance().requestJsonResult(1, ApiConstants.BIND_MSG, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleBindSuccess((JSONObject)result);
            }

            public void handleBindSuccess(JSONObject data) {
                // Push is resumed whether the bind request succeeds or fails.
                JPushInterface.resumePush(MyApplication.getAppContext());
                System.out.println("MainActivity line444 龙眼服务器极光注册 onSuccess" + data);
            }

            @Override
            public void onError(HttpError error) {
                JPushInterface.resumePush(getApplicationContext());
                System.out.println("MainActivity line450 龙眼服务器极光注册 onError" + error.getMessage());
            }
        });
    }


    /**
     * Shows the bar at once without animation and without touching tabBarShown.
     */
    public void showTabs() {
        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only while the bar is shown and tab 1 is selected, read from the tab layout into a
     * local that hides the field; from tab 0 it returns at once. It slides down one own height
     * over 100 ms and is hidden at the end.
     */
    public void hideTabBar() {
        int currentTab = tabLayout.getSelectedTabPosition();
        if (!tabBarShown || currentTab != 1) return;
        else tabBarShown = !tabBarShown;

        TranslateAnimation translateAnimation
                = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (tabLayout != null) {
                    tabLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        translateAnimation.setDuration(100);
        tabLayout.startAnimation(translateAnimation);
    }


    /**
     * On tab 1 the runtime gets the key first; if it does not handle it, normal handling runs.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (currentTab == 1 && mEntryProxy != null) {
            boolean ret = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyUp, new Object[]{keyCode, event});
            if (!ret) {
                return super.onKeyUp(keyCode, event);
            }
            return ret;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }


    /**
     * Tab 1 goes to the runtime; on tab 3 with the user page away from its main view, every key
     * goes to that page and is consumed; elsewhere back starts the double-press exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentTab == 1 && mEntryProxy != null) {
            boolean ret = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyDown, new Object[]{keyCode, event});
            if (!ret) {
                return super.onKeyDown(keyCode, event);
            }
            return ret;
        }
        else {
            String info = "onKeyDown  返回键 ： keyCode" + keyCode + "  event :" + event + "  isExit: " + exitPending + "  currentPosition:" + currentTab;
            System.out.println(info);
            if (this.currentTab == 3 && UserFragment.mainPageShown == false) {
                    // currentTab is 3 here, which is the user page's pager position.
                    TabFragmentAdapter tabAdapter = (TabFragmentAdapter) viewPager.getAdapter();
                    UserFragment userFragment = (UserFragment) tabAdapter.getItem(currentTab);
                    userFragment.onKeyEvent(keyCode, event);
                    return true;
            }
            else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    exitOnBackPress();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        }

    }

    /**
     * The first back press sets the flag, shows a hint and schedules its reset in 2000 ms; a
     * second press before the reset clears notifications, finishes and kills the process. Presses
     * at 0 s and 1.5 s exit; at 0 s and 2.5 s the second only repeats the hint.
     */
    public void exitOnBackPress() {
        if (!exitPending) { //第一次点返回键，提示退出
            exitPending = true;//标记请求退出
            ToastHelper.getInstance().showProgress("再按一次返回键退出龙眼");
            //两秒内不取消退出，置退出标志为false
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else { //已经点击了返回键请求退出，直接退出
            JPushInterface.clearAllNotifications(getApplicationContext());
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    /**
     * The runtime decides whether a menu is shown; without it, or if it throws, false means no
     * menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mEntryProxy != null) {
            try {
                return mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onCreateOptionMenu, menu);
            } catch (Exception e) {

            }
        }
        return false;
    }


    /**
     * Intents are forwarded to the runtime unless their flags equal one specific combined value;
     * any other flags are passed on.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mEntryProxy != null && intent.getFlags() != 274726912) {
            mEntryProxy.onNewIntent(this, intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mEntryProxy != null) {
            mEntryProxy.onPause(this);
        }
    }

    /**
     * The orientation is read from current resources and sent to the runtime before super runs;
     * any exception is only printed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) { //横竖屏切换回调函数
        try {
            int level = getResources().getConfiguration().orientation;
            if (mEntryProxy != null) {
                mEntryProxy.onConfigurationChanged(this, level);
            }
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every result goes to the runtime and then to the user page at pager position 3, whatever the
     * request code; request 7 with RESULT_OK also posts the returned intent to the home page as a
     * scan result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.getInstance().info(TAG, ":onActivityResult===   " + requestCode + "====resultCode===" + resultCode);
        if (mEntryProxy != null) {
            mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onActivityResult, new Object[]{requestCode, resultCode, data});
        }
        Fragment fragment = pagerAdapter.getItem(3);
        fragment.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 7:
                switch (resultCode) {
                    case RESULT_OK: {
                        EventBus.getDefault().post(new EventCenter<>(HomeFragment.EVENT_SCAN_RESULT, data));
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        System.out.println(" MainActivity finish 了");
    }

    /**
     * Uses the app field set in initViewsAndEvents, so it must only receive after that runs. Type
     * 1 passes a location event code to the application; type 2 sets a push alias; any other type
     * does nothing.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null) {

                int type = intent.getIntExtra("type", 0);

                if (type == 1) { //定位
                    app.dispatchLocationCode(intent.getIntExtra("eventCode", 0));
                }

                if (type == 2) { //注册消息推送
                    String userId = intent.getStringExtra("userId");
                    JPushInterface.setAlias(MyApplication.getAppContext(), userId, new TagAliasCallback() {
                        @Override
                        public void gotResult(int result, String alias, Set<String> tags) {
                            // Only result 0 replies: a JSON with the user ID and registration ID
                            // is broadcast back to this package as type 2, carrying the request's
                            // uuid extra.
                            switch (result) {
                                case 0:
                                    JSONObject pushInfo = new JSONObject();
                                    pushInfo.put("userID", intent.getStringExtra("userId"));
                                    pushInfo.put("token", JPushInterface.getRegistrationID(MyApplication.getAppContext()));
                                    String data = pushInfo.toJSONString();

                                    Intent intent1 = new Intent("com.longyan.web.action.result");
                                    intent1.setPackage(MainActivity.this.getPackageName());
                                    intent1.putExtra("data", data);
                                    intent1.putExtra("type", 2);
                                    intent1.putExtra("uuid", intent.getStringExtra("uuid"));
                                    MainActivity.this.sendBroadcast(intent1);
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

}
