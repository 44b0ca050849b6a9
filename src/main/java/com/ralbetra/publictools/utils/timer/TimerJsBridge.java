/*
 * Lets page JavaScript start and cancel named countdown timers held by the shared TimerManager.
 * Results go back by calling the page function _app_callback with the request's callback id and a
 * JSON payload. Requests arrive as JSON strings carrying a tag and, when starting a timer, a
 * second count. Tick updates and stop results for one request share the same callback id. Each is
 * wrapped in a javascript: URL that is loaded on the activity's UI thread.
 */
package com.ralbetra.publictools.utils.timer;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 开放给js调用的计时器类
 */

public class TimerJsBridge {
    /**
     * Created lazily under the class lock in getInstance. The bridge keeps no per-page state, so
     * one instance serves every WebView.
     */
    private static TimerJsBridge instance;

    public static synchronized TimerJsBridge getInstance() {
        if (instance == null) {
            instance = new TimerJsBridge();
        }
        return instance;
    }

    /**
     * Every tick for this tag, including the final "stop" tick, is sent to callbackId. A start
     * with a tag that is already active is dropped by TimerManager and sends nothing back.
     */
    public void startTimerFromJson(final Activity activity, final WebView webView, final String callbackId, String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);
        String tag = (String) jsonObject.get("tag");
        // The cast needs "second" to be a JSON integer that fits in an int. A missing key or any
        // other type throws here.
        int second = (Integer) jsonObject.get("second");
        TimerManager.getInstance().startTimer(activity, tag, second, new TimerManager.StopCallback() {
            @Override
            public void onResult(String code) {
                notifyResult(activity, webView, callbackId, code);
            }
        }, new TimerManager.TickCallback() {
            @Override
            public void onTick(String code, long deadlineSecond, String dline) {
                notifyTick(activity, webView, callbackId, code, deadlineSecond, dline);
            }
        });
    }

    /**
     * The result code is "ok" when the tag had a timer, otherwise "unknown_tag".
     */
    public void cancelTimerFromJson(final Activity activity, final WebView webView, final String callbackId, String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);
        String tag = (String) jsonObject.get("tag");
        TimerManager.getInstance().cancelTimer(tag, new TimerManager.StopCallback() {
            @Override
            public void onResult(String code) {
                notifyResult(activity, webView, callbackId, code);
            }
        });
    }

    /**
     * Reports "ok" whenever TimerManager still holds a timer map, even an empty one, and
     * "unknown_tag" otherwise.
     */
    public void cancelAllTimers(final Activity activity, final WebView webView, final String callbackId) {
        TimerManager.getInstance().cancelAll(new TimerManager.StopCallback() {
            @Override
            public void onResult(String code) {
                notifyResult(activity, webView,callbackId, code);
            }
        });
    }

    private void notifyTick(final Activity activity, final WebView webView, final String callbackId, String code, long second, String dline) {
        Map map = new HashMap();
        map.put("code", code);
        // The page reads these keys exactly as spelled. deadlineSeonde holds the whole seconds
        // left and deadlineTimes holds the HH:mm:ss text.
        map.put("deadlineSeonde", second );
        map.put("deadlineTimes", dline);
        final String js = "javascript:_app_callback('" + escapeJsString(callbackId) + "','" + new GsonBuilder().enableComplexMapKeySerialization()
                .create().toJson(map) + "')";
        callJs(activity, webView, js);
    }

    private void notifyResult(final Activity activity, final WebView webView, final String callbackId, String code) {
        Map map = new HashMap();
        map.put("code", code);
        // With callbackId cb1 and code ok, this builds
        // javascript:_app_callback('cb1','{"code":"ok"}').
        final String js = "javascript:_app_callback('" + escapeJsString(callbackId) + "','" + new GsonBuilder().enableComplexMapKeySerialization()
                .create().toJson(map) + "')";
        callJs(activity, webView, js);
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    private void callJs(final Activity activity, final WebView webView, final String js) {
        // WebView calls must be made on the UI thread, so the load is posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }

}
