/*
 * Shows a web page in a WebView whose address and title bar depend on the "type" intent extra:
 * help HTML passed in a HelpContentModel, a date-range report for user types 2 to 6, or a
 * caller-supplied address with the session token appended. initView picks the mode, builds url or
 * baseUrl and registers JsBridge; initData then loads the page and installs the chrome and view
 * clients. Page scripts call JsBridge._app_call, which stores callbackName and jsParams;
 * onActivityResult later reads them and answers through callJs, which runs the page's
 * _app_callback. Fullscreen video and the back key share the customView state.
 */
package com.ralbetra.property.presentation.view.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.web.CommonWebView;
import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.HelpContentModel;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.domain.model.UserInfoModel;
import com.ralbetra.property.presentation.app.SessionPrefs;
import com.ralbetra.property.presentation.config.ServerConfig;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.activity.checker.CalenderPickerActivity;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.util.DateUtils;
import com.ralbetra.property.util.SharedPrefsUtil;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.FileDownloader;
import com.ralbetra.publictools.utils.ImagePickerBridge;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.OutsideLinks;
import com.ralbetra.publictools.utils.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@Route(path = "/wy/web")
public class WyWebActivity extends PropertyBaseActivity {
    public static final String TAG = "WyWebActivity";
    /**
     * Values of the "type" extra. Any other value skips every branch in initView and leaves url
     * null, so initData takes the help path and shows the "地址不存在" toast without loading.
     */
    public static final int TYPE_HELP = 0;
    public static final int TYPE_CALENDAR = 1;
    public static final int TYPE_TOKEN_URL = 3;
    public static final int TYPE_TOKEN_QUERY_URL = 4;
    public static final String EXTRA_TO_WEB_VIEW = "to_web_view";
    /**
     * Request codes for onActivityResult; the calendar picker uses the literal 1, which must stay
     * distinct from these two.
     */
    private static final int REQUEST_CAMERA = 4;
    private static final int REQUEST_PICK_IMAGE = 5;
    private static final String JS_BRIDGE_NAME = "hybrid";
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Page address in the token and calendar modes, but in help mode it holds the HTML body
     * itself, passed as data to loadDataWithBaseURL.
     */
    String url;
    String report;
    int type;
    /**
     * The first date range loads the whole page; later ranges are pushed into the already loaded
     * page through _app_callback instead of reloading.
     */
    private boolean firstLoad = true;
    /**
     * Two dates: the start at index 0 and the end at index 1, as read by the picker launch and by
     * refreshDateRange; onActivityResult replaces both.
     */
    private ArrayList<Date> selectedDates;
    private CommonWebView webView;
    private String baseUrl;
    private String fileName;
    /**
     * Set by the latest _app_call and used when the camera or gallery result comes back; a second
     * call before that result replaces it.
     */
    private String callbackName;
    private String jsParams;

    /**
     * Picker options; these defaults hold until parseParams overwrites them from the page's JSON.
     */
    private boolean base64Thumbs = true;
    private boolean allowsClip = false;
    private String name = "";
    private String uploadUrl = "";
    private boolean onlySelect = false;
    private int thumbSize = 320;
    private String ability;

