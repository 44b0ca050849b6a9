/*
 * Holds the target URL, the method name, and cookie and parameter maps, all String to String.
 * Setters keep the caller's map object itself, so later changes to that map show through the
 * getters. Fields left unset read as null.
 */
package com.ralbetra.longyan.bean;

import android.support.v4.util.ArrayMap;

/**
 * A request that a web page asks the app to send: address, method, cookies and parameters.
 */
public class Http {
    private String url;
    private String method;
    private ArrayMap<String, String> cookie;
    private ArrayMap<String, String> parameter;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ArrayMap<String, String> getCookie() {
        return cookie;
    }

    public void setCookie(ArrayMap<String, String> cookie) {
        this.cookie = cookie;
    }

    public ArrayMap<String, String> getParameter() {
        return parameter;
    }

    public void setParameter(ArrayMap<String, String> parameter) {
        this.parameter = parameter;
    }
}
