/*
 * A WebView that configures its settings in every constructor: JavaScript, file access, DOM
 * storage, an app cache under the app's files directory, a wide-viewport layout and a tagged user
 * agent.
 */
package com.calvonor.middlelib.frame.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 通用的Webview
 */
public class CommonWebView extends WebView {

    private Context context;

    public CommonWebView(Context context) {
        super(context);
        this.context = context;
        initSettings();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        this.context = context;
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        // Remote debugging follows the app's debuggable flag, so only debuggable builds allow
        // inspecting the page.
        setWebContentsDebuggingEnabled(
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings setting = getSettings();

        String ua = setting.getUserAgentString();
        // Appends to the default string, so pages see the default user agent followed by
        // ';android;exampleapp'.
        setting.setUserAgentString(ua + ";android;exampleapp");

        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);

        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setDomStorageEnabled(true);
        // App cache files go to the files directory plus "/webview".
        setting.setAppCachePath(context.getFilesDir().getAbsolutePath()
                + "/webview");
        setting.setAppCacheEnabled(true);

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // Mixed content mode can only be set from API 21; older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

}