    //视频全屏参数
    private View customView;
    /**
     * A non-null customView means a fullscreen video is showing; fullscreenContainer is the holder
     * added to the decor view, and customViewCallback tells the WebView when it closes.
     */
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void initView() {
        LinearLayout lin = (LinearLayout) findViewById(R.id.title_bar);
        // A missing extra falls back to help mode.
        type = getIntent().getIntExtra("type", TYPE_HELP);
        report = getIntent().getStringExtra("report");
        initEmptyView();
        Title title = new Title();
        if (type == TYPE_HELP) {
            title.setTitle("帮助");

            // If the extra is not a HelpContentModel, url stays null and initData shows the
            // missing-address toast.
            Serializable sc = getIntent().getSerializableExtra(EXTRA_TO_WEB_VIEW);
            if (sc instanceof HelpContentModel) {
                HelpContentModel helpContent = (HelpContentModel) sc;
                title.setTitle(helpContent.getTitle());
                url = helpContent.getContent();
            }
            setupTitleBar(title, null);
        } else if (type == TYPE_CALENDAR) {
            UserInfoModel user;
            // A user JSON passed in the "report" extra takes priority over the stored user;
            // parseInt throws NumberFormatException if the user type is not numeric.
            if (!TextUtils.isEmpty(report)) {
                user = new Gson().fromJson(report, UserInfoModel.class);
            } else {
                user = SharedPrefsUtil.getObject("user_info", UserInfoModel.class);
            }
            int userType = Integer.parseInt(user.getUserType());
            // Only user types 2 to 6 may open the report; any other type gets a toast and the
            // activity finishes.
            if (userType == 2 || userType == 3 || userType == 4 || userType == 5 || userType == 6) {

                selectedDates = DateUtils.getDateRange(7);
                title.setTitle("2018年12月");
                // baseUrl already carries a query string, so refreshDateRange can append
                // "&startTime=<start>&endTime=<end>". Types 2 and 3 switch to the mall path with
                // their market id, while types 4 to 6 keep the plain token address.
                baseUrl = ServerConfig.h5Host + "?token=" + SessionPrefs.getToken();
                if (2 == userType || 3 == userType) {
                    baseUrl = ServerConfig.h5Host + "mall?token=" + SessionPrefs.getToken() + "&reginId=" + user.getMarketId() + "&isApp=true&reginType=4";

                }
                // The title back button walks back through page history before closing, the same
                // order as onKeyDown but without the fullscreen step.
                setupTitleBarExtended(title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                }, new ActionClickListener() {
                    @Override
                    public void onActionClick(View v) {
                        // Opens the picker with the current range; its reply arrives under request
                        // code 1 with "firstDay" and "lastDay" extras.
                        Intent intent = new Intent(WyWebActivity.this, CalenderPickerActivity.class);
                        intent.putExtra("lastDay", selectedDates.get(0));
                        intent.putExtra("nextDay", selectedDates.get(1));
                        startActivityForResult(intent, 1);
                    }
                }, true, R.drawable.property_icon_calender);
            } else {
                ToastHelper.getInstance().showProgress("权限不足");
                finish();
            }
        } else if (type == TYPE_TOKEN_URL) {
            // Token modes hide the title bar. Here the token is appended straight after the extra,
            // so the caller's address must already end in "?" or "&"; for example, a value ending
            // in "page?" becomes "page?token=<token>".
            lin.setVisibility(View.GONE);
            url = getIntent().getStringExtra(EXTRA_TO_WEB_VIEW) + "token=" + SessionPrefs.getToken();
        } else if (type == TYPE_TOKEN_QUERY_URL) {
            lin.setVisibility(View.GONE);
            // This mode adds "&token=", so the extra must already contain a query string.
            url = getIntent().getStringExtra(EXTRA_TO_WEB_VIEW) + "&token=" + SessionPrefs.getToken();
        }

