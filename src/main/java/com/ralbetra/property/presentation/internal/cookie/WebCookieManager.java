/*
 * Java CookieManager subclass that keeps cookies in Android's WebView cookie store rather than its
 * own CookieStore, so the HTTP layer and WebViews see the same cookies. One lazily created,
 * synchronized singleton is built with the application context. put writes Set-Cookie values
 * through setCookie, and get reads them back as a single Cookie header.
 */
package com.ralbetra.property.presentation.internal.cookie;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieSyncManager;

import com.ralbetra.property.presentation.app.AppContainer;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebCookieManager extends CookieManager {
    private static WebCookieManager instance;
    private android.webkit.CookieManager webManager;

    private WebCookieManager(Context context) {
        // A null store makes the superclass create its default in-memory store, which these
        // overridden put, get and getCookieStore methods never consult.
        super(null, CookiePolicy.ACCEPT_ALL);
        // on API level 18 and below a CookieSyncManager is created first
        if (Integer.valueOf(Build.VERSION.SDK) <= 18) {
            CookieSyncManager.createInstance(context);
        }
        webManager = android.webkit.CookieManager.getInstance();
        webManager.setAcceptCookie(true);
    }

    public static synchronized WebCookieManager getInstance() {
        if (null == instance) {
            instance = new WebCookieManager(AppContainer.getContext());
        }
        return instance;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> map) throws IOException {
        synchronized (this) {
            if (uri == null || map == null)
                return;

            String url = uri.toString();
            for (String headerKey : map.keySet()) {
                // Header names match case-insensitively; only Set-Cookie and Set-Cookie2 are
                // stored, and other keys or a null key are skipped.
                if (headerKey == null ||
                        !(headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie")))
                    continue;

                for (String headerValue : map.get(headerKey)) {
                    webManager.setCookie(url, headerValue);
                }
            }
        }
    }

    @Override
    public Map<java.lang.String, java.util.List<java.lang.String>> get(URI uri, Map<String, List<String>> map) throws IOException {
        synchronized (this) {
            if (uri == null) {
                throw new IllegalArgumentException("uri is null");
            }
            Map<String, List<String>> header = new HashMap<>();
            // The request headers argument is ignored; WebView returns every cookie for the URL as
            // one "name=value; name2=value2" string, stored as a one-element list under Cookie.
            String cookie = webManager.getCookie(uri.toString());
            if (cookie != null) {
                header.put("Cookie", Arrays.asList(cookie));
            }
            return header;
        }
    }

    @Override
    public CookieStore getCookieStore() {
        throw new UnsupportedOperationException();
    }
}
