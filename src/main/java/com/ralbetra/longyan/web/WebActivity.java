/*
 * Hosts a WebView page for the app's H5 content and answers native requests coming from its pages.
 * During setup, initViewsAndEvents picks a header mode from the launching extras (news detail,
 * ad/detail title bar or none), rewrites mUrl into the address actually loaded, and registers
 * WebReceiver so broadcasts can push events and callbacks into the pages. appCall is the entry
 * point for each page request: it records the caller uuid and parameter in fields, handles share
 * and back listening itself, and hands every other action to jsMultiWebView.inject. Camera,
 * gallery, crop, barcode and location results come back through onActivityResult, which rereads
 * the stored parameter through scanForRequest and answers the stored uuid through loadJS or
 * loadJSString, first uploading or base64-encoding the image when asked. The back key moves back
 * in the main WebView or a named child WebView, closes one of them, or, while back listening is
 * on, raises a page event instead.
 */
package com.ralbetra.longyan.web;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.NativeBarBean;
import com.ralbetra.longyan.bean.WebViewBean;
import com.ralbetra.longyan.bean.information.InformationReadCount;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.common.Constants;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.information.model.impl.CollectModelImpl;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.utils.KeyboardResizeHelper;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.ErrorViewHelper;
import com.ralbetra.publictools.utils.FileDownloader;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.upload.ImageUploadManager;
import com.ralbetra.publictools.utils.upload.UploadCallback;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.UMShareAPI;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other modules can open the page by route string as
 * well as by class.
 */
@Route(path = "/app/main/web")
public class WebActivity extends BaseWebViewActivity {

    private static final String TAG = "WebActivity";

    /**
     * Points at the instance most recently created or resumed, so outside code can reach the live
     * page; onDestroy clears it only while it still points at that same instance, so a newer
     * page's reference survives an older page's destruction.
     */
    @SuppressLint("StaticFieldLeak")
    public static WebActivity webactivity = null;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on these and also on 0
     * for the location picker, so they must stay distinct from 0 and from each other.
     */
    private static final int PHOTO_REQUEST_CAREMA = 4;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 5;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 6;// 结果
    private static final int BARCODE_REQUEST = 7;

    /**
     * Image file name for the current capture, set by scanForRequest from the "filename" parameter
     * or the caller uuid and always ending in ".jpg"; the camera path is AppConfig.IMAGE_DIR plus
     * this name, and the crop path is AppConfig.CROP_DIR plus the same name.
     */
    private String PHOTO_FILE_NAME;

    /**
     * Replaced on each showErrorPage call and removed by hindErrorPage; it stays null until the
     * first error page is shown.
     */
    private ErrorViewHelper errorPagerUtils;

    /**
     * Read once when the instance is built, and only image uploads use it; initViewsAndEvents
     * reads a fresh value of its own for URL building.
     */
    private String token = PreferenceHelper.getInstance().getString("TOKEN", "");

    /**
     * Uuid of the latest appCall; camera, gallery, crop, barcode and base64 results all answer
     * this uuid, so a newer appCall that arrives before a result comes back changes where that
     * result goes.
     */
    private String muuid;//uuid回调标志
    /**
     * Raw JSON parameter of the latest appCall; scanForRequest parses it again whenever a picture
     * result arrives.
     */
    private String mParameter;
    /**
     * Alias of the child WebView that made the latest call, with empty meaning the main WebView;
     * onKeyDown decides from it which WebView the back key acts on.
     */
    private String mWebviewAlias = "";

    /**
     * Picture options refreshed by scanForRequest on every picture result; the starting values
     * match the fallbacks used there when a key is missing or has the wrong type, namely false for
     * the flags and 320 for the thumbnail edge.
     */
    private boolean base64thumbs = false;
    private boolean allowsClip = false;
    private String formname = "";
    private String uploadingurl = "";
    private boolean onlySelect = false;
    private int thumbSize = 320;
    /**
     * Where the picture request came from; it is echoed back to the page as "source" in upload and
     * cancel answers.
     */
    private String ability;
    /**
     * True means the back key navigates natively. back_listening_start sets it to false, and from
     * then on each press becomes a page event named by event_tag_key until back_listening_stop
     * sets it back.
     */
    private boolean backKeyIsOpen = true;
    private String event_tag_key;
    /**
     * Set only in ad/detail mode; showErrorPage then keeps the native title bar and passes the
     * negation of this flag to ErrorViewHelper.
     */
    private boolean isHaveNativeTitle = false;

    //资讯专用
    private FrameLayout mWebTitle;
    /**
     * Shown and hidden together with the title bar by setNativeBar.
     */
    private TextView tv_zhuangtai;
    /**
     * News detail header views; they are made visible only by isDetailForInformation, and
     * showErrorPage hides the title block and the divider line again.
     */
    private LinearLayout mLl_detailtitle_information;
    private TextView mTv_line_information;
    private TextView mTv_readcount_information;
    private TextView mTv_title_information;
    private TextView mTv_data_information;