        webView = (CommonWebView) findViewById(R.id.web_view);
        // Page scripts reach JsBridge as window.hybrid; it is added here, before initData loads
        // anything, so the first page already sees it.
        webView.addJavascriptInterface(new JsBridge(), JS_BRIDGE_NAME);
    }

    @Override
    protected void initData() {
        // A report refused in initView ("权限不足") has finished and has no dates to load.
        if (isFinishing()) {
            return;
        }
        // Calendar mode loads through refreshDateRange, which builds url from baseUrl and the
        // selected dates.
        if (type == TYPE_CALENDAR) {
            refreshDateRange();
        } else {
            if (type == TYPE_TOKEN_URL || type == TYPE_TOKEN_QUERY_URL) {
                webView.loadUrl(url);
                Logger.getInstance().error("wyWebView", maskToken(url));
            } else {
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(this, "地址不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Help content is an HTML string, not an address, so it is loaded as data with no
                // base URL.
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }
        }


        webView.setWebChromeClient(new WebChromeClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Resource requests are granted only when the requesting origin's host equals the
                // host of h5Host or loginUrl; a null origin or any other host is denied.
                String origin = request.getOrigin() == null ? null : request.getOrigin().getHost();
                if (origin != null && (origin.equals(Uri.parse(ServerConfig.h5Host).getHost())
                        || origin.equals(Uri.parse(ServerConfig.loginUrl).getHost()))) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            @Nullable
            @Override
            public View getVideoLoadingProgressView() {
                // Placeholder shown while video loads: an empty frame that fills its parent.
                FrameLayout frameLayout = new FrameLayout(WyWebActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                //这里其实可以判断当前屏幕的方向
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.getInstance().debug(TAG, url);
                // 本页地址、报表及登录页站点以外的链接交给浏览器打开，不带hybrid接口（帮助页由内容载入，没有站点）
                return OutsideLinks.openInBrowser(WyWebActivity.this, url, ServerConfig.h5Host, ServerConfig.loginUrl,
                        type != TYPE_HELP ? WyWebActivity.this.url : null)
                        || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On a failed load the WebView is hidden. If the network is up, a retry panel is
                // shown; otherwise the network error view appears. Retry makes the WebView visible
                // again and reloads.
                webView.setVisibility(View.GONE);
                if (NetworkUtils.isConnected(WyWebActivity.this)) {
                    showLoadError(1, new ErrorRetryListener() {
                        @Override
                        public void onRetry(int code) {
                            webView.setVisibility(View.VISIBLE);
                            webView.reload();
                        }
                    });
                } else {
                    showNetError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is never shown over a failed
                // TLS check.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading indicator spans each page load, including history navigation and
                // reloads.
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }
        });
    }

    /**
     * Updates the title and url from selectedDates, then either loads the page (the first time) or
     * sends the new range to the open page. getYear compares years since 1900, which still tells
     * whether both dates fall in the same year; if they do, the end date drops its year, giving
     * "yyyy年M月d日~M月d日".
     */
    private void refreshDateRange() {
        Date firstDay = selectedDates.get(0);
        Date lastDay = selectedDates.get(1);

        setTitleText(DateUtils.formatDate(firstDay, "yyyy年M月d日") + "~" + (firstDay.getYear() == lastDay.getYear() ? DateUtils.formatDate(lastDay, "M月d日") : DateUtils.formatDate(lastDay, "yyyy年M月d日")));
        url = baseUrl + "&startTime=" + DateUtils.formatDate(firstDay, "yyyy-MM-dd") + "&endTime=" + DateUtils.formatDate(lastDay, "yyyy-MM-dd");
        Logger.getInstance().error("wyWebView", maskToken(url));
        if (firstLoad) {
            webView.loadUrl(url);
            firstLoad = false;
        } else {
            JsonObject object = new JsonObject();
            object.addProperty("startTime", DateUtils.formatDate(firstDay, "yyyy-MM-dd"));
            object.addProperty("endTime", DateUtils.formatDate(lastDay, "yyyy-MM-dd"));
            // Calls the page's global _app_callback with "selectDate" and the range as a JSON
            // string in single quotes, for example {"startTime":"<start>","endTime":"<end>"}.
            String body = "javascript:_app_callback('selectDate'" + "," + "'" + object.toString() + "')";
            webView.loadUrl(body);
        }
    }

    // Hides the session token when a URL is written to the log
    private static String maskToken(String text) {
        // Blanks each token value up to the next "&"; for example, "a?token=abc&x=1" becomes
        // "a?token=***&x=1". A null input is returned as null.
        return text == null ? null : text.replaceAll("token=[^&]*", "token=***");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_web;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Calendar picker reply; a null Intent keeps the current range, and resultCode is not
            // checked.
            case 1:
                if (data != null) {
                    selectedDates.clear();
                    selectedDates.add((Date) data.getSerializableExtra("firstDay"));
                    selectedDates.add((Date) data.getSerializableExtra("lastDay"));
                    refreshDateRange();
                }
                break;
            case REQUEST_CAMERA:
                // The camera result is read from AppConfig.IMAGE_DIR plus the fileName chosen in
                // parseParams; without external storage the page gets no callback at all.
                if (FileDownloader.hasSdCard()) {
                    if (resultCode == RESULT_OK) {
                        String filePath = AppConfig.IMAGE_DIR + fileName;

                        System.out.println("onlySelect==" + onlySelect + "  uploadingurl=" + uploadUrl);
                        sendPickedImage(onlySelect, base64Thumbs, thumbSize, name, uploadUrl, filePath);
                    } else {
                        sendCancelResult();
                    }
                } else {
                    ToastHelper.getInstance().showProgressDialog("未找到存储卡，无法存储照片！");
                }
                break;
            case REQUEST_PICK_IMAGE:
                if (data != null) {
                    // The gallery returns a URI, which is converted to a file path before
                    // encoding; a null path from getPathFromUri is still sent as localURL.
                    String picPath = getPathFromUri(WyWebActivity.this, data.getData());
                    sendPickedImage(onlySelect, base64Thumbs, thumbSize, name, uploadUrl, picPath);
                } else {
                    sendCancelResult();
                }
                break;
        }
    }

    /**
     * Tells the page the pick was cancelled: code "cancel", empty resp and localURL, and source
     * echoing the requested ability.
     */
    private void sendCancelResult() {
        JSONObject msg = new JSONObject();
        msg.put("resp", "");
        msg.put("code", "cancel");
        msg.put("localURL", "");
        msg.put("source", ability);
        callJs(callbackName, msg);
    }

    /**
     * Reads the picker options from jsParams. A missing or mistyped boolean or int makes the cast
     * or unboxing throw, and the catch falls back: base64thumbs to false, allowsClip to false and
     * thumbSize to 320.
     */
    private void parseParams() {
        JSONObject jsonObject = JSONObject.parseObject(jsParams);
        onlySelect = jsonObject.getBooleanValue("onlySelect");
        uploadUrl = (String) jsonObject.get("url");
        name = (String) jsonObject.get("name");
        fileName = (String) jsonObject.get("filename");
        try {
            base64Thumbs = (boolean) jsonObject.get("base64thumbs");
        } catch (Exception e) {
            base64Thumbs = false;
        }
        try {
            allowsClip = jsonObject.getBoolean("allowsClip");
        } catch (Exception e) {
            allowsClip = false;
        }
        try {
            thumbSize = (int) jsonObject.get("thumbSize");
        } catch (Exception e) {
            thumbSize = 320;
        }


        // A given filename gains ".jpg" ("photo" becomes "photo.jpg"); an empty or missing one
        // falls back to the callback name plus ".jpg".
        if (fileName != null && fileName.length() != 0) {
            fileName = fileName + ".jpg";
        } else {
            fileName = callbackName + ".jpg";
        }
        ability = (String) jsonObject.get("ability");
    }

    private void sendPickedImage(boolean onlySelect, boolean base64Thumbs, int thumbSize, String name, String uploadUrl, String imgUrl) {
        // Result message: localURL always, base64data only when thumbnails were asked for and
        // encoding returned non-null, and code "ok".
        JSONObject msg = new JSONObject();
        msg.put("localURL", imgUrl);
        if (base64Thumbs) {
            String base64Data = ImageUtils.encodeImageToBase64(imgUrl, thumbSize);
            if (base64Data != null) {
                msg.put("base64data", base64Data);
            }
        }

        msg.put("code", "ok");

        callJs(callbackName, msg);
    }

    /**
     * JsBridge methods run on a WebView background thread, so the script call is posted to the UI
     * thread; the null check skips it once onDestroy has cleared webView. The JSON goes inside
     * single quotes as the second argument of _app_callback.
     */
    protected void callJs(final String function, final JSONObject jsonObject) {
        System.out.println("WebActivity:loadJS   " + maskToken(url));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:_app_callback('" + function + "','" + jsonObject.toJSONString() + "')");
                }
            }
        });
    }

    /**
     * Object exposed to page scripts. Its methods write jsParams and callbackName, which
     * onActivityResult later reads on the UI thread.
     */
    class JsBridge {

        @JavascriptInterface
        public void _app_log(Object... arguments) {
            Logger.getInstance().error(TAG, java.util.Arrays.toString(arguments));
        }

        @JavascriptInterface
        public void _app_ready_call(String parameter) {
            System.out.println("_app_ready_call   y有回调");
        }

        @JavascriptInterface
        public void trigger(String name) {
            System.out.println("trigger   y有回调");
        }

        /**
         * @param callbackName //回调用的方法名
         * @param name         //路由名称
         * @param params       //路由参数
         */
        @JavascriptInterface
        public void _app_call(String callbackName, String name, String params) {
            // Three-argument form: it records the callback and params but does not call
            // parseParams, so picker options stay as last set.
            Logger.getInstance().info("to_web_view", callbackName + "|" + name + "|" + params + "|");
            jsParams = params;
            WyWebActivity.this.callbackName = callbackName;
            // A null name throws NullPointerException in the switch; unknown names are ignored.
            switch (name) {
                case "router_to_native":
                    //路由跳转
                    WyWebActivity.this.finish();
                    break;
                case "image_picker":
                    new ImagePickerBridge().pickImage(params, WyWebActivity.this, webView, callbackName);
                    break;
                default:
                    break;
            }
        }

        /**
         * @param callbackName //回调用的方法名
         * @param name         //路由名称
         * @param params       //路由参数
         */
        @JavascriptInterface
        public void _app_call(String callbackName, String name, String params, String authCallBack) {
            Logger.getInstance().info("to_web_view", callbackName + "|" + name + "|" + params + "|" + authCallBack);
            jsParams = params;
            WyWebActivity.this.callbackName = callbackName;
            switch (name) {
                case "router_to_native":
                    //路由跳转
                    WyWebActivity.this.finish();
                    break;
                case "image_picker":
                    // Options are parsed before the picker starts, so the camera file name and
                    // thumbnail settings are ready when onActivityResult runs.
                    parseParams();
                    new ImagePickerBridge().pickImage(params, WyWebActivity.this, webView, callbackName);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮的时候判断有没有上一页
            // Back first closes a fullscreen video, then goes back in page history, and only then
            // finishes; the key is always consumed.
            if (customView != null) {
                hideCustomView();
            } else if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回webView的上一页面
                webView.getOriginalUrl();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No scheme or a file scheme returns the URI's path, and a content URI is queried for the
     * media DATA column. Any other scheme, a null URI, an empty cursor or a missing column gives
     * null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        if (null != uri) {

            String scheme = uri.getScheme();

            if (null == scheme)
                path = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return path;
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // deleteAllData clears web storage for all origins in the app's WebView, not just this
            // page. The WebView is blanked and detached from its parent before destroy, then
            // nulled so a late callJs does nothing.
            WebStorage.getInstance().deleteAllData();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    //----------------------------------------------webview的全屏播放代码------------------------------------------------------------

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // A second fullscreen request while one is showing is closed right away. Otherwise the
            // video view goes into a black holder on the decor view and the screen turns landscape
            // fullscreen.
            callback.onCustomViewHidden();
        } else {
            getWindow().getDecorView();

            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            fullscreenContainer = new FullscreenHolder(this);

            fullscreenContainer.addView(view, FULL_SCREEN_PARAMS);
            decor.addView(fullscreenContainer, FULL_SCREEN_PARAMS);
            customView = view;
            setFullscreen(false);
            customViewCallback = callback;
        }
    }

    /**
     * Reverses showCustomView: the screen returns to portrait, the fullscreen flag is cleared, the
     * holder is removed and the WebView is told through the stored callback.
     */
    private void hideCustomView() {
        if (customView != null) {
            setFullscreen(true);
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            decor.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true restores portrait and clears FLAG_FULLSCREEN; false forces landscape and sets it.
     */
    private void setFullscreen(boolean enabled) {
        if (enabled) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        int bits = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The mask limits the change to FLAG_FULLSCREEN, leaving other window flags untouched.
        getWindow().setFlags(bits, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black backdrop for fullscreen video; onTouchEvent returns true, so touches not taken by the
     * video never reach the views underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }


}
