/*
 * Shows the community digitization screen: a pull-to-refresh list fed by an AdPresenter, plus
 * event-driven actions that open hybrid H5 pages or a native activity. initViewsAndEvents builds
 * baseUrl from the itemUrl extra, wires the list and presenter, configures the shared location
 * client and starts a first load; pulling down repeats the location dispatch and role query.
 * EventBus events reach onEventComming, which routes each code to an open* method; most of these
 * append a hash fragment to baseUrl, record the target with TrackingUtils and ConfigPrefs, and
 * pass the URL to WebActivity through goWebView. The location client is started by the actions
 * that need a position and stopped in onDestroy.
 */
package com.ralbetra.longyan.ui.activity.community;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.ViewListCommunity;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.presenter.impl.AdPresenter;
import com.ralbetra.longyan.ui.adapter.CellDigitAdapter;
import com.ralbetra.longyan.utils.TrackingUtils;
import com.ralbetra.longyan.view.CommunityListView;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.UpdateDialog;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 社区数字化页面
 */

public class CellDigitActivity extends BaseActivity {

    /**
     * Event codes handled in onEventComming; the values 11110 to 11117 are distinct from each
     * other and from the 20170724 code, so each maps to exactly one branch of the switch.
     */
    public static final int EVENT_AROUND_COMMUNITY = 11110;  //周边社区
    public static final int EVENT_MY_COMMUNITY = 11111;  //我的社区
    public static final int EVENT_INTEGRAL_RANK = 11112; //龙颜积分榜
    public static final int EVENT_MY_SUBMIT = 11113; //我提交的
    public static final int EVENT_MY_CHECK = 11114; //我审核的
    public static final int EVENT_REPORT = 11115; //我要报表
    public static final int EVENT_CREATE_COMMUNITY = 11116; //创建社区
    public static final int EVENT_FINISH = 11117;           //返回

    private PullToRefreshLayout refreshLayout;
    private PullableRecyclerView recyclerView;
    private View headerView;
    private CellDigitAdapter adapter;
    private TextView titleView;
    /**
     * Holds AppConfig.H5_BASE_URL plus the itemUrl extra; every H5 action appends a hash fragment
     * to it, so it must be set before any event is handled.
     */
    private String baseUrl; //社区化h5地址
    private AdPresenter presenter;
    /**
     * Shared client obtained from MyApplication in initLocation; it stays null until that runs,
     * and onDestroy calls stop on it unconditionally.
     */
    private LocationClient locationClient = null;
    /**
     * Assigned only in initLocation, so the first dispatchLocationCode call in initViewsAndEvents
     * depends on initLocation having run first.
     */
    private MyApplication application;

    /**
     * Pulls the location client from the application and gives it a high-accuracy, GPS-enabled
     * option in bd09ll coordinates, with address and device direction requested; it configures the
     * client but does not start it.
     */
    private void initLocation() {

        application = (MyApplication) getApplication();

        locationClient = application.getLocationClient();

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode
                (LocationClientOption.LocationMode.
                        Hight_Accuracy);
        //可选，设置定位模式

        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息

        option.setNeedDeviceDirect(true);
        //可选，设置是否需要设备方向结果

        locationClient.setLocOption(option);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true tells BaseActivity to register this activity for EventBus events, which
        // is how onEventComming receives the action codes; onDestroy reads the same flag to
        // unregister.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops location updates that the open* methods may have started, so the shared client
        // does not keep running after the screen is gone.
        locationClient.stop();

        if (isBindEventBusHere()) EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records a page view each time the screen returns to the foreground, then reloads the
        // community ads so the list reflects any change made in a pushed page.
        TrackingUtils.trackPvUv(this, "910.000.10.00.00.000.00", "page.community", "communitypage"
                , "com.ralbetra.longyan+CellDigitActivity", "androidid");
        ConfigPrefs.putValue(this, "", "com.ralbetra.longyan+CellDigitActivity");

        presenter.loadCommunityAds();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_celldigit;
    }

    @Override
    protected void initViewsAndEvents() {

        if (getIntent() != null) {
            // Reads the relative H5 path passed by the caller under itemUrl; for example an extra
            // of "x" yields baseUrl = H5_BASE_URL + "x", and opening the score ranking then loads
            // H5_BASE_URL + "x#integral_rank_list".
            baseUrl = (String) getIntent().getExtras().get("itemUrl");
            System.out.println("CellDigitActivity:initViewsAndEvents   " + baseUrl);

            baseUrl = AppConfig.H5_BASE_URL + baseUrl;
        }

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptrl_celldigit);
        recyclerView = (PullableRecyclerView) findViewById(R.id.prv_celldigit);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CellDigitAdapter(this);
        recyclerView.setAdapter(adapter);

