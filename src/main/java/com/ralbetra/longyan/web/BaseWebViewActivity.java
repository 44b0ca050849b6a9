/*
 * Shows a web page in an activity and links it with native code. Setup reads the URL and flags
 * from the intent extras, builds an ObservableWebView and wraps it in a JSActionBridge. The main
 * view and any view the bridge adapts get the same chrome client, page client and "hybrid"
 * JavaScript interface. Page calls reach the abstract appCall, and replies go back through loadJS
 * or loadJSString. Load state lives in loadError and loadFinish, shared by the page callbacks and
 * a delayed handler message that shows an error page when loading stalls. Share results come back
 * through CustomShareListener into shareResponse, which reports them to the page.
 */
package com.ralbetra.longyan.web;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.WebViewBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.web.CommonWebView;
import com.ralbetra.longyan.framework.web.ObservableWebView;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.config.ShareConfig;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.OutsideLinks;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ShareHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Subclasses supply the error page and the handling of page calls. initViewsAndEvents must have
 * set mWebView and jsMultiWebView before loadJS, loadJSString or galeUrl use them; in onDestroy a
 * failure from a missing bridge is caught and logged.
 */
public abstract class BaseWebViewActivity extends BaseActivity {


    /**
     * Keys for the intent extras; initViewsAndEvents reads WEB_URL, WEB_APPROVAL and WEB_VOICE.
     */
    public static final String WEB_URL = "url";
    public static final String WEB_VOICE = "need_voice";
    public static final String WEB_APPROVAL = "approval";
    public static final String WEB_BAR_TITLE = "detailtitle";
    public static final String WEB_IS_INFORMATION = "isDetailforInformation";
    public static final String WEB_NATIVE_BAR = "isAdWebView";
    public static final String WEB_INFORMATION = "information";
    /**
     * Name under which javaScriptInterface is exposed to each configured page, so the page calls
     * for example hybrid._app_call(...); onDestroy removes it by the same name.
     */
    private static final String NAME = "hybrid";
    protected ObservableWebView mWebView;
    protected boolean mApproval = false;
    protected String mUrl;
    protected UMShareListener mShareListener;
    protected ShareHelper mUMInstance;
    protected String mPathFileNoderesource;
    protected ShareAction mShareAction;

    protected FrameLayout frameLayout;
    protected LinearLayout ll_parent;
    protected JSActionBridge jsMultiWebView;
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mListener;
    /**
     * Set only from the WEB_VOICE extra; when false, onResume and onPause skip all audio focus
     * work.
     */
    private boolean mNeed_voice = false;
    /**
     * Shared by onReceivedError, onPageStarted, onPageFinished and webHandler; onPageStarted
     * resets both flags for each navigation.
     */
    private boolean loadError = false;
    private boolean loadFinish = false;

    /**
     * One instance is added to every web view that initWebView configures, so calls from any page
     * end in the same appCall.
     */
    JavaScriptInterface javaScriptInterface = new JavaScriptInterface();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the stored "multiview_alias" entry before any page of this activity is set up.
        Hawk.delete("multiview_alias");

