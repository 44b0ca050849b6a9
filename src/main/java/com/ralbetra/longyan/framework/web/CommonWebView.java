/*
 * Preconfigures a WebView for H5 pages and tears it down thoroughly. Every constructor stores the
 * context and then runs initSettings, which enables JavaScript, DOM storage, the app cache and
 * file access, fits pages to the screen, and hands the window manager to setConfigCallback.
 * destroy stops and clears the view, detaches it from its parent and nulls that window manager
 * reference before the platform destroy runs. setConfigCallback acts only on API 15 and lower,
 * where it reaches a static field of the old WebView internals by reflection.
 */
package com.ralbetra.longyan.framework.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralbetra.publictools.utils.Logger;

import java.lang.reflect.Field;

public class CommonWebView extends WebView {

    /**
     * Kept separately because initSettings reads its cache directory for the app cache path.
     */
    private Context context;

    public CommonWebView(Context context) {
        super(context);
        // Assigned before initSettings, which dereferences it; swapping the two lines would throw
        // NullPointerException.
        this.context = context;
        initSettings();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSettings();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        final WebSettings settings = getSettings();
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        //启动js
        settings.setJavaScriptEnabled(true);
        //支持打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置webview推荐使用的窗口，使html界面自适应屏幕
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources; the setter exists
            // only from API 21, hence the guard.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //支持DOM存储的API
        settings.setDomStorageEnabled(true);
        //缓存路径
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        //允许访问文件
        settings.setAllowFileAccess(true);
        //设置应用缓存
        settings.setAppCacheEnabled(true);

        setConfigCallback((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
    }

    @Override
    public void destroy() {
        // Cleanup errors are logged and swallowed so that super.destroy always runs.
        try {
            getSettings().setJavaScriptEnabled(false);
            clearFormData();
            clearHistory();
            detachAndClear();
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
        super.destroy();
    }

    private void detachAndClear() {
        stopLoading();
        removeAllViews();
        // Only a view that is still attached has a parent to leave, and only then is the window
        // manager reference cleared.
        if (getParent() != null) {
            ViewGroup parentView = (ViewGroup) getParent();
            parentView.removeView(CommonWebView.this);
            setConfigCallback(null);
        }
    }

    public void setConfigCallback(WindowManager mWindowManager) {
        try {
            // 低版本WebView通过反射替换sConfigCallback持有的WindowManager
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                // sConfigCallback is static, so it is read with a null receiver; if it was never
                // created, there is nothing to rewire.
                Object configCallback = field.get(null);

                if (null == configCallback) {
                    return;
                }

                field = field.getType().getDeclaredField("mWindowManager");
                field.setAccessible(true);
                field.set(configCallback, mWindowManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
