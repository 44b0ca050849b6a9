/*
 * Shows a pushed page inside the SDK web app by borrowing the web app's main view from
 * SdkWebAppFragment. onCreate moves that view into its own FrameLayout, then sends the index web
 * view hideAPP with the work-list arguments and openAPP with the intent's url. finish sends
 * openAPP with the work-list arguments again, and onDestroy hands the view back. onCreate needs
 * SdkWebAppFragment.instance and MyApplication.sDefaultFlag, which the fragment sets in
 * onPrepareData and on WEBAPP_FINISH_EVENT. All arguments travel as JSON in the shared
 * Constants.SDKAPPARGS.
 */
package com.ralbetra.longyan.h5sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.common.Constants;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.longyan.utils.KeyboardResizeHelper;
import com.ralbetra.longyan.view.SlidingLayout;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.List;

public class PushActivity extends Activity {


    /**
     * Set in onCreate; Html5PlusBridge.finishPushActivity closes the activity through it.
     */
    public static PushActivity instance = null;

    private FrameLayout container;
    private View webAppView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        container = new FrameLayout(this);
        setContentView(container);
        instance = this;

        SlidingLayout slidingLayout = new SlidingLayout(this);
        slidingLayout.bindActivity(this);

        // A view can have only one parent, so the fragment must release the web app view before it
        // is added here; onDestroy returns it.
        SdkWebAppFragment.instance.removeWebAppView();
        // Holds the IWebview the fragment stored on WEBAPP_FINISH_EVENT; if that event has not
        // arrived, the cast yields null and obtainApp throws.
        IWebview pWebview = (IWebview) MyApplication.sDefaultFlag;
        webAppView = pWebview.obtainApp().obtainWebAppRootView().obtainMainView();
        container.addView(webAppView, 0);

        KeyboardResizeHelper.assistActivity(this);

        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        // The long millisecond count is truncated to its low 32 bits, so the value may be
        // negative.
        int currentTime = (int) System.currentTimeMillis();

        String myUrl = ApiConstants.WORK_LIST_URL + "&TOKEN=" + token + "&time=" + currentTime;

        int fullheight = getWindowManager().getDefaultDisplay().getHeight();
        // JSON.toJSONString quotes and escapes the URL as a JSON string, and String.valueOf turns
        // null into the text null. Both heights pass through AppUtils.dp2px; the half height
        // starts from the display height less 50.
        Constants.SDKAPPARGS = "{\"appid\":\"LY0205\",\"showtoolbar\":\"false\",\"url\":" + JSON.toJSONString(String.valueOf(myUrl)) + ",\"fullscreenheight\":\"" + AppUtils.dp2px((float) fullheight) + "px"
                + "\",\"halfscreenheight\":\"" + AppUtils.dp2px((float) (fullheight - 50)) + "px" + "\"}";

        try {
            List<IWebview> iWebviewList = SDK.obtainAllIWebview();
            for (IWebview webview : iWebviewList) {
                // Unlike refreshPageForError, this loop sends the call to every matching index web
                // view.
                if (webview.obtainFullUrl().endsWith("apps/html5plus/www/index.html")) {
                    System.out.println("PushActivity:hideAPP   " + Constants.SDKAPPARGS);
                    // The whole JSON goes inside a single-quoted JavaScript literal, so it is
                    // escaped again for that context. For example, a double quote in the URL is
                    // already backslash-escaped by the JSON step, and that backslash is doubled
                    // here.
                    webview.evalJS("javascript:__longyan5plus.hideAPP('" + escapeJsString(Constants.SDKAPPARGS) + "')");
                }
            }
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
        // The launching intent must carry extras, because getExtras returns null otherwise and
        // getString throws.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        openAppWithUrl(url);

    }

    private void openAppWithUrl(String url) {
        int fullheight = getWindowManager().getDefaultDisplay().getHeight();
        // The appid here is the thread's CPU time in milliseconds rather than the fixed id used
        // for the work-list arguments.
        Constants.SDKAPPARGS = "{\"appid\":\"" + SystemClock.currentThreadTimeMillis() + "\",\"showtoolbar\":\"false\",\"url\":" + JSON.toJSONString(String.valueOf(url)) + ",\"fullscreenheight\":\"" + AppUtils.dp2px((float) fullheight) + "px"
                + "\",\"halfscreenheight\":\"" + AppUtils.dp2px((float) (fullheight - 50)) + "px" + "\"}";
        System.out.println("PushActivity:toCommission   " + Constants.SDKAPPARGS);
        try {
            List<IWebview> iWebviewList = SDK.obtainAllIWebview();
            for (IWebview webview : iWebviewList) {
                if (webview.obtainFullUrl().endsWith("apps/html5plus/www/index.html")) {
                    webview.evalJS("javascript:__longyan5plus.openAPP('" + escapeJsString(Constants.SDKAPPARGS) + "')");
                    // Set for each index web view that receives openAPP; refreshPageForError also
                    // sets it before reopening.
                    MyApplication.isLowMemoryHandled = true;
                }
            }
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    @Override
    public void finish() {
        // Rebuilds the work-list arguments exactly as onCreate does, with a fresh time value, and
        // sends openAPP instead of hideAPP.
        super.finish();
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        int currentTime = (int) System.currentTimeMillis();

        String myUrl = ApiConstants.WORK_LIST_URL + "&TOKEN=" + token + "&time=" + currentTime;

        int fullheight = getWindowManager().getDefaultDisplay().getHeight();
        Constants.SDKAPPARGS = "{\"appid\":\"LY0205\",\"showtoolbar\":\"false\",\"url\":" + JSON.toJSONString(String.valueOf(myUrl)) + ",\"fullscreenheight\":\"" + AppUtils.dp2px((float) fullheight) + "px"
                + "\",\"halfscreenheight\":\"" + AppUtils.dp2px((float) (fullheight - 50)) + "px" + "\"}";

        try {
            List<?> iWebviewList = SDK.obtainAllIWebview();
            for (Object object : iWebviewList) {
                IWebview webview = (IWebview) object;
                if (webview.obtainFullUrl().endsWith("apps/html5plus/www/index.html")) {
                    System.out.println("PushActivity:openAPP   " + Constants.SDKAPPARGS);
                    webview.evalJS("javascript:__longyan5plus.openAPP('" + escapeJsString(Constants.SDKAPPARGS) + "')");
                }
            }
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    /**
     * The view leaves this container before the fragment re-adds it, since a view may have only
     * one parent. A destroyed fragment (instance null) takes nothing back.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        container.removeView(webAppView);
        if (SdkWebAppFragment.instance != null) {
            SdkWebAppFragment.instance.addWebAppView();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        System.out.println("PushActivity:onActivityResult===   ");
    }

    /**
     * Same escaping as Html5PlusBridge.escapeJsString: backslash, single quote, CR, LF, U+2028 and
     * U+2029 are escaped one character at a time.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case 0x2028: sb.append("\\u2028"); break;
                case 0x2029: sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
