/*
 * Carries requests from web pages to native Android features and sends the answers back to the
 * page. inject receives each request: its url argument names the action and its action argument is
 * the page's callback id, stored in muuid. A switch then routes the request to location
 * broadcasts, screen navigation, dialogs, toasts, loading spinners, timers, image picking and
 * upload, scanning or file download. Answers go out through webviewGoUrl as a
 * javascript:_app_callback(id, json) call. In multi-view mode that call is aimed at the child view
 * found by currentAlias, otherwise at the stored WebView. Location answers arrive later through
 * onEventComming, after inject has stored the activity and web view.
 */
package com.ralbetra.longyan.web;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.cache.storage.CacheUtils;
import com.ralbetra.longyan.bean.AddressBean;
import com.ralbetra.longyan.bean.CreateAdressLocationBean;
import com.ralbetra.longyan.bean.NativeBarBean;
import com.ralbetra.longyan.bean.ParametBean;
import com.ralbetra.longyan.bean.SearchAddressLocationBean;
import com.ralbetra.longyan.bean.WebViewBean;
import com.ralbetra.longyan.common.ActivityNavigation;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.web.CommonWebView;
import com.ralbetra.longyan.meeting.ListForMeetingHelper;
import com.ralbetra.longyan.ui.activity.account.LoginActivity;
import com.ralbetra.longyan.ui.activity.community.MapSelectPointActivity;
import com.ralbetra.longyan.ui.activity.community.SearchCommunityLocationActivity;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.FileDownloader;
import com.ralbetra.publictools.utils.ImagePickerBridge;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.utils.dialog.UpdateDialog;
import com.ralbetra.publictools.utils.imagebrowser.ViewPagerActivity;
import com.ralbetra.publictools.utils.selector.SelecterHelper;
import com.ralbetra.publictools.utils.timer.TimerJsBridge;
import com.ralbetra.publictools.utils.upload.ImageUploader;
import com.google.gson.Gson;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Inherits mIsMulti and children from JSMultiWebView. The value "multi" in mIsMulti means replies
 * and widgets target a child view picked by alias rather than the WebView passed to inject.
 */
public class JSActionBridge extends JSMultiWebView {

    public static final String TAG = "JSActionBridge";
    /**
     * Action names compared with the url argument of inject. Each constant has its own case in the
     * switch, so a renamed constant changes which page requests are understood.
     */
    private static final String ACTION_ROUTER_TO_NATIVE = "router_to_native";
    private static final String ACTION_ROUTER_TO_NATIVE_PAGE = "router_to_native_page";
    private static final String ACTION_TRANSFER = "transfer";
    private static final String ACTION_COMMUNITY_ADDRESS_LOCATION = "community_address_location";
    private static final String ACTION_COMMUNITY_SEARCH = "community_search";
    private static final String ACTION_OPEN_WEBVIEW = "open_webview";
    private static final String ACTION_NATIVE_DOWNLOAD_FILE = "native-open-download-file";
    private static final String VIEW_NATIVE_IMAGE = "view_native_image";
    private static final String OPEN_LOADING = "open_loading";
    private static final String CLOSE_LOADING = "close_loading";
    private static final String OPEN_TOAST = "open_toast";
    private static final String OPEN_SCAN = "open_scan";
    private static final String CLOSE_SCAN = "close_scan";
    private static final String OPEN_DIALOG = "open_dialog";
    private static final String CLOSE_DIALOG = "close_dialog";
    private static final String IMAGE_PICKER = "image_picker";
    private static final String IMAGE_UPLOAD = "image_upload";
    private static final String ACTION_OPEN_SELECTER = "open_selecter";
    private static final String ACTION_ZHANGE_BADGE = "change_badge";
    private static final String ACTION_CREATE_COMMUNITY = "create_community";
    private static final String ACTION_LOCATIONANDDISTANCE = "locationAndDistance";
    private static final String ACTION_LOCATION = "location";
    private static final String START_COUNT = "start_count_down";
    private static final String STOP_COUNT = "stop_count_down";
    private static final String STOP_ALL_COUNT = "stop_all_count_down";
    private static final String SETTING_NAVIGATION_BAR = "setting_navigation_bar";
    private static final String ACTION_GET_DEVICEINFO = "getDeviceInfo";
    /**
     * Values for the "type" extra of the broadcasts sent on the "com.longyan.web.action" channel,
     * telling a location request apart from a transfer request.
     */
    public static final int LOCAL_ACTION = 1;
    public static final int TRANSFER_ACTION = 2;
    private Activity mActivity;
    private Context mContext;
    /**
     * Set to true each time a confirm dialog opens and cleared after the first back-key cancel
     * reply, so a single back press sends only one "cancel" callback even though the key listener
     * sees both key-down and key-up.
     */
    private boolean mConfirm = false;
    private WebView mWebView;
    private UpdateDialog mVersionUpdateDialog;
    private ExitConfirmDialog mSelfDialog;
    /**
     * Start point from the last locationAndDistance request, kept until onEventComming measures
     * the distance from here to the reported position.
     */
    private double longitude;
    private double latitude;
    /**
     * Callback id of the most recent request. Every reply reads it at send time, so a newer
     * request replaces the id that an open dialog or a pending location answer will use.
     */
    private String muuid;
    /**
     * True only between a successfully parsed locationAndDistance request and the first matching
     * location event. This keeps stray events with that code from producing distance replies.
     */
    private boolean islocationAndDistance = false;
    /**
     * Alias of the child view that replies and widgets target in multi-view mode. It is set from
     * activityName in inject and may be replaced by reloadCurrentAlias.
     */
    private String currentAlias;

