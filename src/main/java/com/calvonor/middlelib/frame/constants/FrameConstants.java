/*
 * Shared screen-width thresholds and a scale ratio, plus the device model and SDK level read from
 * Build when the class loads; all are mutable statics.
 */
package com.calvonor.middlelib.frame.constants;

import android.os.Build;

public class FrameConstants {
    /**
     * 大屏幕的宽度
     */
    public static int LARGE_SIZE = 800;
    /**
     * 中屏幕的宽度
     */
    public static int MEDIUM_SIZE = 640;
    /**
     * 小屏幕的宽度
     */
    public static int SMALL_SIZE = 240;

    /**
     * 缩放比率
     */
    public static float SCALE_RATIO = 1.5f;

    /**
     * 手机型号
     */
    public static String DEVICE_MODEL = Build.MODEL;

    /**
     * SDK 版本号
     */
    public static String SDK_VERSION = String
            .valueOf(Build.VERSION.SDK_INT);
}
