/*
 * Adapts OkHttp's CookieJar onto WebCookieManager, a java.net.CookieManager subclass. Response
 * cookies become a Set-Cookie header map for put, and the manager's Cookie request header is split
 * back into Cookie objects for each request.
 */
package com.ralbetra.property.presentation.internal.cookie;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class WebCookieJar implements CookieJar {
    private final WebCookieManager cookieManager;

    public WebCookieJar(WebCookieManager manager) {
        this.cookieManager = manager;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        try {
            // Each Cookie's toString gives its Set-Cookie form; on IOException the trace is
            // printed and the cookies are not stored.
            cookieManager.put(url.uri(), toHeaderMap(cookies));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = null;
        try {
            // The request-header map is passed as null; the manager returns a map whose Cookie
            // entry holds the joined cookie string.
            cookies = toCookieList(url, cookieManager.get(url.uri(), null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cookies;
    }

    private static Map<String, List<String>> toHeaderMap(List<Cookie> cookies) {
        List<String> cookieStrList = new ArrayList<>();
        for (Cookie cookie : cookies) {
            cookieStrList.add(cookie.toString());
        }
        Map<String, List<String>> responseHeader = new HashMap<>();
        // An empty cookie list yields an empty map, so put stores nothing.
        if (!cookieStrList.isEmpty()) {
            responseHeader.put("Set-Cookie", cookieStrList);
        }
        return responseHeader;
    }

    private static List<Cookie> toCookieList(HttpUrl url, Map<String, List<String>> headers) {
        List<Cookie> cookies = new ArrayList<>();
        List<String> cookieStrList = headers.get("Cookie");
        if (cookieStrList != null && cookieStrList.size() > 0) {
            // Only the first Cookie value is read and split on ';', so "a=1; b=2" gives two pieces
            // parsed separately, and any piece Cookie.parse rejects with null is skipped.
            String[] cookieArray = cookieStrList.get(0).split(";");
            for (String str : cookieArray) {
                Cookie cookie = Cookie.parse(url, str);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }
}