    /**
     * All setup happens in the parent. The fields of this class stay empty until the first inject
     * call.
     */
    public JSActionBridge(CommonWebView webview, WebViewBean webViewBean, ViewGroup layout) {
        super(webview, webViewBean, layout);
    }


    /**
     * The parent's inject runs first, then the request context is stored. currentAlias takes the
     * activityName argument, not alias, and mActivity and mWebView must be set before any reply
     * can go out through webviewGoUrl.
     */
    @Override
    public void inject(String action, String url, String parameter, String activityName, String schema, Activity activity, WebView webview, String alias) {
        super.inject(action, url, parameter, activityName, schema, activity, webview, alias);
        this.currentAlias = activityName;
        this.mWebView = webview;
        this.muuid = action;
        this.mActivity = activity;
        // The action name is in url. It must not be null, because a switch on a null String throws
        // NullPointerException, and unknown names fall through to default and do nothing.
        switch (url) {
            case ACTION_LOCATION:
                localAction(action, activity);
                break;
            case ACTION_TRANSFER:
                transferAction(action, parameter);
                break;
            case ACTION_LOCATIONANDDISTANCE:
                localInstansAction(action, parameter, activity);
                break;
            case ACTION_ROUTER_TO_NATIVE:
                // Closes the hosting activity, which returns the user to the native screen below
                // it.
                activity.finish();
                break;
            case ACTION_ROUTER_TO_NATIVE_PAGE:
                routToNativeAction(parameter, activity);
                break;
            case ACTION_COMMUNITY_ADDRESS_LOCATION:
                community_address_location(parameter, activity);
                break;
            case ACTION_COMMUNITY_SEARCH:
                community_search(parameter, activity);
                break;
            case ACTION_OPEN_WEBVIEW:
                open_webview(parameter, activity);
                break;
            case ACTION_NATIVE_DOWNLOAD_FILE:
                native_open_download_file(parameter, activity);
                break;
            case VIEW_NATIVE_IMAGE:
                open_native_viewpageActivity(parameter, activity);
                break;
            // In multi mode the picker is bound to the child view for currentAlias. If no child
            // has that alias, nothing happens and the page gets no reply. Any failure is logged
            // rather than thrown back into the bridge.
            case IMAGE_PICKER:
                try {
                    if (TextUtils.equals(mIsMulti, "multi")) {
                        CommonWebView view = children.getByAlias(currentAlias);
                        if (view != null) {
                            new ImagePickerBridge().pickImage(parameter, activity, view, action);
                        }
                    } else {
                        new ImagePickerBridge().pickImage(parameter, activity, webview, action);
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
            case ACTION_OPEN_SELECTER:
                try {
                    if (TextUtils.equals(mIsMulti, "multi")) {
                        CommonWebView view = children.getByAlias(currentAlias);
                        if (view != null) {
                            new SelecterHelper().show(action, parameter, activity, view);
                        }
                    } else {
                        new SelecterHelper().show(action, parameter, activity, webview);
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
            case OPEN_LOADING:
                open_loading(parameter, activity);
                break;
            case CLOSE_LOADING:
                close_loading();
                break;
            case OPEN_TOAST:
                open_toast(parameter, activity);
                break;
            case IMAGE_UPLOAD:
                // The uploader gets the callback id and a loader that sends its result URLs
                // through webviewGoUrl, so the upload result reaches whichever view is current
                // when it finishes.
                new ImageUploader().uploadImage(parameter, activity,muuid,new ImageUploader.UrlLoader() {
                    @Override
                    public void loadUrl(String url) {
                        webviewGoUrl(url);
                    }
                });
                break;
            case OPEN_SCAN:
                // Starts the scanner with request code 7. The scan result comes back to this
                // activity's onActivityResult under that code.
                Intent intent = new Intent(activity, CaptureActivity.class);
                activity.startActivityForResult(intent, 7);
                break;
            case CLOSE_SCAN:
                try {
                    // Uses the scanner's static instance. Any exception here, for example when no
                    // scanner screen is open, is logged and ignored.
                    CaptureActivity.instance.finish();
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
            case OPEN_DIALOG:
                open_dialog(parameter, activity);
                break;
            case CLOSE_DIALOG:
               close_dialog();
                break;

            // The timer start, stop and stop-all cases target views the same way as the image
            // picker: in multi mode they use the child for currentAlias and skip quietly if it is
            // missing, otherwise they use the WebView passed in.
            case START_COUNT:
                try {
                    if (TextUtils.equals(mIsMulti, "multi")) {
                        CommonWebView view = children.getByAlias(currentAlias);
                        if (view != null) {
                            TimerJsBridge.getInstance().startTimerFromJson(activity, view, action, parameter);
                        }
                    } else {
                        TimerJsBridge.getInstance().startTimerFromJson(activity, webview, action, parameter);
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
            case STOP_COUNT:
                try {
                    if (TextUtils.equals(mIsMulti, "multi")) {
                        CommonWebView view = children.getByAlias(currentAlias);
                        if (view != null) {
                            TimerJsBridge.getInstance().cancelTimerFromJson(activity, view, action, parameter);
                        }
                    } else {
                        TimerJsBridge.getInstance().cancelTimerFromJson(activity, webview, action, parameter);
                    }

                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
            case STOP_ALL_COUNT:
                try {
                    if (TextUtils.equals(mIsMulti, "multi")) {
                        CommonWebView view = children.getByAlias(currentAlias);
                        if (view != null) {
                            TimerJsBridge.getInstance().cancelAllTimers(activity, view, action);
                        }
                    } else {
                        TimerJsBridge.getInstance().cancelAllTimers(activity, webview, action);
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
            case SETTING_NAVIGATION_BAR:
                // The parameter must parse into a NativeBarBean. When visible is true the whole
                // JSON is passed to the static WebActivity instance; otherwise the bar is hidden
                // and an empty string is passed.
                Gson gson = new Gson();
                NativeBarBean nativeBarBean = gson.fromJson(parameter, NativeBarBean.class);
                boolean visible = nativeBarBean.isVisible(); // 是否显示
                if (visible) {
                    WebActivity.webactivity.setNativeBar(true, parameter);
                } else {
                    WebActivity.webactivity.setNativeBar(false, "");
                }

                // In multi mode the bar settings are also kept per alias in the cached
                // "multiview_nativebar" map. The map is read, updated and written back, so the
                // last setting for each alias wins.
                if (TextUtils.equals(mIsMulti, "multi")) {
                    System.out.println("JSMultiWebView:inject  ===SETTING_NAVIGATION_BARalias==="+currentAlias+"==="+parameter);
                    HashMap<String, String> alis_nativeBar = CacheUtils.get("multiview_nativebar", new HashMap<String, String>());
                    alis_nativeBar.put(currentAlias, parameter);
                    CacheUtils.put("multiview_nativebar", alis_nativeBar);
                }
                break;

            // create_community and change_badge are accepted and deliberately do nothing, so pages
            // that send them get no reply.
            case ACTION_CREATE_COMMUNITY:
                break;
            case ACTION_ZHANGE_BADGE:
                break;
            case ACTION_GET_DEVICEINFO:
                // Replies right away with device data. The JSON goes inside a single-quoted
                // JavaScript string literal along with the id stored in muuid.
                JSONObject appInformation = getAppInformation(mActivity);
                String s = "javascript:_app_callback('" + muuid + "','" + appInformation.toJSONString() + "')";
                System.out.println("JSMultiWebView:inject  url "+s);
                webviewGoUrl(s);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the device description that the page requests. Any exception part-way through is
     * swallowed, so the caller gets the keys filled so far. Screen sizes are sent as strings, for
     * example a 1080-pixel width becomes "1080". The "city" key carries the stored "country"
     * preference.
     */
    public JSONObject getAppInformation(Activity context) {
        JSONObject object=new JSONObject();
        try {
            object.put("os","Android");
            object.put("browser","app");
            int x=DeviceUtils.getScreenWidth(context);
            int y=DeviceUtils.getScreenHeight(context);
            object.put("prixelX",x+"");
            object.put("prixelY",y+"");
            String country = PreferenceHelper.getInstance().getString("country", "");
            String province = PreferenceHelper.getInstance().getString("province", "");
            object.put("province",province);
            object.put("city",country);
            object.put("osVersion", Build.VERSION.RELEASE);
            String brand = Build.BRAND;//手机厂商
            String model = Build.MODEL;
            object.put("deviceBrand",brand);
            object.put("deviceModel",model);
            object.put("deviceID",DeviceUtils.getDeviceId());
        } catch(Exception e) {

        }
        return object;
    }


    /**
     * Reads userID from the JSON parameter and broadcasts it with TRANSFER_ACTION and the callback
     * id as "uuid". The receiver of that broadcast is responsible for any reply.
     */
    private void transferAction(String action, String parameter) {
        JSONObject jsonObject = JSONObject.parseObject(parameter);
        String userId=jsonObject.getString("userID");
        Intent intent = new Intent();
        intent.setAction("com.longyan.web.action");
        intent.putExtra("type", TRANSFER_ACTION);
        intent.putExtra("userId", userId);
        intent.putExtra("uuid", action);
        mActivity.sendBroadcast(intent);
    }

    /**
     * Asks for the current location by broadcast. The answer comes back as an EventCenter event
     * with the same event code, and onEventComming replies under muuid.
     */
    private void localAction(String action, Activity activity) {
        Intent intent = new Intent();
        intent.setAction("com.longyan.web.action");
        intent.putExtra("type", LOCAL_ACTION);
        intent.putExtra("eventCode", 20170503);

        mActivity.sendBroadcast(intent);
        muuid = action;
    }

    /**
     * Expects {"parameter":{"latitude":"…","longitude":"…"}}. An empty object does nothing and
     * sends no reply. A missing or unparseable coordinate sends the parameter_error reply instead
     * of a broadcast.
     */
    private void localInstansAction(String action, String parameter, Activity activity) {
        JSONObject jsonObject = JSONObject.parseObject(parameter);

        if (jsonObject.size() != 0) {
            if (jsonObject.getJSONObject("parameter").getString("latitude") != null && jsonObject.getJSONObject("parameter").getString("longitude") != null) {

                try {
                    // Coordinates arrive as strings, for example "24.9" parses to 24.9. Text such
                    // as "abc" throws NumberFormatException and is caught below.
                    latitude = Double.parseDouble(jsonObject.getJSONObject("parameter").getString("latitude"));
                    longitude = Double.parseDouble(jsonObject.getJSONObject("parameter").getString("longitude"));

                    Intent intent = new Intent();
                    intent.setAction("com.longyan.web.action");
                    intent.putExtra("type", LOCAL_ACTION);
                    intent.putExtra("eventCode", 20170124);

                    mActivity.sendBroadcast(intent);
                    // The flag is set only after a successful parse and broadcast, so
                    // onEventComming measures distance only for requests that have a valid start
                    // point.
                    islocationAndDistance = true;
                    muuid = action;
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                    callbackH5();

                }
            } else {
                callbackH5();
            }
        }
    }

    /**
     * Sends the page a "parameter_error" code with every location field empty, keeping the reply
     * shape the same as a successful distance reply.
     */
    private void callbackH5() {
        JSONObject jsonObjectSend = new JSONObject();
        jsonObjectSend.put("code", "parameter_error");
        jsonObjectSend.put("latitude", "");
        jsonObjectSend.put("longitude", "");
        jsonObjectSend.put("location", "");
        jsonObjectSend.put("distance", "");
        String s = "javascript:_app_callback('" + muuid + "','" + jsonObjectSend.toJSONString() + "')";
        webviewGoUrl(s);
    }

    /**
     * Handles two independent keys in sequence: alias opens special screens and schema builds a
     * web route. A parameter that carries both may trigger both. An empty JSON object does
     * nothing.
     */
    private void routToNativeAction(String parameter, Activity activity) {
        this.mContext = activity;
        JSONObject jsonObject = JSONObject.parseObject(parameter);
        if (jsonObject.size() != 0) {
            String schema = jsonObject.getString("schema");
            String alias = jsonObject.getString("alias");
            String activityId = jsonObject.getString("activityId");
            System.out.println("WebActivity line642   schema  " + schema);
            String webUrl = null;
            /**
             * H5中直接调用 路由 切换页面，如下 action
             */
            if (alias != null) {
                switch (alias) {
                    case "create_community":
                        // Builds a community_update landing request from the last location saved
                        // in preferences. Missing values become empty strings.
                        String latitude = PreferenceHelper.getInstance().getString("latitude", "");
                        String longitude = PreferenceHelper.getInstance().getString("longitude", "");
                        String cityName = PreferenceHelper.getInstance().getString("cityName", "");
                        String district = PreferenceHelper.getInstance().getString("district", "");
                        String address = PreferenceHelper.getInstance().getString("address", "");
                        JSONObject jsonGotoPage = new JSONObject();
                        jsonGotoPage.put("gotoPage", "community_update");
                        jsonGotoPage.put("city", cityName);
                        jsonGotoPage.put("area", district);
                        jsonGotoPage.put("address", address);
                        jsonGotoPage.put("source", "create_community_from_home");
                        jsonGotoPage.put("longitude", longitude);
                        jsonGotoPage.put("latitude", latitude);
                        jsonGotoPage.put("action", "create");
                        String urlCommunityUpdateLanding = jsonGotoPage.toString();
                        String urlProjectUpdateValueEncoder = "";
                        try {
                            // The JSON is URL-encoded so it can travel in the hash route, for
                            // example {"a":"b"} becomes %7B%22a%22%3A%22b%22%7D after
                            // "#hybrid_landing_page/".
                            urlProjectUpdateValueEncoder = URLEncoder.encode(urlCommunityUpdateLanding, "utf-8");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "#hybrid_landing_page/" + urlProjectUpdateValueEncoder);
                            Intent intent = new Intent(mContext, WebActivity.class);
                            if (null != bundle) {
                                intent.putExtras(bundle);
                            }
                            mContext.startActivity(intent);
                        } catch (UnsupportedEncodingException e) {
                            Logger.getInstance().logException(e);
                        }
                        // The current page closes even when encoding failed and no new page
                        // opened.
                        activity.finish();
                        break;
                    case "native_annnual_meeting_hall": //跳转直播页面 年会大厅
                        ListForMeetingHelper.getInstance().openLiveVideo(mContext, activityId);
                        break;
                    case "token_overdue":  //token过期，跳转登入页面
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("islogin",true);
                        // NEW_TASK together with CLEAR_TASK clears the whole back stack, so the
                        // login screen is the only one left and Back cannot return to a page that
                        // needs the expired token.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                        break;
                    case "wuye_report":  //跳转物业列表页面
                        ActivityNavigation.routeToWyWebActivity(parameter);
                        break;

                }
            }

            // Each known schema builds webUrl. An unknown schema returns before any activity
            // starts.
            if (!TextUtils.isEmpty(schema)) {
                switch (schema) {
                    // 分享界面
                    case "report_share_view": {
                        String type = jsonObject.getString("router");
                        String pageform = jsonObject.getString("pagefrom");
                        String msg_url = jsonObject.getString("msg_url");
                        String source = "&source=LY";
                        String token = "&token=" + PreferenceHelper.getInstance().getString("TOKEN", "");
                        // The router value is appended as-is, so it must carry its own leading
                        // "&". For example, pagefrom "home", token "abc" and router "&id=1" give
                        // base + "/?pagefrom=home&source=LY&token=abc&id=1".
                        webUrl = ApiConstants.HOEM_WORK_REPORT_BASE
                                + "/?pagefrom=" + pageform
                                + source
                                + token
                                + type;
                        break;
                    }
                    case "salary_query":
                        webUrl = ApiConstants.SALARY_QUERY;
                        break;
                    // 审批详情界面
                    case "approval": {
                        String sn = jsonObject.getString("sn");
                        String processInstanceId = jsonObject.getString("processInstanceId");
                        String position = jsonObject.getString("position");
                        String pageform = jsonObject.getString("pageform");
                        String k2sql = jsonObject.getString("K2SQL");
                        // Values are joined without URL encoding, and a missing key adds the text
                        // "null", because Java string concatenation turns a null into "null".
                        webUrl = ApiConstants.NewsWORK_LIST_URL
                                + "&sn=" +sn
                                + "&processInstanceId=" + processInstanceId
                                + "&position=" + position
                                + "&pageform=" + pageform
                                + "&K2SQL=" + k2sql;
                        break;
                    }
                    // mTask界面
                    case "mtask": {
                        String empCode = jsonObject.getString("empCode");
                        String taskId = jsonObject.getString("taskId");
                        // The target is the message URL itself with empCode and taskId added as
                        // its query string, so msg_url must not already contain a "?".
                        webUrl = jsonObject.getString("msg_url")
                                + "?empCode=" + empCode
                                + "&taskId=" + taskId;

                        break;
                    }
                    // 个人提报的列表
                    case "my_submit_list":
                        // These schemas map to fixed hash routes that WebActivity resolves within
                        // the app.
                        webUrl = "#my_submit_list/0";
                        break;
                    // 我的审批列表
                    case "my_review_list":
                        webUrl = "#my_review_list/0";
                        break;
                    // 我的小区列表
                    case "my_community_list":
                        webUrl = "#my_owner_community_list/1";
                        break;


                    default:
                        return;
                }

                System.out.println("WebActivity line759 weburl=" + webUrl);
                Bundle bundle = new Bundle();
                bundle.putString("url", webUrl);
                Intent intent = new Intent(mContext, WebActivity.class);
                if (null != bundle) {
                    intent.putExtras(bundle);
                }
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }
        }
    }


    /**
     * Runs on the UI thread. It stores the requested position in ConfigPrefs and reads it back as
     * strings, then opens the map picker with request code 0.
     */
    private void community_address_location(final String parameter, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                CreateAdressLocationBean createAdressLocationBean = gson.fromJson(parameter, CreateAdressLocationBean.class);
                ConfigPrefs.putValue(activity, "wlat",createAdressLocationBean.getLatitude());
                ConfigPrefs.putValue(activity, "wlon",createAdressLocationBean.getLongitude());
                ConfigPrefs.putValue(activity, "wloc",createAdressLocationBean.getAddress());
                String name = createAdressLocationBean.getName();

                String latString = ConfigPrefs.getString(activity, "wlat");
                String lonString = ConfigPrefs.getString(activity, "wlon");
                // If either stored coordinate is empty, both fall back to "0.0", so the map opens
                // at 0.0, 0.0 rather than failing in parseDouble.
                if (latString.equals("") || lonString.equals("")) {
                    latString = "0.0";
                    lonString = "0.0";
                }
                double lat = Double.parseDouble(latString);
                double lon = Double.parseDouble(lonString);
                String addressString = ConfigPrefs.getString(activity, "wloc");
                Intent intent = new Intent(activity, MapSelectPointActivity.class);
                intent.putExtra("latitude", lat);
                intent.putExtra("longitude", lon);
                intent.putExtra("location", addressString);
                intent.putExtra("name", name);
                activity.startActivityForResult(intent, 0);

            }
        });

    }

    /**
     * Opens the community search screen with the name from the JSON, using request code 0, the
     * same code as the map picker.
     */
    private void community_search(String parameter, Activity activity) {
        Intent searchCommunityLocation = new Intent(activity, SearchCommunityLocationActivity.class);
        Gson gson = new Gson();
        SearchAddressLocationBean addressLocationBean = gson.fromJson(parameter, SearchAddressLocationBean.class);
        String name = addressLocationBean.getName();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        searchCommunityLocation.putExtras(bundle);
        activity.startActivityForResult(searchCommunityLocation, 0);
    }

    /**
     * Opens a new WebActivity. When type is "local_longyan" the url becomes an in-app hash route
     * ("#" + url); any other type uses the url as given. A missing url becomes the text "null".
     */
    private void open_webview(String parameter, Activity activity) {
        JSONObject jsonObject = JSONObject.parseObject(parameter);
        String type = (String) jsonObject.get("type");

        if (type.equals("local_longyan")) {
            final String jsonData = jsonObject.get("url") + "";
            // Only the sign_location route checks the network and location first, and it shows a
            // dialog instead of opening the page when either check fails.
            if (TextUtils.equals("sign_location", jsonData)) {//需要判定定位是否可用
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    // If no address is stored, a default is compared instead. Only the exact
                    // stored value "nullnull" triggers the GPS prompt.
                    if ((PreferenceHelper.getInstance().getString("address", "示例路1号")).equals("nullnull")) {
                        initDialog("请开启GPS权限！", activity);
                    } else {
                        try {
                            String url = "#" + jsonObject.get("url");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            Intent intent = new Intent(activity, WebActivity.class);
                            if (null != bundle) {
                                intent.putExtras(bundle);
                            }
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Logger.getInstance().logException(e);
                            ToastHelper.getInstance().showProgress(e.getMessage());
                        }
                    }
                } else {
                    initDialog("当前网络不可用，请重新选择网络连接！", activity);
                }
            } else {
                String url = "#" + jsonObject.get("url");
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Intent intent = new Intent(activity, WebActivity.class);
                if (null != bundle) {
                    intent.putExtras(bundle);
                }
                activity.startActivity(intent);
            }

        } else {
            String url = jsonObject.get("url") + "";
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            Intent intent = new Intent(activity, WebActivity.class);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);

        }


    }

    /**
     * Expects {"parameter":{"fileUrl":"…"}} and passes that URL to FileDownloader.
     */
    private void native_open_download_file(String parameter, Activity activity) {
        Gson gson = new Gson();
        ParametBean parametBean = gson.fromJson(parameter, ParametBean.class);
        String fileUrl = parametBean.getParameter().getFileUrl();
        FileDownloader.download(activity, fileUrl);
    }

    /**
     * Passes the raw JSON string unchanged to the image browser, which does its own parsing.
     */
    private void open_native_viewpageActivity(String parameter, Activity activity) {
        Intent intent = new Intent(activity, ViewPagerActivity.class);
        intent.putExtra("parameter", parameter);
        activity.startActivity(intent);

    }


    /**
     * LoadingDialog2 is used through static calls, so this dismisses whichever loading dialog is
     * showing, whichever page opened it.
     */
    private void close_loading() {
        LoadingDialog2.dismiss();
    }

    /**
     * Shows the spinner only when the JSON has a "text" key. A missing key shows nothing, and an
     * empty string shows the spinner with no message.
     */
    private void open_loading(String parameter, final Activity activity) {
        JSONObject jsonObject = JSONObject.parseObject(parameter);
        String text = (String) jsonObject.get("text");

        if (text != null) {
            if (TextUtils.isEmpty(text)) {
                LoadingDialog2.show(mActivity, false, "", true);
            } else {
                LoadingDialog2.show(mActivity, false, text, true);
            }
        }

    }

    /**
     * An icon of "success" or "error" picks the matching result toast. Any other icon, or none,
     * shows a plain message toast.
     */
    private void open_toast(String parameter, Activity activity) {

        JSONObject jsonObject = JSONObject.parseObject(parameter);
        final String msgString = (String) jsonObject.get("text");
        final String type = (String) jsonObject.get("icon");
        final int time = jsonObject.getIntValue("delay");
        if (type != null && type.length() != 0) {
            switch (type) {
                case "success":
                    ToastHelper.getInstance().showAppProgress(activity, true, msgString);
                    break;
                case "error":
                    ToastHelper.getInstance().showAppProgress(activity, false, msgString);
                    break;

                default:
                    ToastHelper.getInstance().showProgressWithContext(activity, msgString);
                    break;
            }
        } else {
            ToastHelper.getInstance().showProgressWithContext(activity, msgString);
        }


    }


    /**
     * dialogType must be present, because a switch on a null String throws. "confirm" opens the
     * two-button dialog, "alert" the one-button dialog, and any other type shows nothing.
     */
    private void open_dialog(String parameter, Context context) {
        JSONObject jsonObject = JSONObject.parseObject(parameter);
        final String dialogType = (String) jsonObject.get("dialogType");//dialogType 为 confirm 或 alert
        final String contentText = (String) jsonObject.get("contentText");
        final String okText = (String) jsonObject.get("okText");
        final String okColor = (String) jsonObject.get("okColor");
        final String cancelText = (String) jsonObject.get("cancelText");
        final String cancelColor = (String) jsonObject.get("cancelColor");

        switch (dialogType) {
            case "confirm":
                initDoubleSelect(context, cancelText, okText, contentText, okColor, cancelColor);
                break;

            case "alert":
                initDialog(contentText, okText, context, okColor);
                break;
            default:

                break;
        }
    }

    /**
     * Works like mConfirm, but for the single-button alert dialog.
     */
    private boolean mAlertcancel;

    /**
     * Only one alert is kept: a showing one is dismissed before a new one replaces it. The reply
     * is "ok" on the button or "cancel" on Back. Both replies read muuid when they fire, so they
     * use the id of the latest request, not necessarily the one that opened this dialog.
     */
    private void initDialog(String msg, String yesString, Context context, String color) {
        if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
            mVersionUpdateDialog.dismiss();
        }
        mAlertcancel = true;
        mVersionUpdateDialog = new UpdateDialog(context, color);
        mVersionUpdateDialog.setMessage(msg);
        mVersionUpdateDialog.setYesButton(yesString, new UpdateDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                JSONObject jsonObjectSend = new JSONObject();
                jsonObjectSend.put("code", "ok");
                String s = "javascript:_app_callback('" + muuid + "','" + jsonObjectSend.toJSONString() + "')";
                webviewGoUrl(s);
                mVersionUpdateDialog.dismiss();

            }
        });

        mVersionUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onKey fires for key-down and key-up. Clearing the flag limits Back to one cancel
                // reply, and returning false leaves the key to the dialog's default handling.
                if (mAlertcancel && keyCode == KeyEvent.KEYCODE_BACK) {
                    System.out.println("  取消了    ！！！！");
                    JSONObject jsonObjectSend = new JSONObject();
                    jsonObjectSend.put("code", "cancel");
                    String s = "javascript:_app_callback('" + muuid + "','" + jsonObjectSend.toJSONString() + "')";
                    webviewGoUrl(s);
                    mAlertcancel = false;
                }
                return false;
            }
        });
        mVersionUpdateDialog.show();
    }