    /**
     * Attaches KeyboardResizeHelper to this activity and publishes the instance through
     * webactivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KeyboardResizeHelper.assistActivity(this);

        webactivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the screen in front again after another one that onDestroy let go
        webactivity = this;
    }

    /**
     * Binds the header views, chooses the header mode from the intent extras, loads the rewritten
     * URL and then registers WebReceiver. When mUrl is null nothing is loaded, but the receiver is
     * still registered, which matters because onDestroy unregisters it unconditionally.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void initViewsAndEvents() {

        super.initViewsAndEvents();

        mWebTitle = (FrameLayout) findViewById(R.id.adtitle);
        tv_zhuangtai = (TextView) findViewById(R.id.tv_zhuangtai);

        //资讯专用
        mLl_detailtitle_information = (LinearLayout) findViewById(R.id.ll_detailtitle_information);
        mTv_line_information = (TextView) findViewById(R.id.tv_line_information);
        mTv_readcount_information = (TextView) findViewById(R.id.tv_readcount_information);
        mTv_title_information = (TextView) findViewById(R.id.tv_title_information);
        mTv_data_information = (TextView) findViewById(R.id.tv_data_information);

        mToolbar = (LyNavigationBar) this.findViewById(R.id.common_toolbar);

        Bundle extras = getIntent().getExtras();
        if (mUrl != null) {
            // Stays false when the intent carries no extras, so the ad title bar is not shown.
            boolean isAdwebview = false;
            if (extras != null) {
                isAdwebview = extras.getBoolean("isAdWebView");
            }
            //判断是否是资讯的跳转
            boolean isDetailforInformation = extras.getBoolean("isDetailforInformation");
            // News detail mode takes priority: when this flag is set, isADwebView is never called,
            // so the ad title bar is not configured.
            if (isDetailforInformation) {
                // A missing bean leaves the news header hidden and the share popup unbound.
                InformationWebBean mInformationWebBean = (InformationWebBean) extras.getSerializable("information");
                //初始化popu
                if (mInformationWebBean != null) {
                    isDetailForInformation(mInformationWebBean);
                }
            } else {
                //广告页或详情页
                String detailedtitle = extras.getString("detailtitle");
                isADwebView(isAdwebview, detailedtitle);
            }
            // Fresh token used only for the query strings below; it shadows the instance field of
            // the same name.
            final String token = PreferenceHelper.getInstance().getString("TOKEN", "");
            // Cast to int keeps only the low 32 bits of the millisecond clock, so the value can be
            // negative; for example 2^32 + 5 ms becomes 5. It is used only as the time query
            // value.
            int time = (int) System.currentTimeMillis();
            System.out.println("WebActivity:" + "JSMultiWebView" + "  ==url==" + mUrl);
            // Checked before the plain "#" case because both start with "#". Example:
            // "#community/home" becomes H5_BASE_URL +
            // "/longyan-common/dist/release_index.html#community/home?address=" followed by the
            // Uri-encoded address from BaseMgr.
            if (mUrl.startsWith("#community")) {// "#"->#community 增加/longyan-common/dist/release_index.html
                galeUrl(AppConfig.H5_BASE_URL + "/longyan-common/dist/release_index.html" + mUrl + "?address=" + Uri.encode(BaseMgr.getInstance().getAddress()));
            } else if (mUrl.startsWith("#")) {// "#" 增加/longyan-common/dist/release_index.html
                galeUrl(AppConfig.H5_BASE_URL + "/longyan-common/dist/release_index.html" + mUrl);
            } else if (mUrl.contains("examplecorp") && mUrl.contains("?")) {
                if (mUrl.contains("token=")) {
                    galeUrl(mUrl);
                } else {
                    galeUrl(mUrl + "&TOKEN=" + token + "&time=" + time);
                }
                System.out.println("    url=  " + mUrl);
            } else if (mUrl.startsWith("bulletin_board_detail")) {// 公告栏详情

                galeUrl(mUrl + "&TOKEN=" + token + "&time=" + time);

            } else {
                galeUrl(mUrl);
            }
        }

        // Only senders holding Constants.PERMISSION_WEB_ACTION can reach this receiver; it is
        // paired with unregisterReceiver in onDestroy.
        webReceiver = new WebReceiver();
        IntentFilter webFilter = new IntentFilter("com.longyan.web.action.result");
        registerReceiver(webReceiver, webFilter, Constants.PERMISSION_WEB_ACTION, null);

    }

    /**
     * Returns false so the base class does not bind this page to the event bus; EventCenter items
     * reach the pages through type 1 broadcasts in WebReceiver.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Closes any progress dialog when the page leaves the foreground; exceptions are logged so
     * that stopping does not fail because of it.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            dismissDragonDialog();
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    /**
     * Builds a fresh ErrorViewHelper over mWebView whose refresh action reloads the page. The
     * title bar is hidden only when ad mode set no native title, while the news header block and
     * its divider are hidden in every case.
     */
    @Override
    protected void showErrorPage(int errorType) {

        errorPagerUtils = new ErrorViewHelper(WebActivity.this, mWebView, !isHaveNativeTitle, errorType, new ErrorViewHelper.RefreshListener() {
            @Override
            public void refresh() {
                mWebView.reload();
            }
        });
        if (!isHaveNativeTitle) {
            mWebTitle.setVisibility(View.GONE);
        }
        mLl_detailtitle_information.setVisibility(View.GONE);
        mTv_line_information.setVisibility(View.GONE);
    }

