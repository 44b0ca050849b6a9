package com.ralbetra.longyan;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralbetra.longyan.web.BaseWebViewActivity;
import com.ralbetra.longyan.web.JSMultiWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * An H5 page's side of the web bridge: its script's calls into the app (hybrid._app_call, with the
 * page's web-view alias) and the answers that the app loads back into it (_app_callback).
 */
public final class PageBridge {

    private PageBridge() {
    }

    public static void call(BaseWebViewActivity page, String uuid, String action, String parameter) throws Exception {
        Object bridge = shadowOf(web(page.getWindow().getDecorView())).getJavascriptInterface("hybrid");
        Method call = bridge.getClass().getDeclaredMethod("_app_call", String.class, String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, uuid, action, parameter, alias(page));
    }

    /** Waits for the app's answer to the call uuid in the page and returns it, quotes unescaped. */
    public static String answer(BaseWebViewActivity page, String uuid) {
        final String[] js = new String[1];
        TestHost.waitFor("the answer in the page", 20000, () -> (js[0] = callback(page.getWindow().getDecorView(), uuid)) != null);
        return js[0].replace("\\\"", "\"");
    }

    /** The alias under which the page's web view is known to the bridge, as the page's script knows it. */
    private static String alias(BaseWebViewActivity page) throws Exception {
        Field views = BaseWebViewActivity.class.getDeclaredField("jsMultiWebView");
        views.setAccessible(true);
        Map<?, ?> group = (Map<?, ?>) ((Map<?, ?>) JSMultiWebView.class.getField("children").get(views.get(page))).get("");
        return (String) group.keySet().iterator().next();
    }

    private static String callback(View view, String uuid) {
        if (view instanceof WebView) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            return url != null && url.startsWith("javascript:_app_callback(") && url.contains(uuid) ? url : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = callback(((ViewGroup) view).getChildAt(i), uuid);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static WebView web(View view) {
        if (view instanceof WebView && shadowOf((WebView) view).getJavascriptInterface("hybrid") != null) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = web(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
