/*
 * Static, process-wide throttle: a call returns true only when at least CLICK_INTERVAL ms have
 * passed since the previous call.
 */
package com.ralbetra.longyan.utils;

public class ClickThrottle {

    private static long lastClickTime;
    private static final int CLICK_INTERVAL = 1000;  // 点击间隔

    /**
     * 判断
     * @return 是否达到间隔
     */
    public static boolean isIntervalElapsed() {

        long currentTime = System.currentTimeMillis();
        boolean isIntervalElapsed = currentTime - lastClickTime >= CLICK_INTERVAL;
        // The time is stored on every call, even rejected ones, so taps every 600 ms all fail
        // after the first; lastClickTime starts at 0, so the first call passes.
        lastClickTime = currentTime;
        return isIntervalElapsed;
    }
}