    @Override
    protected void hindErrorPage() {
        if (errorPagerUtils != null) {
            errorPagerUtils.removeErrorView();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    private boolean checkPageGoBack() {
        boolean result = true;//默认
        if ((mWebView != null) && (mWebView.getUrl() != null)) {
            try {
                //返回键的策略
                String[] suffixes = MyApplication.getAppContext().getResources().getStringArray(R.array.urls_suffix);
                String curUrl = mWebView.getUrl();
                Log.i("龙眼", "curUrl:" + curUrl);
                for (String suffix : suffixes) {
                    if (curUrl.indexOf(suffix) > 0) {
                        result = false;
                        break;
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
        }
        return result;
    }

    /**
     * Entry point for each native request from a page. It stores the uuid and parameter for later
     * async answers, points jsMultiWebView at the calling alias, and saves the uuid in
     * ConfigPrefs, where the location result reads it back.
     */
    @Override
    public void appCall(String puuid, String action, String parameter, String webviewAlias) {

        System.out.println("uuid=" + puuid
                + "===action==" + action + "====parameter====" + parameter + "=====webviewAlias====" + webviewAlias);

        muuid = puuid;
        mParameter = parameter;
        //多个webview alias
        if (TextUtils.equals("open_webview_v2", action)) {
            WebViewBean webViewBean = null;
            try {
                webViewBean = new Gson().fromJson(mParameter, WebViewBean.class);
                webviewAlias = webViewBean.getAlias();
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
        }

        // Updated on every call, so the back key acts on whichever WebView called last.
        mWebviewAlias = webviewAlias;//多webview alias
        jsMultiWebView.setCaller(webviewAlias, this);


        ConfigPrefs.putValue(this, "uuid", puuid);

        switch (action) {
            case "share_to":
                actionShare(parameter);
                break;
            // Answers ok right away, then turns native back handling off; a missing event_tag_key
            // leaves the key null, which is then used in the event name.
            case "back_listening_start":
                //开启事件监听
                JSONObject obj = JSONObject.parseObject(parameter);
                event_tag_key = (String) obj.get("event_tag_key");
                JsonObject resObj = new JsonObject();
                resObj.addProperty("code", "ok");
                loadJS(puuid, resObj);
                backKeyIsOpen = false;
                break;

            // Answers ok and gives the back key its native behaviour again.
            case "back_listening_stop":
                JsonObject resObj2 = new JsonObject();
                resObj2.addProperty("code", "ok");
                loadJS(puuid, resObj2);
                backKeyIsOpen = true;
                break;

            default:
                System.out.println("WebActivity:" + "_app_call" + "  ===mUrl===" + mUrl);
                // The mode is chosen from the starting mUrl, not from the page currently shown:
                // local file or hash routes get "multi", and everything else gets an empty mode.
                if (mUrl != null && (mUrl.startsWith("file://") || mUrl.startsWith("#"))) {
                    jsMultiWebView.inject(puuid, action, parameter, webviewAlias, mPathFileNoderesource, this, mWebView, "multi");
                } else {
                    jsMultiWebView.inject(puuid, action, parameter, webviewAlias, mPathFileNoderesource, this, mWebView, "");
                }
                break;
        }
    }

    /**
     * After the normal finish, and only while MyApplication.isLowMemoryHandled and mApproval are
     * both set, runs the _regist_become_active hook in the first IWebview whose full URL starts
     * with ApiConstants.DAIBANSTARTURL. mApproval is then cleared whether or not a match was
     * found, so the hook runs at most once per flag set.
     */
    @Override
    public void finish() {
        super.finish();

        if (MyApplication.isLowMemoryHandled && mApproval) {
            try {
                List<IWebview> allIWebview = SDK.obtainAllIWebview();
                for (IWebview iweb : allIWebview) {
                    if (iweb.obtainFullUrl().startsWith(ApiConstants.DAIBANSTARTURL)) {
                        iweb.evalJS("javascript:window._regist_become_active()");
                        break;
                    }
                }

                mApproval = false;
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
        }

    }

    /*选择图片取消*/
    private void cancelSelectPic() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("resp", "");
        jsonObject.addProperty("code", "cancel");
        jsonObject.addProperty("localURL", "");
        jsonObject.addProperty("source", ability);
        loadJS(muuid, jsonObject);
    }

    // H5拍照，选择图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is first passed to UMShareAPI so share flows can complete, then dispatched
        // by request code.
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("WebActivity:" + "   =requestCode="
                + requestCode + "=resultCode=" + resultCode + "=data=" + data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Location results answer the uuid stored in ConfigPrefs rather than muuid; result
            // codes other than 2, 3 and RESULT_OK send no answer.
            case 0://位置选择

                switch (resultCode) {
                    // Sends zero coordinates and empty strings to the page.
                    case 2:

                        String uuid = ConfigPrefs.getString(this, "uuid");

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("latitude", 0.0);
                        jsonObject.addProperty("longitude", 0.0);
                        jsonObject.addProperty("location", "");
                        jsonObject.addProperty("city", "");
                        jsonObject.addProperty("district", "");
                        loadJS(uuid, jsonObject);
                        break;
                    // A place was picked; data must carry extras here, and the page receives name,
                    // address, community_id and city.
                    case 3:


                        String uuid1 = ConfigPrefs.getString(this, "uuid");

                        Bundle bundle = data.getExtras();
                        Double latitude = bundle.getDouble("latitude");
                        Double longitude = bundle.getDouble("longitude");
                        String name = bundle.getString("name");
                        String address = bundle.getString("address");
                        int community_id = bundle.getInt("community_id");
                        String city = bundle.getString("city");

                        JsonObject jsonObject1 = new JsonObject();
                        jsonObject1.addProperty("latitude", latitude);
                        jsonObject1.addProperty("longitude", longitude);
                        jsonObject1.addProperty("name", name);
                        jsonObject1.addProperty("address", address);
                        jsonObject1.addProperty("community_id", community_id);
                        jsonObject1.addProperty("city", city);
                        loadJS(uuid1, jsonObject1);

                        break;

                    // Besides answering the page, stores latitude, longitude and location under
                    // "wlat", "wlon" and "wloc" in ConfigPrefs.
                    case RESULT_OK:

                        System.out.println("WebActivity=requestCode=");
                        Bundle bundle2 = data.getExtras();
                        String district = bundle2.getString("district");
                        String city2 = bundle2.getString("city");
                        Double latitude2 = bundle2.getDouble("latitude");
                        double longitude2 = bundle2.getDouble("longitude");
                        String location = bundle2.getString("location");


                        String uuid2 = ConfigPrefs.getString(this, "uuid");
                        JsonObject jsonObject2 = new JsonObject();
                        jsonObject2.addProperty("latitude", latitude2);
                        jsonObject2.addProperty("longitude", longitude2);
                        jsonObject2.addProperty("location", location);
                        jsonObject2.addProperty("city", city2);
                        jsonObject2.addProperty("district", district);

                        ConfigPrefs.putValue(this, "wlat", latitude2);
                        ConfigPrefs.putValue(this, "wlon", Double.valueOf(longitude2));
                        ConfigPrefs.putValue(this, "wloc", location);
                        loadJS(uuid2, jsonObject2);
                        break;
                }
                break;

            case PHOTO_REQUEST_CAREMA://相机回调
                // scanForRequest runs first so the options and file name match the request that
                // started the camera.
                scanForRequest();
                if (FileDownloader.hasSdCard()) {
                    if (resultCode == RESULT_OK) {
                        String strPath = AppConfig.IMAGE_DIR + PHOTO_FILE_NAME;
                        // When cropping, the photo is cropped into CROP_DIR under the same name,
                        // and the PHOTO_REQUEST_CUT branch later reads that same path.
                        if (allowsClip) {//先判断是否裁剪
                            AppUtils.cropImage(WebActivity.this, AppConfig.CROP_DIR + PHOTO_FILE_NAME, Uri.fromFile(new File(strPath)));
                        } else {
                            System.out.println("onlySelect==" + onlySelect + "  uploadingurl=" + uploadingurl);
                            isOnlySelect(onlySelect, base64thumbs, thumbSize, formname, uploadingurl, strPath);
                        }
                    } else {
                        cancelSelectPic();
                    }
                } else {
                    // Without storage only a message is shown, and the page receives no answer.
                    ToastHelper.getInstance().showProgressDialog("未找到存储卡，无法存储照片！");
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                scanForRequest();
                // The result code is not checked here: any returned data counts as a selection,
                // and null data is answered as a cancel.
                if (null != data) {
                    Uri uri = data.getData();
                    String strPath = AppUtils.getFilePathFromUri(this, uri);
                    if (allowsClip) {//先判断是否裁剪
                        AppUtils.cropImage(WebActivity.this, AppConfig.CROP_DIR + PHOTO_FILE_NAME, uri);
                        // Returns so that the cropped file, not the original, is delivered when
                        // the crop result arrives.
                        return;
                    }
                    isOnlySelect(onlySelect, base64thumbs, thumbSize, formname, uploadingurl, strPath);
                } else {
                    cancelSelectPic();
                }

                break;
            case PHOTO_REQUEST_CUT://裁剪回调
                scanForRequest();
                if (resultCode == RESULT_OK) {
                    String strPath = AppConfig.CROP_DIR + PHOTO_FILE_NAME;
                    isOnlySelect(onlySelect, base64thumbs, thumbSize, formname, uploadingurl, strPath);
                } else {
                    cancelSelectPic();
                }
                break;
            // Null data is answered as a cancel; otherwise the scanned text is URL-encoded twice
            // before sending, for example "a b" becomes "a+b" and then "a%2Bb". Exceptions are
            // logged and no answer is sent.
            case BARCODE_REQUEST:
                try {
                    if (null == data) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("code", "cancel");
                        loadJS(muuid, jsonObject);
                    } else {
                        System.out.println("Webactivity:onActivityResult   BARCODE_REQUEST  "
                                + data.getExtras().getString("result"));

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("code", "ok");

                        String result = data.getExtras().getString("result");
                        result = URLEncoder.encode(result);
                        result = URLEncoder.encode(result);
                        jsonObject.addProperty("value", result);
                        loadJS(muuid, jsonObject);
                    }

                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
        }
    }

    /**
     * 返回按键事件，点击android的返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backKeyIsOpen) {
                System.out.println("WebActivity:onKeyDown   mUrl   " + mUrl);
                // For local file or hash routes, the WebView that receives back is resolved from
                // the alias list stored in Hawk under "multiview_alias".
                if (mUrl != null && (mUrl.startsWith("file://") || mUrl.startsWith("#"))) {
                    try {
                        System.out.println("WebActivity:onKeyDown   mWebviewAlias   0  " + mWebviewAlias);
                        ArrayList<String> alias = Hawk.get("multiview_alias", new ArrayList<String>());
                        // An alias found in the list is kept; otherwise the last list entry is
                        // taken. Example: with list [a, b], alias "a" stays "a", while "" or "x"
                        // becomes "b"; an empty list leaves the alias unchanged.
                        for (int i = 0; i < alias.size(); i++) {
                            if (TextUtils.equals(mWebviewAlias, alias.get(i))) {
                                break;
                            }
                            if (i == alias.size() - 1) {
                                mWebviewAlias = alias.get(i);
                            }
                        }
                        System.out.println("WebActivity:onKeyDown   mWebviewAlias   1  " + mWebviewAlias);
                        // No alias means the main WebView: go back when history exists and
                        // checkPageGoBack allows it, otherwise finish.
                        if (mWebviewAlias == null || TextUtils.equals("", mWebviewAlias)) {
                            System.out.println("WebActivity:onKeyDown   mWebviewAlias   4");
                            if (mWebView.canGoBack()) {
                                if (checkPageGoBack()) {
                                    System.out.println("WebActivity:onKeyDown   mWebviewAlias   5");
                                    mWebView.goBack();
                                } else {
                                    System.out.println("WebActivity:onKeyDown   mWebviewAlias   6");
                                    finish();
                                }
                            } else {
                                System.out.println("WebActivity:onKeyDown   mWebviewAlias   7");
                                finish();
                            }
                        } else {
                            // A named child goes back in its own history or is closed through
                            // jsMultiWebView; checkPageGoBack still reads the main mWebView's URL.
                            // An alias with no child WebView finishes the activity.
                            WebView webviewAlias = jsMultiWebView.getChildWebview(mWebviewAlias);
                            System.out.println("WebActivity:onKeyDown   mWebviewAlias   0");
                            if (webviewAlias != null) {
                                if (webviewAlias.canGoBack()) {
                                    if (checkPageGoBack()) {
                                        System.out.println("WebActivity:onKeyDown   mWebviewAlias   1");
                                        webviewAlias.goBack();
                                    } else {
                                        System.out.println("WebActivity:onKeyDown   mWebviewAlias   2");
                                        jsMultiWebView.closeWeb(mWebviewAlias);
                                    }
                                } else {
                                    System.out.println("WebActivity:onKeyDown   mWebviewAlias   3");
                                    jsMultiWebView.closeWeb(mWebviewAlias);
                                }
                            } else {
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        // Errors are only printed; the key still counts as handled.
                        System.out.println("WebActivity:onKeyDown   mWebviewAlias    8" + e.getMessage());
                    }

                } else {
                    //网页回退
                    if (mWebView.canGoBack()) {
                        //返回键的对场景的判断逻辑
                        boolean pageGoBack = checkPageGoBack();
                        if (pageGoBack) {
                            mWebView.goBack();
                        } else {
                            finish();
                        }

                    } else {
                        finish();
                    }
                }

                // Consumed, so the system's default back behaviour never runs.
                return true;
            } else {
                //通知事件
                loadJSEventKey(event_tag_key);
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivers a back event: local file and hash routes go through jsMultiWebView, and other pages
     * get a jQuery window trigger, for example key "home" gives
     * $(window).trigger('back-event-home'). The key is inserted without escaping, and the page
     * needs $ defined.
     */
    public void loadJSEventKey(String key) {
        System.out.println("WebActivity:loadJSEventKey   " + mUrl);
        if (mUrl != null && (mUrl.startsWith("file://") || mUrl.startsWith("#"))) {
            jsMultiWebView.multiWebviewJSEventKey(key);
        } else if (mWebView != null) {
            mWebView.loadUrl("javascript:" + "$(window).trigger(" + "'back-event-" + key + "')");
        }
    }


    /**
     * 解析拍照、选图的参数，如
     * {"onlySelect": true,"base64thumbs": true,"url": "上传地址","name": "file"}
     */
    private void scanForRequest() {
        JSONObject obj = JSONObject.parseObject(mParameter);
        onlySelect = obj.getBooleanValue("onlySelect");//只是选择
        uploadingurl = (String) obj.get("url");//上传路径
        formname = (String) obj.get("name");//上传表单名字
        PHOTO_FILE_NAME = (String) obj.get("filename");//图片名字
        try {
            base64thumbs = (boolean) obj.get("base64thumbs");//是否需要返回base64字符
        } catch (Exception e) {
            base64thumbs = false;
        }
        try {
            allowsClip = obj.getBoolean("allowsClip");//是否需要裁剪
        } catch (Exception e) {
            allowsClip = false;
        }
        try {
            thumbSize = (int) obj.get("thumbSize");//压缩设定边长
        } catch (Exception e) {
            thumbSize = 320;
        }
        if (PHOTO_FILE_NAME != null && PHOTO_FILE_NAME.length() != 0) {
            PHOTO_FILE_NAME += ".jpg";
        } else {
            PHOTO_FILE_NAME = muuid + ".jpg";
        }
        ability = (String) obj.get("ability");//哪里来的选择图片
    }

    /**
     * Completes a picture request for strPath. With onlySelect it answers the local path, adding
     * base64 on a worker thread when asked; otherwise it uploads with the instance token and
     * answers resp (the parsed server JSON), code, localURL and source, or code "upload_error" on
     * failure.
     */
    private void isOnlySelect(boolean onlySelect, boolean base64thumbs, int thumbSize, String formname, String uploadingurl, String strPath) {
        if (onlySelect) {
            // 只返回路径
            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("localURL", strPath);
            jsonObject.addProperty("code", "ok");

            if (base64thumbs) {
                // 返回压缩后base64字符
                ImageThread runnable = new ImageThread();
                runnable.setFilePath(strPath, jsonObject);
                Thread thread = new Thread(runnable);
                showDragonDialog(false, "解析中...");
                thread.start();
            } else {
                //直接放回路径
                loadJSString(muuid, jsonObject.toString());
            }
        } else {
            // 需要上传图片
            showDragonDialog(true, "图片上传中...");
            // The upload callbacks use strPath and ability as they are when the callback runs;
            // ability can change if another picture result arrives before it.
            ImageUploadManager.getInstance().upload(strPath, formname, token, uploadingurl, new UploadCallback() {
                @Override
                public void getUrlSuccess(String value) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    // The success value must be a JSON object; it is nested as an object under
                    // "resp", not sent as a string.
                    JsonObject result = parser.parse(value).getAsJsonObject();  //创建JsonObject对象
                    Map<String, Object> resMap = new HashMap<String, Object>();
                    resMap.put("resp", result);
                    resMap.put("code", "ok");
                    resMap.put("localURL", strPath);
                    resMap.put("source", ability);

                    if (base64thumbs) {
                        // 返回压缩后base64字符
                        ImageThread runnable = new ImageThread();
                        runnable.setFilePath(strPath, new Gson().toJsonTree(resMap).getAsJsonObject());
                        Thread thread = new Thread(runnable);
                        showDragonDialog(false, "解析中...");
                        thread.start();
                    } else {
                        // Serialises the map with "resp" as nested JSON; the answer goes to muuid
                        // as it stands when the callback runs.
                        Gson gson2 = new GsonBuilder().enableComplexMapKeySerialization().create();
                        System.out.println("downpic url=   " + "jsonObject.toString()   " + gson2.toJson(resMap));

                        loadJSString(muuid, gson2.toJson(resMap));
                        dismissDragonDialog();
                    }
                }

                @Override
                public void getUrlFailed(String value) {
                    JsonObject resp = new JsonObject();
                    resp.addProperty("resp", "");
                    resp.addProperty("code", "upload_error");
                    resp.addProperty("localURL", strPath);
                    resp.addProperty("source", ability);
                    loadJSString(muuid, resp.toString());
                    dismissDragonDialog();
                }
            });
        }
    }

    /**
     * In ad mode, shows the title bar with detailtitle. Back walks the WebView history before
     * finishing only when the title contains "ELN"; any other title hides the back button and
     * finishes. The title "节日福利" also adds a right button that opens another WebActivity on the
     * "#feedback/from_login" route.
     */
    private void isADwebView(boolean isAdwebview, String detailedtitle) {
        if (isAdwebview) {//判断是否显示广告页面或者详情页
            isHaveNativeTitle = true;
            mWebTitle.setVisibility(View.VISIBLE);
            mToolbar.setBackVisible(true);
            mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
                @Override
                public void onTitleBarBackClick(View view) {
                    if (detailedtitle.contains("ELN")) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();//返回键的对场景的判断逻辑
                        } else {
                            finish();
                        }
                    } else {
                        mToolbar.setBackVisible(false);
                        finish();
                    }
                }
            });

            // Pads the toolbar guide view for the status bar so the title is not drawn under it.
            ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
            mToolbar.setTitlText(detailedtitle);

            //节日福利页显示意见反馈按钮
            if (TextUtils.equals("节日福利", detailedtitle)) {
                mToolbar.setTitleBarOkVisible(true);
                mToolbar.setTitleBarOkText("意见反馈");

                mToolbar.setOnTitleBarOkClickListener(new LyNavigationBar.TitleBarOkClickListener() {
                    @Override
                    public void onTitleBarOkClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("url", "#feedback/from_login");
                        gotoNetPager(bundle, WebActivity.class);
                    }
                });
            }

        }
    }

