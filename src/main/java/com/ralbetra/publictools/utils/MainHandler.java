/*
 * Lazily creates one Handler bound to the main looper and returns it, so code on any thread can
 * post work to the UI thread.
 */
package com.ralbetra.publictools.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程的Handler
 */
public class MainHandler {

    private static Handler mainHandler = null;

    /**
     * 获取主线程的Handler对象
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainHandler.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