        // The share action is built once here and reused by each actionShare call, always with the
        // same listener.
        mShareListener = new CustomShareListener(this);
        mUMInstance = ShareHelper.getInstance();
        mShareAction = mUMInstance.buildShareAction(this, mShareListener);
    }

    @Override
    protected void initViewsAndEvents() {

        // Non-cancelable loading dialog; it is dismissed at progress 100, in onPageFinished or by
        // the timeout message.
        showDragonDialog(false ,null);

        // Without extras mUrl stays null and all flags stay false; a null mUrl sends loadJS
        // replies to the _app_callback branch.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUrl = bundle.getString(WEB_URL);
            mApproval = bundle.getBoolean(WEB_APPROVAL);
            mNeed_voice = bundle.getBoolean(WEB_VOICE);
        }

        if (mNeed_voice) {
            // Only this call creates mAudioManager and mListener, so the null checks in onResume
            // and onPause also cover the case without voice.
            initAudioListener();
        }

        frameLayout = (FrameLayout) findViewById(R.id.web_content);
        ll_parent = (LinearLayout)findViewById(R.id.parent);
        FrameLayout real = (FrameLayout) findViewById(R.id.web_fm_content);
        // The view is built in code and fills web_fm_content, while web_content goes to the bridge
        // as its container.
        mWebView = new ObservableWebView(this);
        real.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


        mPathFileNoderesource = AppConfig.H5_BASE_URL;

        // A random alias for the main page; onPageFinished passes it to jsMultiWebView.ready, so
        // the bridge can tell this page apart.
        final String alias = UUID.randomUUID().toString();

        WebViewBean webVieBean = new WebViewBean(mUrl, alias, "", true, 0, 0, 0.0F, 0.0F, false);
        jsMultiWebView = new JSActionBridge(mWebView, webVieBean, frameLayout);

        // Each view the bridge adapts gets the same clients and interface as the main view, so its
        // load callbacks and page calls reach this activity too.
        jsMultiWebView.setAdapter(new WebViewAdapter() {

            @Override
            public CommonWebView adapt(String alias, CommonWebView webView, WebViewBean webViewBean) {
                System.out.println("WebActivity:JSMultiWebView  ==s==" + alias);
                initWebView(webView, webViewBean);
                return webView;
            }
        });
        // Nothing here loads a URL; in this class, galeUrl is the path that loads one, after
        // setting the token cookie.
        initWebView(mWebView, webVieBean);

        System.out.println("WebActivity:JSMultiWebView  ==ss==");

    }


    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("WebActivity onResume  line317"  );
        // onResume gives up audio focus and onPause asks for it. The version check passes on API 8
        // and above.
        if (mNeed_voice) {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                    if (mAudioManager != null && mListener != null) {
                        mAudioManager.abandonAudioFocus(mListener);
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNeed_voice) {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                    if (mAudioManager != null && mListener != null) {
                        // Up to ten requests are made with no pause between them. If the third
                        // attempt is granted, the loop breaks with count at 2. After ten denials,
                        // count reaches 10 and the loop ends without focus.
                        int count = 0;
                        while (true) {
                            if (mAudioManager.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                break;
                            }

                            if (++count >= 10) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
        }

    }

    private void initAudioListener() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {

                mAudioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);

                // The listener ignores focus changes; it only serves as the key for the request
                // and abandon calls.
                mListener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                    }
                };
            }
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    // 其他页面返回
    @Override
    protected void onActivityResult(final int requestCode,final  int resultCode,final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Platform names become the codes the page expects: "QQ" becomes "qq", "WEIXIN" "wxf",
     * "WEIXIN_CIRCLE" "wxtl" and "SINA" "weibo", and others pass through unchanged. For example, a
     * cancelled WEIXIN share sends {"code":"cancel","share_key":ShareConfig.desc,"source":"wxf"}
     * to the callback id stored as "uuid".
     */
    protected void shareResponse(String code, String source) {
        if (TextUtils.equals("QQ", source)) {
            source = "qq";
        } else if (TextUtils.equals("WEIXIN", source)) {
            source = "wxf";
        } else if (TextUtils.equals("WEIXIN_CIRCLE", source)) {
            source = "wxtl";
        } else if (TextUtils.equals("SINA", source)) {
            source = "weibo";
        }

        String uuid = ConfigPrefs.getString(this, "uuid");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("share_key", ShareConfig.desc);
        jsonObject.addProperty("source", source);

        loadJS(uuid,jsonObject);

    }

    protected void loadJS(final String uuid, final JsonObject jsonObj) {

        System.out.println("WebActivity:loadJS   " + mUrl);

        // WebView calls must run on the UI thread. Share callbacks and JavaScript interface
        // methods can arrive on other threads, so the reply is posted here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUrl != null && (mUrl.startsWith("file://") || mUrl.startsWith("#"))) {
                    jsMultiWebView.multiWebviewJS(uuid, jsonObj);
                } else {

                    if (mWebView != null) {

                        // The JSON is escaped into a single-quoted JavaScript literal, so a value
                        // like it's reaches the page as 'it\'s' and does not end the string early.
                        mWebView.loadUrl("javascript:_app_callback('" + uuid + "','" + jsEscape(jsonObj.toString()) + "')");
                    }
                }
            }
        });
    }


    /**
     * Same routing as loadJS for a ready-made string. On API 19 and above evaluateJavascript runs
     * it without a navigation; older versions fall back to a javascript: URL. A null json would
     * throw inside run.
     */
    protected void loadJSString(final String uuid, final String json) {

        System.out.println("WebActivity:loadJSString   " + mUrl);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUrl != null && (mUrl.startsWith("file://") || mUrl.startsWith("#"))) {
                    jsMultiWebView.multiWebviewJSString(uuid, json);
                } else {

                    if (mWebView != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mWebView.evaluateJavascript("javascript:_app_callback('" + uuid + "','" + jsEscape(json.toString()) + "')", null);
                        } else {
                            mWebView.loadUrl("javascript:_app_callback('" + uuid + "','" + jsEscape(json.toString()) + "')");
                        }
                    }
                }
            }
        });
    }

    /**
     * Backslashes are doubled first, so the backslashes added later are not doubled again: a'b\c
     * becomes a\'b\\c. U+2028 and U+2029 end lines inside JavaScript string literals, so they are
     * escaped too.
     */
    private static String jsEscape(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * 界面之间进行跳转
     *
     * @param currentUrl
     */
    protected void galeUrl( String currentUrl) {
        // The cookie is set before loadUrl so that the first request already carries the token.
        // Any exception shows a toast instead of loading.
        System.out.println("WebActivity:galeUrl   " + currentUrl ) ;
        try {
            if (mWebView != null) {

                System.out.println("跳转了===currentUrl==" + currentUrl) ;
                syncCookie(currentUrl);
                mWebView.loadUrl(currentUrl);
            }
        } catch (Exception e) {
            ToastHelper.getInstance().showProgress("网络跳转失败！");
        }
    }

    private void syncCookie( String currentUrl) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // With no stored token the cookie is "x-auth-token=" with an empty value.
        String token = "x-auth-token=" + PreferenceHelper.getInstance().getString("TOKEN", "");
        cookieManager.setCookie(currentUrl, token);

    }

    private void initWebView(WebView webView, final WebViewBean webViewBean) {

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the dialog closes early, except for URLs containing "workreport",
                // which wait for onPageFinished or the timeout.
                if (view != null && view.getUrl() != null && !view.getUrl().contains("workreport")) {
                    if (newProgress == 100) {
                        dismissDragonDialog();
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Cancelling the result and returning true stops WebView from showing its own
                // alert, so the page script goes on; the message appears through ToastHelper
                // instead.
                if (message != null) {
                    ToastHelper.getInstance().showProgressDialog(message);
                }
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Confirm, prompt and before-unload show a trace toast, then fall back to default
                // handling.
                ToastHelper.getInstance().showProgress("------>onJsConfirm");
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                ToastHelper.getInstance().showProgress("------>onJsPrompt");
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                ToastHelper.getInstance().showProgress("------>onJsBeforeUnload");
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                System.out.println("WebActivity:onConsoleMessage   "+consoleMessage.message() ) ;
                return super.onConsoleMessage(consoleMessage);
            }
        });



        webView.setWebViewClient(new WebViewClient() {

            /**
             * 请求js文件
             * @param view
             * @param request
             * @return
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // Any request whose URL contains "/bridge.js" is answered from the app asset
                // www/bridge.js. This overload covers API 21 and above; the String overload below
                // covers older devices. If the asset fails to open, the request goes to the
                // network.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("/bridge.js")) {
                        System.out.println("截取到的js文件是：url===" + request.getUrl());
                        try {
                            return new WebResourceResponse("application/x-javascript", "utf-8", BaseWebViewActivity.this.getBaseContext().getAssets().open("www/bridge.js"));

                        } catch (IOException e) {
                            Logger.getInstance().logException(e);
                        }

                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            /**
             * 请求js文件
             * @param view
             * @param url
             * @return
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.contains("/bridge.js")) {
                    System.out.println("截取到的js文件是：url===" + url);

                    try {
                        return new WebResourceResponse("application/x-javascript", "utf-8", BaseWebViewActivity.this.getBaseContext().getAssets().open("www/bridge.js"));
                    } catch (IOException e) {
                        Logger.getInstance().logException(e);
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load; no certificate error is let through.
                handler.cancel();
            }

            // 重写shouldOverrideUrlLoading方法，使点击本应用站点的链接后不使用其他的浏览器打开；其他站点的链接交给浏览器，不带hybrid接口。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checks run in order. First come links that OutsideLinks opens in the browser,
                // judged against appUrls. Then mailto and tel go to system send and dial screens,
                // and URLs starting with "baidu" are swallowed. Everything else returns false and
                // WebView loads it. For example, "tel:123" opens the dialer unless openInBrowser
                // already took it.
                boolean override = false;
                System.out.println("webactivity : shouldOverrideUrlLoading  " + url);
                if (OutsideLinks.openInBrowser(BaseWebViewActivity.this, url, appUrls())) {
                    override = true;
                } else if (url.startsWith("mailto")) {
                    override = true;

                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));

                    startActivity(intent);
                } else if (url.startsWith("tel")) {
                    override = true;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));

                    startActivity(intent);
                } else if (url.startsWith("baidu")) {
                    override = true;
                }

                return override;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only the flag is set here; onPageFinished and webHandler read it to pick the
                // error page.
                loadError = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadError = false;
                loadFinish = false;
                // Removing first leaves a single pending timeout per navigation. A page started at
                // 0 s and finished at 4 s sets loadFinish, so the message at 15 s does nothing.
                webHandler.removeMessages(408);
                webHandler.sendEmptyMessageDelayed(408, 15000);//15秒超时错误
                showDragonDialog(false, null);

            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // The pending timeout message is not removed; loadFinish being true is what makes
                // webHandler ignore it.
                loadFinish = true;
                dismissDragonDialog();
                hindErrorPage();
                // The check is posted to run after this callback. Online with an error shows error
                // page 1. Online without an error injects the bridge's ready script for this
                // view's alias. Offline shows error page 2.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean isConn = NetworkUtils.isNetworkAvailable(getApplicationContext());
                        if (isConn) {
                            if (loadError) {
                                showErrorPage(1);
                            } else {
                                if (view != null) {
                                    view.loadUrl(jsMultiWebView.ready(webViewBean.getAlias()));
                                }
                            }
                        } else {
                            showErrorPage(2);
                        }
                    }
                });

            }
        });

        // Every view that initWebView configures exposes the same methods under the name "hybrid".
        webView.addJavascriptInterface(javaScriptInterface, NAME);
    }

    /** 本应用的站点：打开的第一个地址，及应用设置（manifest的meta-data）里的服务器。 */
    private String[] appUrls() {
        // mUrl is added first, even when it is null, followed by the string form of every value in
        // the manifest meta-data. If the package lookup fails, only mUrl is returned.
        List<String> urls = new ArrayList<>();
        urls.add(mUrl);
        try {
            Bundle settings = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            for (String key : settings.keySet()) {
                urls.add(String.valueOf(settings.get(key)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getInstance().logException(e);
        }
        return urls.toArray(new String[0]);
    }

    protected abstract void hindErrorPage();

    /**
     * Type 1 is used for load errors and the 15-second timeout, type 2 when no network is
     * available.
     */
    protected abstract void showErrorPage(int type);


    protected void showDragonDialog(boolean isCancelable, String msg) {

        // A null or empty message shows the dialog with its default text.
        if(TextUtils.isEmpty(msg)){
            LoadingDialog2.show(this,isCancelable);
        }else{
            LoadingDialog2.show(this,isCancelable,msg);
        }

    }

    protected void dismissDragonDialog() {
        LoadingDialog2.dismiss();
    }

    /**
     * The values must be strings for the casts to succeed. A missing or empty source becomes
     * "source", and the prepared share action and listener are used again.
     */
    protected void actionShare(String json) {

        // JSON keys: title, summary, share_key, url, image_url, source

        JSONObject shareObject = JSONObject.parseObject(json);

        String title = (String) shareObject.get("title");
        String summary = (String) shareObject.get("summary");
        String shareKey = (String) shareObject.get("share_key");
        String url = (String) shareObject.get("url");
        String imageUrl = (String) shareObject.get("image_url");
        String source = (String) shareObject.get("source");

        if (TextUtils.isEmpty(source)) {
            source = "source";
        }
        System.out.println("-----  " + title + "   " + summary + "  " + shareKey + "  " + url + " " + imageUrl + " " + source);

        mUMInstance.shareWithParams(mShareAction, mShareListener, this, title, summary, shareKey, url, imageUrl, source);
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are removed first, so a timeout cannot show an error page
        // during teardown. Cookies, including the token set by syncCookie, are then cleared. The
        // web view is emptied, detached from its parent and only then destroyed. Catching
        // exceptions makes sure super.onDestroy still runs.
        try {
            webHandler.removeCallbacksAndMessages(null);
            dismissDragonDialog();
            jsMultiWebView.onWebDestroy();

            UMShareAPI.get(this).release();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                CookieManager.getInstance().removeAllCookie();
            }

            if (mWebView != null) {
                mWebView.clearCache(true);
                mWebView.removeJavascriptInterface(NAME);
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);


                if (mWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.destroy();
                mWebView = null;
            }

        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
        super.onDestroy();
    }


    /**
     * Created with the activity, so it handles messages on the thread that created it. Message 408
     * is the only one it handles; it shows error page 1 only if the current page has not finished.
     */
    @SuppressLint("HandlerLeak")
    private Handler webHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 408: {
                    if (!loadFinish) {
                        loadError = true;
                        showErrorPage(1);
                        dismissDragonDialog();
                    }
                    break;
                }
            }
        }
    };


    /**
     * Implementations are called from the JavaScript interface thread, so UI work there must be
     * posted to the UI thread, as loadJS does.
     */
    protected abstract void appCall( String type,  String callUUID,  String callback, String action) ;

    class JavaScriptInterface {

        @JavascriptInterface
        public void _app_log(Object... args) {
            System.out.println("_app_ready_call   y有回调" + java.util.Arrays.toString(args));
        }

        @JavascriptInterface
        public void _app_ready_call(String successUuid) {
            System.out.println("_app_ready_call   y有回调" + successUuid);
        }

        @JavascriptInterface
        public void trigger(String message) {
            System.out.println("trigger   y有回调" + message);
        }

        @JavascriptInterface
        public void _app_call( String type,  String callUUID,  String callback,  String action) {
            System.out.println("uuid=" + type + "===action==" + callUUID + "====parameter====" + callback + "=====webviewAlias====" + action);
            appCall(type, callUUID, callback, action);
        }

        @JavascriptInterface
        public void _app_call( String type,  String action,  String uuid) {
            System.out.println("uuid=" + type + "===action==" + action + "====parameter====" + uuid);
            appCall(type, action, uuid, "" + System.currentTimeMillis() );
        }
    }


    /**
     * The callbacks call the enclosing activity's dialog and shareResponse methods, so a page
     * reply depends on the share outcome.
     */
    public class CustomShareListener implements UMShareListener {

        private WeakReference<BaseWebViewActivity> mActivity;

        private CustomShareListener(BaseWebViewActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            showDragonDialog(false, null);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissDragonDialog();
            Toast.makeText(MyApplication.getAppContext(), "分享成功", Toast.LENGTH_LONG).show();
            // Success always shows a toast. The page gets an "ok" reply except for the twelve
            // listed platforms: a WEIXIN share sends source "wxf", while an SMS share sends
            // nothing.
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
                    platform != SHARE_MEDIA.EVERNOTE) {
                shareResponse("ok", "" + platform);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissDragonDialog();
            // Errors never reply to the page. Outside the listed platforms, a non-null error is
            // logged and its message shown as a toast.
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
                    platform != SHARE_MEDIA.EVERNOTE) {
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                    Toast.makeText(MyApplication.getAppContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissDragonDialog();
            // Unlike onResult and onError, a cancel is reported to the page for every platform.
            shareResponse("cancel", "" + platform);
        }
    }
}