    /**
     * Starts activity c with the bundle as its extras; for WebActivity the "url" extra then goes
     * through the hash rewrite in the new page's initViewsAndEvents.
     */
    private void gotoNetPager(Bundle bundle, Class<?> c) {

        Intent intent = new Intent(this, c);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 显示或隐藏原生标题栏
     *
     * @param show  显示不显示
     * @param param NativeBarBean 的 JSON：标题、左右按钮的图标及其点击事件名
     */
    public void setNativeBar(boolean show, final String param) {
        if (show) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    System.out.println("WebActivity:setNativeBar  ");
                    tv_zhuangtai.setVisibility(View.VISIBLE);
                    mWebTitle.setVisibility(View.VISIBLE);
                    final NativeBarBean nativeBarBean = new Gson().fromJson(param, NativeBarBean.class);
                    if ((nativeBarBean.getTitle() != null) && !TextUtils.equals("", nativeBarBean.getTitle())) {  //标题
                        mToolbar.setTitlText(nativeBarBean.getTitle());
                        mToolbar.setTitleVisible(true);
                    } else {
                        mToolbar.setTitleVisible(false);
                    }
                    if (nativeBarBean.isVisibleLeftButton()) {  //左边的按钮显示
                        if (TextUtils.equals("back", nativeBarBean.getIconLeftButton())) {
                            mToolbar.setBackResource(R.mipmap.icon_back);
                            mToolbar.setBackVisible(true);
                        } else if (TextUtils.equals("more", nativeBarBean.getIconLeftButton())) {
                            mToolbar.setBackResource(R.mipmap.icon_more);
                            mToolbar.setBackVisible(true);
                        } else if (TextUtils.equals("plus", nativeBarBean.getIconLeftButton())) {
                            mToolbar.setBackResource(R.mipmap.icon_plus);
                            mToolbar.setBackVisible(true);
                        } else {
                            mToolbar.setBackVisible(false);
                        }
                        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
                            @Override
                            public void onTitleBarBackClick(View v) {
                                // A click is routed like back events: local file and hash routes
                                // go through jsMultiWebView, and other pages trigger a jQuery
                                // window event named by the bean.
                                if (mUrl != null && (mUrl.startsWith("file://") || mUrl.startsWith("#"))) {
                                    jsMultiWebView.multiWebviewJSNativeBar(nativeBarBean.getEventClickOnLeftButton());
                                } else {
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:" + "$(window).trigger(" + "'" + nativeBarBean.getEventClickOnLeftButton() + "')");
                                    }
                                }
                            }
                        });
                    } else {
                        mToolbar.setBackVisible(false);
                    }

                    if (nativeBarBean.isVisibleRightButton()) { //右边按钮显示
                        if (TextUtils.equals("back", nativeBarBean.getIconRightButton())) {
                            mToolbar.setButtonRightResource(R.mipmap.icon_back);
                            mToolbar.setButtonRightVisible(true);
                        } else if (TextUtils.equals("more", nativeBarBean.getIconRightButton())) {
                            mToolbar.setButtonRightResource(R.mipmap.icon_more);
                            mToolbar.setButtonRightVisible(true);
                        } else if (TextUtils.equals("plus", nativeBarBean.getIconRightButton())) {
                            mToolbar.setButtonRightResource(R.mipmap.icon_plus);
                            mToolbar.setButtonRightVisible(true);
                        } else {
                            mToolbar.setButtonRightVisible(false);
                        }
                        mToolbar.setOnButtonRightClickListener(new LyNavigationBar.OnButtonRightClickListener() {
                            @Override
                            public void onButtonRightClick(View v) {
                                if (mUrl != null && (mUrl.startsWith("file://") || mUrl.startsWith("#"))) {
                                    jsMultiWebView.multiWebviewJSNativeBar(nativeBarBean.getEventClickOnRightButton());
                                } else {
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:" + "$(window).trigger("
                                                + "'" + nativeBarBean.getEventClickOnRightButton() + "')");
                                    }
                                }
                            }
                        });
                    } else {
                        mToolbar.setButtonRightVisible(false);
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_zhuangtai.setVisibility(View.GONE);
                    mWebTitle.setVisibility(View.GONE);
                }
            });
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /**配置改变时关闭分享面板 */
        mShareAction.close();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        /**保存分享的相关信息 */
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


    //资讯

    private void isDetailForInformation(final InformationWebBean mInformationWebBean) {
        initPopu(mInformationWebBean.isShareStatus(), mInformationWebBean.getId(), mInformationWebBean.getDetailTitle(), mInformationWebBean.getSummary(), mInformationWebBean.getShareUrl(), mInformationWebBean.getCover());

        //读取次数
        String url = ApiConstants.GET_READCOUNT;
        Map<String, Object> params = new HashMap<>();

        params.put("serialNumber", mInformationWebBean.getSerialNumber());
        // The read count fills in later; HTTP errors are ignored and parse errors are only logged,
        // so the count text stays as laid out.
        HttpUtils.getInstance().request(1, url, params, this, new HttpCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                System.out.println("InformationWebActivity:" + "isDetailforInformation" + "    ====result==== " + result);
                Gson gson = new Gson();
                try {
                    InformationReadCount informationReadCount = gson.fromJson(result, InformationReadCount.class);
                    int readNumber = informationReadCount.getDataMap().getReadCount();
                    mTv_readcount_information.setText(readNumber + "");
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }

            }

            @Override
            public void onError(HttpError error) {

            }
        });

        mWebTitle.setVisibility(View.VISIBLE);
        mLl_detailtitle_information.setVisibility(View.VISIBLE);
        mTv_line_information.setVisibility(View.VISIBLE);

        mToolbar.setTitlText("资讯详情");
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mTv_title_information.setText(mInformationWebBean.getDetailTitle());
        mTv_data_information.setText(mInformationWebBean.getData());
        mToolbar.setBackVisible(true);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        mToolbar.setIvShareVisible(true);
        mToolbar.setOnIvShareClickListener(new LyNavigationBar.OnIvShareClickListener() {
            @Override
            public void onIvShareClick(View v) {

                showPop();

                System.out.println("InformationWebActivity:isDetailForInformation" + "" + "" + "    " + mInformationWebBean.toString());
            }
        });
    }

    /**
     * Toggled only by showPop; a click on the mask view closes the popup only while it is shown.
     */
    private boolean popIsshown = false;
    private RelativeLayout popu_gongneg_parent;
    private FrameLayout popu_zhezhao;

    /**
     * Binds the mask, collect and share actions; each action first calls showPop to close the
     * popup before doing its work.
     */
    private void initPopu(boolean shareStatus, final int travelId, final String detailtitle, final String data, final String mShareUrl, final String imageLogo) {
        popu_zhezhao = (FrameLayout) findViewById(R.id.popu_zhezhao);
        popu_zhezhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popIsshown) {
                    showPop();
                }
            }
        });

        popu_gongneg_parent = (RelativeLayout) findViewById(R.id.popu_gongneg_parent);

        LinearLayout popu_gongneg_shoucang = (LinearLayout) findViewById(R.id.popu_gongneg_shoucang);
        LinearLayout popu_gongneg_fenxiang = (LinearLayout) findViewById(R.id.popu_gongneg_fenxiang);
        TextView pop_line = (TextView) findViewById(R.id.pop_tv_line);

        //收藏事件
        popu_gongneg_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPop();

                CollectModelImpl CollectModelImpl = new CollectModelImpl();
                // Posts the item id as a string with type "1"; success and error show a toast, and
                // exceptions are ignored.
                CollectModelImpl.collectInformation(travelId + "", "1", new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String value) {
                        ToastHelper.getInstance().showAppProgress(WebActivity.this, true, "收藏成功");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastHelper.getInstance().showAppProgress(WebActivity.this, false, msg);
                    }

                    @Override
                    public void onException(String value) {

                    }
                });
            }
        });

        //分享事件
        if (shareStatus) {
            popu_gongneg_fenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showPop();

                    mUMInstance.shareWithParams(mShareAction, mShareListener, WebActivity.this, detailtitle, data, "", mShareUrl, imageLogo, "");
                }
            });
        } else {
            popu_gongneg_fenxiang.setVisibility(View.GONE);
            pop_line.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the popup: hiding slides it from 0 up to minus one of its own heights, and showing
     * slides it from minus one down to 0, each over 200 ms. Outside news mode the container is
     * never bound, so nothing happens and the flag does not change.
     */
    private void showPop() {

        TranslateAnimation animation;
        if (popIsshown) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        }
        animation.setDuration(200);

        if (popu_gongneg_parent != null) {
            popu_gongneg_parent.setAnimation(animation);
            popu_gongneg_parent.setVisibility(popIsshown ? View.GONE : View.VISIBLE);
            popu_zhezhao.setVisibility(popIsshown ? View.GONE : View.VISIBLE);

            popIsshown = !popIsshown;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy; the receiver is registered in initViewsAndEvents.
        unregisterReceiver(webReceiver);
        if (webactivity == this) {
            webactivity = null;
        }

        super.onDestroy();
    }

    private WebReceiver webReceiver;

    /**
     * Type 1 forwards a serialized EventCenter to the pages. Type 2 calls _app_callback with the
     * escaped uuid and data. A missing type reads as 0 and is ignored.
     */
    public class WebReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                if (intent.getIntExtra("type", 0) == 1) {
                    EventCenter eventCenter = (EventCenter) intent.getSerializableExtra("data");
                    jsMultiWebView.onEventComming(eventCenter);
                }

                if (intent.getIntExtra("type", 0) == 2) {
                    String urlll = "javascript:_app_callback('" + escapeJsString(intent.getStringExtra("uuid")) + "','" + escapeJsString(intent.getStringExtra("data")) + "')";
                    jsMultiWebView.webviewGoUrl(urlll);
                }

            }

        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Created with the activity on the main thread, so its messages run there; it ignores
     * msg.what, answers muuid with the JSON built by ImageThread, and closes the progress dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            JsonObject jsonObject = (JsonObject) message.obj;
            Gson gson2 = new GsonBuilder().enableComplexMapKeySerialization().create();
            System.out.println("downpic url=   " + "jsonObject.toString()1   " + gson2.toJson(jsonObject));
            System.out.println("downpic url=   " + "jsonObject.toString()2   " + jsonObject.toString());

            loadJSString(muuid, gson2.toJson(jsonObject));
            dismissDragonDialog();
        }
    };

    /**
     * Encodes the file to base64 at the activity's current thumbSize off the main thread, adds it
     * to the answer as "base64data", and posts it to mHandler; with an empty path nothing is
     * posted.
     */
    private class ImageThread implements Runnable {

        private String filePath;
        private JsonObject jsonObject;

        public void setFilePath(String filePath, JsonObject jsonObject) {
            this.filePath = filePath;
            this.jsonObject = jsonObject;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(filePath)) {
                String base64thumbs = ImageUtils.encodeImageToBase64(filePath, thumbSize);
                // 耗时的图片压缩完成后，交给handler在主线程回调
                Message msg = Message.obtain();
                msg.what = 101;
                jsonObject.addProperty("base64data", base64thumbs);
                msg.obj = jsonObject;
                mHandler.sendMessage(msg);
            }
        }
    }

}
