/*
 * Logs when pages start and end. trackResume stamps the current time for a page object, and
 * trackPause removes that stamp and logs how many milliseconds have passed. trackVisibility sends
 * each change to one of the two.
 */
package com.calvonor.middlelib.frame.base.common;

import com.calvonor.middlelib.frame.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Page statistics of the base screens: each page's start, with its A/B parameters, and how long it
 * stayed, written to the framework log.
 */
public class PageTracker {
    private static final String TAG = "PageTracker";
    /**
     * Weak keys let a page object be garbage-collected even if trackPause is never called for it.
     */
    private static final Map<Object, Long> startTimes = new WeakHashMap<>();

    public static void trackResume(Object page, String pageName, HashMap<String, Object> abPageParams,
                                   HashMap<String, Object> eventParams, boolean hasAbParams) {
        startTimes.put(page, System.currentTimeMillis());
        LogUtils.logInfo(TAG, "start " + pageName + (hasAbParams ? " " + abPageParams : ""));
    }

    public static void trackPause(Object page) {
        Long start = startTimes.remove(page);
        // A pause with no recorded start, such as a second pause in a row, logs nothing.
        if (start != null) {
            LogUtils.logInfo(TAG, "end " + page.getClass().getName() + " after "
                    + (System.currentTimeMillis() - start) + " ms");
        }
    }

    public static void trackVisibility(Object page, String pageName, boolean visible) {
        if (visible) {
            // Pages tracked by visibility log no A/B parameters.
            trackResume(page, pageName, null, null, false);
        } else {
            trackPause(page);
        }
    }
}
