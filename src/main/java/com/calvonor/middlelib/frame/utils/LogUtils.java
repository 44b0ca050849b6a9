/*
 * Gates every log call on the shared static debug flag and sends each message to either Android's
 * Log or the orhanobut Logger. When the flag is false, each method returns without logging.
 */
package com.calvonor.middlelib.frame.utils;

import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.Logger;

/**
 * 框架内部使用日志的工具类
 */
public class LogUtils {


    /**
     * Starts false, so nothing is logged until a caller sets it to true.
     */
    public static boolean debug = false;

    /**
     * 记录当前为哪个Activity 调用的
     *
     * @param context
     * @param flag
     * @param msg
     */
    public static void logWithClassName(Context context, String flag, String msg) {
        // A null flag or a null message suppresses the entry, even in debug mode.
        if (null != flag && null != msg) {
            if (debug) {
                try {
                    // The tag is the context's simple class name, an underscore and the flag. A
                    // null context throws here, and the catch then logs under "SimpleName Not
                    // Found" joined directly to the flag.
                    String className = context.getClass().getSimpleName();
                    Log.i(className + "_" + flag, msg);
                } catch (Exception e) {
                    Log.i("SimpleName Not Found" + flag, msg);
                }

            }
        }
    }

    public static void logDebug(String msg) {
        if (debug) {
            Logger.d(msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void logDebugFormat(String msg, Object... args) {
        if (debug) {
            Logger.d(msg, args);
        }
    }

    public static void logWarn(String msg) {
        if (debug) {
            Logger.w(msg);
        }
    }

    public static void logInfoFormat(String msg, Object... args) {
        if (debug) {
            Logger.i(msg, args);
        }
    }

    public static void logTrace(String msg, Object... args) {
        if (debug) {
            Logger.v(msg, args);
        }
    }

    public static void logWarnFormat(String msg, Object... args) {
        if (debug) {
            Logger.w(msg, args);
        }
    }

    public static void logErrorFormat(String msg, Object... args) {
        if (debug) {
            Logger.e(msg, args);
        }
    }
}
