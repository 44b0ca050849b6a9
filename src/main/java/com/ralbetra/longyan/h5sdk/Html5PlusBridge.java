/*
 * Static methods that drive native screens. They switch MainActivity to its first tab, show or
 * hide its tab bar, exit or reload message counts through its static instance, flip MyApplication
 * flags, and forward location or image-browser requests to SdkWebAppFragment.instance.
 * MainActivity calls are wrapped so that a missing instance is ignored, but PushActivity and
 * SdkWebAppFragment calls are not wrapped. refreshPageForError reopens the current SDK app by
 * evaluating JavaScript in the index web view.
 */
package com.ralbetra.longyan.h5sdk;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.common.Constants;
import com.ralbetra.longyan.ui.function.MainActivity;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.List;

public class Html5PlusBridge {

    public static String defaultText = "AAAAA";

    public Html5PlusBridge() {
        super();
    }

    public static void showIndex() {
        System.out.println("Html5PlusBridge:showIndex     111");
        // Any failure in the tab calls, including a null MainActivity.instance, is ignored, and
        // isCacheEnabled is still set to true afterwards.
        try {
            MainActivity.instance.selectTab(0);
            MainActivity.instance.setCurrentPage(0);
            MainActivity.instance.showTabs();
        } catch (Exception e) {

        }
        MyApplication.isCacheEnabled = true;
    }

    public static void finishPushActivity() {
        // Goes through PushActivity's overridden finish, which also sends openAPP with the
        // work-list URL to the index web view.
        PushActivity.instance.finish();
    }

    public static void showIndexForError() {
        System.out.println("Html5PlusBridge:showIndexForError     111");
        try {
            MainActivity.instance.selectTab(0);
            MainActivity.instance.setCurrentPage(0);
            MainActivity.instance.showTabs();
        } catch (Exception e) {

        }
        MyApplication.isCacheEnabled = true;
        // Differs from showIndex only in also clearing isLowMemoryHandled.
        MyApplication.isLowMemoryHandled = false;
    }

    public static void showMyIndex() {
        System.out.println("Html5PlusBridge:showMyIndex     111");
    }

    public static void setNavBarDisplay(String isShow) {
        System.out.println("Html5PlusBridge:setNavBarDisplay     111   " + isShow);
        try {
            // Only the exact lowercase string "true" shows the bar; null, "TRUE" or anything else
            // hides it.
            if ("true".equals(isShow)) {
                MainActivity.instance.showTabBar();
            } else {
                MainActivity.instance.hideTabBar();
            }
        } catch (Exception e) {
        }
    }

    public static void exit() {
        System.out.println("Html5PlusBridge:exit     111");

        try {
            MainActivity.instance.exitOnBackPress();
        } catch (Exception e) {

        }
    }

    public static void refreshMessages() {
        System.out.println("Html5PlusBridge:refreshMessages     111");
        try {
            MainActivity.instance.loadMessageCount();
        } catch (Exception e) {
        }
    }

    public static void clearKeyDown() {
        System.out.println("Html5PlusBridge:getKeyDown     111");
        // Cleared here and set back to true by showIndex, showIndexForError, ExitWebApp.reset and
        // SdkWebAppFragment.onPrepareData.
        MyApplication.isCacheEnabled = false;
    }

    public static void refreshPageForError() {
        System.out.println("Html5PlusBridge:refreshPageForError     111");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    // Runs off the caller's thread and waits 500 ms before touching the SDK web
                    // views.
                    Thread.sleep(500);
                    if (Constants.SDKAPPURL.startsWith(ApiConstants.DAIBANSTARTURL)) {
                        System.out.println("Html5PlusBridge:refreshPageForError     222");
                        // Set only when the configured SDK app URL starts with DAIBANSTARTURL.
                        MyApplication.isLowMemoryHandled = true;
                    }
                    List<?> iWebviewList = SDK.obtainAllIWebview();
                    // Only the first web view whose URL ends with the index page receives openAPP,
                    // because the break stops the loop there.
                    for (Object object : iWebviewList) {
                        IWebview webview = (IWebview) object;
                        if (webview.obtainFullUrl().endsWith("apps/html5plus/www/index.html")) {
                            System.out.println("Html5PlusBridge:refreshPageForError     333   ");
                            // Any exception here, including a null SDKAPPARGS reaching
                            // escapeJsString, is caught below and only printed.
                            webview.evalJS("javascript:__longyan5plus.openAPP('" + escapeJsString(Constants.SDKAPPARGS) + "')");
                            System.out.println("Html5PlusBridge:refreshPageForError     444   ");
                            break;
                        }
                    }
                } catch (Exception e) {
                    System.out.println("Html5PlusBridge:refreshPageForError     555   " + e.getMessage());
                }

            }
        }).start();
    }

    public static void trackPageView() {
        MyApplication.instance.dispatchLocationCode(20170501);
    }


    public static void updateLocation(double latitude, double longitude) {
        // Coordinates are stored first; the 20170124 case in SdkWebAppFragment uses them as the
        // start point of its distance calculation.
        SdkWebAppFragment.instance.setLocation(latitude, longitude);
        MyApplication.instance.dispatchLocationCode(20170124);
    }

    public static void showImageBrowser(String parameter) {

        SdkWebAppFragment.instance.openImageBrowser(parameter);
    }

    /**
     * Makes a value fit inside a single-quoted JavaScript string literal, where raw CR, LF, U+2028
     * or U+2029 would end the literal. Each character is handled once, so the backslashes added
     * here are never escaped again. Example: a'b followed by a newline becomes a\'b\n, with a real
     * backslash before the quote and before n. A null value throws NullPointerException.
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