        // Only pull-down refresh is enabled; onLoadMore is left empty because pull-up is switched
        // off.
        recyclerView.setCanPulldown(true);
        recyclerView.setCanPullup(false);


        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh dispatches the same location code and role request as the initial
                // load; the resulting 20170724 event is handled in onEventComming by reloading the
                // ads.
                application.dispatchLocationCode(20170724);
                presenter.loadRoleAuthority();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });


        // The view callbacks end the refresh spinner: showCommunity passes 0 and hands the data to
        // the adapter, while showEmpty passes 1 and leaves the adapter data as it was.
        presenter = new AdPresenter(new CommunityListView() {
            @Override
            public void showCommunity(ViewListCommunity.DataMapBean data) {
                refreshLayout.refreshFinish(0);

                adapter.setDataMap(data);
            }

            @Override
            public void showEmpty() {
                refreshLayout.refreshFinish(1);
            }

            @Override
            public void setLoadingVisible(boolean show) {
                // Forwards the presenter's loading flag straight to the adapter's report
                // visibility.
                adapter.setHideReport(show);
            }
        }, this);

        initLocation();

        application.dispatchLocationCode(20170724);
        presenter.loadRoleAuthority();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Codes not listed fall through to default and are ignored; 20170724 is the code
        // dispatched at init and on refresh, and it triggers an ad reload.
        switch (eventCenter.getEventCode()) {
            case EVENT_INTEGRAL_RANK:
                openIntegralRank();
                break;
            case EVENT_AROUND_COMMUNITY:
                openAroundCommunity();
                break;
            case EVENT_MY_COMMUNITY:
                openMyCommunity();
                break;
            case EVENT_MY_SUBMIT:
                openMySubmit();
                break;
            case EVENT_MY_CHECK:
                openMyCheck();
                break;
            case EVENT_REPORT:
                openReport();
                break;
            case EVENT_CREATE_COMMUNITY:
                openCreateCommunity();
                break;
            case EVENT_FINISH:
                finish();
                break;
            case 20170724:
                presenter.loadCommunityAds();
                break;
            default:
                break;
        }
    }

    private void openReport() {
        // Reads the stored login token with an empty-string default.
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");

        // The saved token is URL-encoded and appended to CELLREPORT. It is an empty string when
        // no token is stored.
        String encodedToken = token;
        // If UTF-8 encoding throws, encodedToken keeps the raw token, so the URL is still built.
        // Example: token "a b+c" encodes to "a+b%2Bc".
        try {
            encodedToken = URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String reportUrl = ApiConstants.CELLREPORT + encodedToken;

        System.out.println("报表地址：" + ApiConstants.CELLREPORT);


        // The click is tracked and stored with the bare CELLREPORT address, so the token never
        // appears in the tracking data.
        TrackingUtils.trackClick(this, "910.000.10.01.00.000.07", "text.digitizedreport",
                ApiConstants.CELLREPORT, "middle_list",
                "page.community", "communitypage");
        ConfigPrefs.putValue(this, "", ApiConstants.CELLREPORT);

        goWebView(reportUrl);
    }

    private void openMyCommunity() {
        // Starts location before opening the page; the page itself is chosen from the stored role
        // flags, not from the position.
        locationClient.start();

        TrackingUtils.trackClick(this, "910.000.10.01.00.000.01", "text.mycommunity", "#my_owner_community_list/1",
                "middle_list",
                "page.community", "communitypage");

        boolean isAreaAuditor = PreferenceHelper.getInstance().getBoolean("is_area_auditors", false);
        boolean isMallEmployee = PreferenceHelper.getInstance().getBoolean("is_mall_employee", false);

        System.out.println("CellDigitActivity:clickMyCell  " + isAreaAuditor + "===" + isMallEmployee);

        // Area auditors and mall employees get list mode 0 and everyone else gets mode 1; the
        // click is tracked as /1 in both cases, while ConfigPrefs records the fragment actually
        // opened.
        if (isAreaAuditor || isMallEmployee) {
            // 是商场员工或者是审核人员
            goWebView(baseUrl + "#my_owner_community_list/0");
            ConfigPrefs.putValue(this, "", "#my_owner_community_list/0");
        } else {
            goWebView(baseUrl + "#my_owner_community_list/1");
            ConfigPrefs.putValue(this, "", "#my_owner_community_list/1");
        }

    }

    private void openAroundCommunity() {

        // Without an active connected network, only a dialog is shown and neither location nor
        // navigation starts.
        if (isNetworkAvailable(this)) {
            //用户手机网络可用
            locationClient.start();

            String address = PreferenceHelper.getInstance().getString("address", "中华路甲10号");

            // A stored address equal to the literal "nullnull" is treated as missing location, and
            // the user is asked to enable GPS instead of being navigated.
            if ("nullnull".equals(address)) {
                showDialog("请开启GPS权限！");
            } else {
                TrackingUtils.trackClick(this, "910.000.10.01.00.000.02", "text.surroundingcommunity",
                        "com.ralbetra.longyan+aroundcommunityactivity", "middle_list",
                        "page.community", "communitypage");
                ConfigPrefs.putValue(this, "", "com.ralbetra.longyan+aroundcommunityactivity");

                try {
                    Intent intent = new Intent(this, AroundCommunityActivity.class);
                    // Passes the already prefixed baseUrl on, so AroundCommunityActivity receives
                    // the full H5 base rather than the relative itemUrl.
                    intent.putExtra("itemUrl", baseUrl);
                    startActivity(intent);
                } catch (Exception e) {
                    // A failed launch surfaces the exception message through the toast helper
                    // instead of crashing the screen.
                    ToastHelper.getInstance().showProgress(e.getMessage());
                }
            }
        } else {
            showDialog("当前网络不可用，请重新选择网络连接！");
        }
    }

    private void openIntegralRank() {
        TrackingUtils.trackClick(this, "910.000.10.01.00.000.03", "text.toplongyan",
                "#integral_rank_list", "middle_list",
                "page.community", "communitypage");

        ConfigPrefs.putValue(this, "", "#integral_rank_list");
        goWebView(baseUrl + "#integral_rank_list");
    }


    private void openCreateCommunity() {

        if (isNetworkAvailable(this)) {
            //用户手机网络可用
            locationClient.start();

            // Each stored location value falls back to a fixed default, so the JSON payload always
            // has every field, even before a location result has been saved.
            String longitude = PreferenceHelper.getInstance().getString("longitude", "116.40395114341614");
            String latitude = PreferenceHelper.getInstance().getString("latitude", "39.91501729388939");
            String cityname = PreferenceHelper.getInstance().getString("cityName", "北京市");
            String district = PreferenceHelper.getInstance().getString("district", "东城区");
            String address = PreferenceHelper.getInstance().getString("address", "中华路甲10号");

            if ("nullnull".equals(address)) {
                showDialog("请开启GPS权限！");
            } else {
                // The payload tells the H5 landing page to open its community_update view in
                // create mode with the current city, district, address and coordinates.
                JSONObject json = new JSONObject();
                json.put("gotoPage", "community_update");
                json.put("city", cityname);
                json.put("area", district);
                json.put("address", address);
                json.put("source", "create_community_from_home");
                json.put("longitude", longitude);
                json.put("latitude", latitude);
                json.put("action", "create");

                String str = json.toString();
                String encodeStr = null;

                try {
                    // The JSON is URL-encoded so its braces, quotes and colons survive as one
                    // fragment segment; for example "{" becomes %7B and a quote becomes %22. If
                    // encoding throws, no page opens but the click below is still tracked.
                    encodeStr = URLEncoder.encode(str, "utf-8");
                    goWebView(baseUrl + "#hybrid_landing_page/" + encodeStr);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                TrackingUtils.trackClick(this, "910.000.10.01.00.000.04", "text.creatcommunity",
                        "#hybrid_landing_page/creatcommunity", "middle_list",
                        "page.community", "communitypage");

                ConfigPrefs.putValue(this, "", "#hybrid_landing_page/creatcommunity");
            }
        } else {
            showDialog("当前网络不可用，请重新选择网络连接！");
        }
    }

    private void openMySubmit() {
        TrackingUtils.trackClick(this, "910.000.10.01.00.000.05", "text.mypursh",
                "#my_submit_list/0", "middle_list",
                "page.community", "communitypage");

        ConfigPrefs.putValue(this, "", "#my_submit_list/0");
        // Both list pages open at index 0 of their hash route.
        goWebView(baseUrl + "#my_submit_list/0");
    }

    private void openMyCheck() {
        TrackingUtils.trackClick(this, "910.000.10.01.00.000.06", "text.mycheck",
                "#my_review_list/0", "middle_list",
                "page.community", "communitypage");

        ConfigPrefs.putValue(this, "", "#my_review_list/0");
        goWebView(baseUrl + "#my_review_list/0");
    }

    private void showDialog(String msgStr) {
        // Declared final so the anonymous yes listener can capture it and dismiss the same dialog.
        final UpdateDialog dialog = new UpdateDialog(this);
        dialog.setMessage(msgStr);
        dialog.setYesButton("确定", new UpdateDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Every H5 navigation funnels through here: the full URL goes into a Bundle under the key
     * "url" and readyGo starts WebActivity with it.
     */
    public void goWebView(String url) {
        System.out.println("CellDigitActivity:goWebView   ===url===" + url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        readyGo(WebActivity.class, bundle);
    }

    private boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when a connectivity service exists, an active network is present, and
        // that network both reports isConnected and is in state CONNECTED; any missing piece
        // yields false.
        if (connectivity == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                // 判断当前网络状态是否为连接状态
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

}
