/*
 * Process-wide logger that forwards to android.util.Log, under the tag "longyan" unless a tag is
 * given; the single instance is created lazily with double-checked locking.
 */
package com.ralbetra.publictools.utils;

import android.util.Log;

/**
 * 日志输出，统一走android.util.Log
 */
public class Logger {
    private static final String TAG = "longyan";
    /**
     * volatile, so the unsynchronized first check in getInstance never sees a half-built instance.
     */
    private static volatile Logger instance;

    public static Logger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    private Logger() {
    }

    /**
     * A null throwable (for example a GlideException that was never set) is ignored.
     */
    public void logException(Throwable e) {
        // Log.e receives the throwable itself, so its stack trace is logged as well as its
        // message.
        if (e != null) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public void error(String tag, String msg) {
        // String.valueOf turns a null message into "null" instead of passing null to Log.
        Log.e(tag, String.valueOf(msg));
    }

    public void error(String msg) {
        error(TAG, msg);
    }

    public void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void info(String msg) {
        info(TAG, msg);
    }

    public void logThrowable(String tag, Throwable e) {
        if (e != null) {
            Log.e(tag, e.getMessage(), e);
        }
    }

    public void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
