package com.ralbetra.longyan.web;

import android.app.Activity;
import android.webkit.WebView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.framework.route.WebRouter;


import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * A page in one of the app's web views, as its script (assets www/bridge.js) drives the bridge:
 * under Robolectric no script runs, so the test does what the page would - it is told its alias
 * when loaded, calls the "hybrid" interface, and reads the app's answer to _app_callback.
 */
final class Page {
    final WebView view;
    final String alias;
    private int calls;

    /** The page has loaded in the view: the app tells it its alias through _app_ready_call. */
    Page(WebView view) {
        this.view = view;
        shadowOf(view).getWebViewClient().onPageFinished(view, view.getUrl());
        TestHost.waitFor("the page's alias", 5000, () -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith("javascript:_app_ready_call("));
        Matcher m = Pattern.compile("_app_ready_call\\(\"(.*)\"\\)").matcher(shadowOf(view).getLastLoadedUrl());
        m.find();
        alias = m.group(1);
    }

    /**
     * Opens a page as the app's callers do (WebRouter, through ARouter) from a screen of the app;
     * a title asks for the native title bar.
     */
    static WebActivity open(Activity from, String url, String title) {
        WebRouter.openWeb(url, title != null, title);
        return (WebActivity) TestHost.next(from);
    }

    /** Calls an action as bridge.js does; returns the call's uuid. */
    String call(String action, String parameter) {
        String uuid = "call" + (++calls) + action.replaceAll("[^A-Za-z0-9]", "");
        ((BaseWebViewActivity.JavaScriptInterface) shadowOf(view).getJavascriptInterface("hybrid"))._app_call(uuid, action, parameter, alias);
        return uuid;
    }

    /** Waits for the app's answer to the call that holds the part, and returns the script that carries it. */
    String answer(final String uuid, final String part) {
        TestHost.waitFor("the answer to " + uuid + " with " + part, 20000, () -> answered(uuid) != null && answered(uuid).contains(part));
        return answered(uuid);
    }

    /** The app's latest script to the page if it answers the call (\\uXXXX escapes undone), else null. */
    String answered(String uuid) {
        for (String js : new String[]{shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastEvaluatedJavascript()}) {
            if (js != null && js.startsWith("javascript:_app_callback(")) {
                Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(js);
                StringBuffer text = new StringBuffer();
                while (m.find()) {
                    m.appendReplacement(text, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
                }
                js = m.appendTail(text).toString();
                if (js.contains(uuid)) {
                    return js;
                }
            }
        }
        return null;
    }
}