    /**
     * Native-side alert with the default button text and no colour override, used by open_webview
     * for network and GPS prompts.
     */
    private void initDialog(String msg, Context context) {
        initDialog(msg, "确定", context, "");
    }

    /**
     * Closes both kinds of dialog without sending any reply, so the page's pending callback gets
     * no answer.
     */
    private void close_dialog() {
        if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
            mVersionUpdateDialog.dismiss();
        }
        if (mSelfDialog != null && mSelfDialog.isShowing()) {
            mSelfDialog.dismiss();
        }
    }

    /**
     * Replaces any showing confirm dialog. OK replies "ok". The cancel button and the first Back
     * press each reply "cancel", and the cancel button does not clear mConfirm.
     */
    private void initDoubleSelect(Context context, String cancelString, String okString, String msg, String okColor, String cancelColor) {
        if (mSelfDialog != null && mSelfDialog.isShowing()) {
            mSelfDialog.dismiss();
        }
        mConfirm = true;
        mSelfDialog = new ExitConfirmDialog(context, okColor, cancelColor);
        mSelfDialog.setMessage(msg);

        mSelfDialog.setYesButton(okString, new ExitConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                JSONObject jsonObjectSend = new JSONObject();
                jsonObjectSend.put("code", "ok");
                String s = "javascript:_app_callback('" + muuid + "','" + jsonObjectSend.toJSONString() + "')";
                webviewGoUrl(s);
                mSelfDialog.dismiss();
            }
        });
        mSelfDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (mConfirm && keyCode == KeyEvent.KEYCODE_BACK) {
                    System.out.println("  取消了    ！！！！");
                    JSONObject jsonObjectSend = new JSONObject();
                    jsonObjectSend.put("code", "cancel");
                    String s = "javascript:_app_callback('" + muuid + "','" + jsonObjectSend.toJSONString() + "')";
                    webviewGoUrl(s);
                    mConfirm = false;
                }
                return false;
            }
        });

        mSelfDialog.setNoButton(cancelString, new ExitConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                mSelfDialog.dismiss();

                JSONObject jsonObjectSend = new JSONObject();
                jsonObjectSend.put("code", "cancel");
                String s = "javascript:_app_callback('" + muuid + "','" + jsonObjectSend.toJSONString() + "')";
                webviewGoUrl(s);
            }
        });

        mSelfDialog.show();
    }

    /**
     * Confirm dialog with the default cancel and OK texts and no colour overrides.
     */
    private void initDoubleSelect(Context context, String msg) {
        initDoubleSelect(context, "取消", "确定", msg, "", "");
    }


    /**
     * Every reply to the page passes through here. Loading is posted to the UI thread because
     * WebView must be used from its own thread. Any failure is logged and the reply is dropped.
     */
    public void webviewGoUrl(final String url) {// 回调html方法
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (TextUtils.equals(mIsMulti, "multi")) {
                        // Before each multi-mode reply the alias is checked again against the
                        // cached list, so a reply for a view that is no longer listed goes to the
                        // last listed view.
                        reloadCurrentAlias(currentAlias);
                        CommonWebView view = children.getByAlias(currentAlias);
                        if (view != null) {
                            view.loadUrl(url);
                        }
                    } else {
                        if (null != mWebView) {
                            mWebView.loadUrl(url);
                        }
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }
        });

    }

    /**
     * Scans the cached "multiview_alias" list. If alias is found, currentAlias stays as it is.
     * Otherwise currentAlias becomes the last entry, for example list [a, b, c] with alias "x"
     * gives "c". An empty list changes nothing.
     */
    @Override
    public void reloadCurrentAlias(String alias) {
        System.out.println("JSMultiWebView:reloadCurrentAlias  ===currentAlias000==="+currentAlias);
        ArrayList<String> multiview_alias = CacheUtils.get("multiview_alias", new ArrayList<String>());
        for (int i=0;i<multiview_alias.size();i++){
            if(TextUtils.equals(alias,multiview_alias.get(i))){
                break;
            }else {
                if (i==multiview_alias.size()-1){
                    currentAlias = multiview_alias.get(i);
                }
            }
        }
        System.out.println("JSMultiWebView:reloadCurrentAlias  ===currentAlias111==="+currentAlias);

    }

    /**
     * Receives the location answers for the two broadcasts above, matched by their event codes.
     * The plain location case replies whenever mWebView has been set and does not check a pending
     * flag.
     */
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 20170503:
                AddressBean addressLocation = (AddressBean) eventCenter.getData();
                if (addressLocation != null && mWebView != null) {
                    System.out.println("shoduaoel !!!!!!!!");
                    JSONObject jsonObjectSend = new JSONObject();
                    jsonObjectSend.put("code", addressLocation.getCode());
                    jsonObjectSend.put("latitude", addressLocation.getLatitude());
                    jsonObjectSend.put("longitude", addressLocation.getLongitude());
                    jsonObjectSend.put("location", addressLocation.getAddress());
                    jsonObjectSend.put("city", addressLocation.getCity());
                    jsonObjectSend.put("province", addressLocation.getProvince());
                    jsonObjectSend.put("district", addressLocation.getDistrict());
                    jsonObjectSend.put("streetName", addressLocation.getStreet());
                    jsonObjectSend.put("streetNumber", addressLocation.getStreetNumber());
                    String s = "javascript:_app_callback('" + muuid + "','" + jsonObjectSend.toJSONString() + "')";
                    webviewGoUrl(s);
                }
                break;
            case 20170124:
                AddressBean addressLocationAndDistance = (AddressBean) eventCenter.getData();
                // Replies only if a locationAndDistance request is pending, and clears the flag
                // first so a repeated event cannot answer twice.
                if (islocationAndDistance && muuid != null && addressLocationAndDistance != null && mWebView != null) {

                    islocationAndDistance = false;
                    System.out.println("shoduaoel !!!!!!!!");
                    float distanceResults;
                    float[] results = new float[1];
                    // distanceBetween writes the distance in metres into results[0]. For example,
                    // 0.001 degree of latitude apart gives about 111.
                    Location.distanceBetween(latitude, longitude, addressLocationAndDistance.getLatitude(), addressLocationAndDistance.getLongitude(), results);
                    distanceResults = results[0];
                    JSONObject jsonObjectSend = new JSONObject();
                    jsonObjectSend.put("code", addressLocationAndDistance.getCode());
                    jsonObjectSend.put("latitude", addressLocationAndDistance.getLatitude() + "");
                    jsonObjectSend.put("longitude", addressLocationAndDistance.getLongitude() + "");
                    jsonObjectSend.put("location", addressLocationAndDistance.getAddress());
                    // The distance is sent as text, for example "111.2", and coordinates are
                    // turned into strings the same way.
                    jsonObjectSend.put("distance", distanceResults + "");
                    String s = "javascript:_app_callback('" + muuid + "','" + jsonObjectSend.toJSONString() + "')";
                    webviewGoUrl(s);

                }
                break;
            default:
                break;
        }

    }

    /**
     * Closes the shared loading dialog when the page goes away, so a spinner opened by the page
     * does not stay on screen.
     */
    public void onWebDestroy() {
        close_loading();
    }

}
