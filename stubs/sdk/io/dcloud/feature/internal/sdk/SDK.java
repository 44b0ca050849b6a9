// Stand-in for the DCloud HTML5+ SDK (io.dcloud), which no registry serves: only the members this
// app calls. A web app is one WebView that loads the app's www/index.html from the assets; the page
// reaches public static Java methods (e.g. Html5PlusBridge) through __native.invoke(class, method,
// argsJsonArray), run on the UI thread.
package io.dcloud.feature.internal.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.json.JSONArray;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebAppRootView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;

public class SDK {

    public enum IntegratedMode {
        WEBAPP
    }

    private static final List<IWebview> WEBVIEWS = new CopyOnWriteArrayList<>();

    /**
     * Does nothing in this stub, whereas in the DCloud runtime this call sets up the SDK on the
     * core that is ready.
     */
    public static void initSDK(ICore core) {
    }

    /**
     * No features are registered in this stub, so a page gets only __native.invoke and none of the
     * HTML5+ plus APIs that this call makes available in the DCloud runtime.
     */
    public static void requestAllFeature() {
    }

    public static List<IWebview> obtainAllIWebview() {
        return new ArrayList<>(WEBVIEWS);
    }

    /**
     * Starts the web app under appBasePath (an assets path such as "/apps/html5plus"), in place of
     * one started there before; the listener hears ON_WEBVIEW_READY with the main IWebview, then
     * ON_PAGE_FINISHED.
     */
    public static IApp startWebApp(Activity activity, String appBasePath, String args,
                                   IWebviewStateListener listener, IOnCreateSplashView splash) {
        WebApp app = new WebApp(activity, "file:///android_asset" + appBasePath + "/www/index.html", listener);
        for (IWebview old : obtainAllIWebview()) {
            if (old.obtainFullUrl().equals(app.url)) {
                WEBVIEWS.remove(old);
            }
        }
        WEBVIEWS.add(app);
        listener.onCallBack(IWebviewStateListener.ON_WEBVIEW_READY, app);
        app.webView.loadUrl(app.url);
        return app;
    }

    /** Back key: the first web view that has history goes back. */
    public static boolean goBack() {
        for (IWebview webview : WEBVIEWS) {
            WebView view = ((WebApp) webview).webView;
            if (view.canGoBack()) {
                view.goBack();
                return true;
            }
        }
        return false;
    }

    public static void setPaused(boolean paused) {
        for (IWebview webview : WEBVIEWS) {
            if (paused) {
                ((WebApp) webview).webView.onPause();
            } else {
                ((WebApp) webview).webView.onResume();
            }
        }
    }

    private static class WebApp implements IApp, IWebAppRootView, IWebview {
        final Activity activity;
        final String url;
        final WebView webView;
        final FrameLayout root;

        @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
        WebApp(Activity activity, String url, final IWebviewStateListener listener) {
            this.activity = activity;
            this.url = url;
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.addJavascriptInterface(this, "__native");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String pageUrl) {
                    listener.onCallBack(IWebviewStateListener.ON_PAGE_FINISHED, pageUrl);
                }
            });
            root = new FrameLayout(activity);
            root.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        }

        @Override
        public IWebAppRootView obtainWebAppRootView() {
            return this;
        }

        /**
         * The listener is dropped in this stub, so its onStart, onPause, onStoped and onStop are
         * never called, unlike the DCloud runtime, which reports a web app's status changes to it.
         */
        @Override
        public void setIAppStatusListener(IAppStatusListener listener) {
        }

        @Override
        public View obtainMainView() {
            return root;
        }

        @Override
        public String obtainFullUrl() {
            return url;
        }

        @Override
        public void evalJS(final String js) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(js.startsWith("javascript:") ? js : "javascript:" + js);
                }
            });
        }

        @Override
        public IApp obtainApp() {
            return this;
        }

        /** Calls a public static method with as many String/number/boolean arguments as given. */
        @JavascriptInterface
        public void invoke(final String className, final String method, final String argsJson) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray args = new JSONArray(argsJson == null ? "[]" : argsJson);
                        for (Method m : Class.forName(className).getMethods()) {
                            Class<?>[] types = m.getParameterTypes();
                            if (!m.getName().equals(method) || types.length != args.length()) {
                                continue;
                            }
                            Object[] values = new Object[types.length];
                            for (int i = 0; i < types.length; i++) {
                                if (types[i] == double.class) {
                                    values[i] = args.getDouble(i);
                                } else if (types[i] == int.class) {
                                    values[i] = args.getInt(i);
                                } else if (types[i] == boolean.class) {
                                    values[i] = args.getBoolean(i);
                                } else {
                                    values[i] = args.isNull(i) ? null : args.getString(i);
                                }
                            }
                            m.invoke(null, values);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
