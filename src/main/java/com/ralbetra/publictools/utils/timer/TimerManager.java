/*
 * Keeps named countdown timers in a map keyed by tag. Alongside it, a comma-joined string of
 * active tags decides whether a new start is a duplicate. startTimer creates a timer that ticks
 * each second, forwards its ticks to the caller, and clears its own tag when it ends. cancelTimer
 * and cancelAll stop timers and report "ok" or "unknown_tag" through a StopCallback. The map and
 * the tag string are shared by every method and by the timers' own callbacks.
 */
package com.ralbetra.publictools.utils.timer;

import android.app.Activity;

import com.ralbetra.publictools.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TimerManager {
    private String tag = "TimerUtils";
    /**
     * Null until the first startTimer and again after cancelAll.
     */
    private HashMap<String, CodeCountDownTimer> timers;
    /**
     * Active tags are kept as a comma-prefixed list such as ",a,b". Removal deletes the whole
     * ",tag" entry from it, so every add must use the same "," prefix.
     */
    private String activeTags = "";
    private static TimerManager instance;

    /**
     * Adds a trailing comma so the last entry also matches, replaces ",t," with ",", then drops
     * that comma. For example, ",a,b" becomes ",a,b," then ",a," and finally ",a".
     */
    private static String withoutTag(String tags, String t) {
        String s = (tags + ",").replace("," + t + ",", ",");
        return s.substring(0, s.length() - 1);
    }

    public static synchronized TimerManager getInstance() {
        if (instance == null) {
            instance = new TimerManager();
        }
        return instance;
    }

    /**
     * Cancels every timer, removes each tag from activeTags, then discards the map so the next
     * start creates a new one. The result is "ok" even when the map was already empty.
     */
    public void cancelAll(StopCallback callback) {
        if (timers != null) {
            Iterator iter = timers.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                CodeCountDownTimer timer = (CodeCountDownTimer) entry.getValue();
                timer.cancel();
                activeTags = withoutTag(activeTags, String.valueOf(entry.getKey()));
                Logger.getInstance().info(tag, "遍历计时器集合 关闭   TimeCountUtil  tag==" + entry.getKey());
            }
            timers.clear();
            timers = null;
            callback.onResult("ok");
        } else {
            callback.onResult("unknown_tag");
            Logger.getInstance().info(tag, "计时器  集合为空 关闭");
        }
    }

    public void cancelTimer(String timerTag, StopCallback callback) {
        if (timers != null) {
            CodeCountDownTimer timer = timers.get(timerTag);
            if (timer != null) {
                timer.cancel();
                // The callback runs before the entry is removed from the map and from activeTags.
                callback.onResult("ok");
                timers.remove(timerTag);
                activeTags = withoutTag(activeTags, timerTag);
                Logger.getInstance().info(tag, "计时器 关闭   TimeCountUtil  tag==" + timerTag + "   " + activeTags);
            } else {
                callback.onResult("unknown_tag");
            }
        } else {
            callback.onResult("unknown_tag");
        }
    }

    public void startTimer(final Activity activity, final String timerTag, int second, final StopCallback stopCallback, final TickCallback tickCallback) {
        if (timers == null) {
            timers = new HashMap<>();
        }
        // Multiplying by a long literal keeps the product from overflowing int. For example, 60
        // becomes 60000 ms, ticked once per 1000 ms.
        long second2mil = second * 1000L;
        CodeCountDownTimer timeCountUtils = new CodeCountDownTimer(activity, second2mil, 1000L, new CodeCountDownTimer.TimerCallback() {
            @Override
            public void onTick(String code, long deadlineSecond, String dline) {
                if (activity.isFinishing()) {
                    // A finishing activity is reported through cancelTimer to stopCallback, not as
                    // a tick.
                    cancelTimer(timerTag,stopCallback);
                } else {
                    Logger.getInstance().info(tag, "计时器   tag++" + timerTag + "   " + code + "   剩余时间：" + dline + "  剩余时间： " + dline);
                    tickCallback.onTick("ok", deadlineSecond, dline);
                }
            }

            @Override
            public void onFinish(String code) {
                // Finishing does not call stopCallback. The caller sees the end as a tick with
                // code "stop", 0 seconds and 00:00:00.
                activeTags = withoutTag(activeTags, timerTag);
                Logger.getInstance().info(tag, "计时器 时间到  tag++" + timerTag + code + "   结束了 " + activeTags);
                tickCallback.onTick("stop", 0, "00:00:00");
                if (timers != null) {
                    timers.remove(timerTag);
                }
            }
        });
        // The wrapping commas make the match exact, so tag "a" is not mistaken for an active "ab".
        // On a duplicate, the running timer stays and the new, unstarted one is cancelled.
        if (!(activeTags + ",").contains("," + timerTag + ",")) {
            timeCountUtils.start();
            timers.put(timerTag, timeCountUtils);
            activeTags += "," + timerTag;
            Logger.getInstance().info(tag, "计时器  添加了该==tag==新的" + timerTag + "   计时器 mTimeCountUtils  " + activeTags);
        } else {
            timeCountUtils.cancel();
            Logger.getInstance().info(tag, "添加了重复的计时器，已取消==tag==" + timerTag);
        }
    }

    public interface StopCallback {
        void onResult(String code);
    }

    public interface TickCallback {
        void onTick(String code, long deadlineSecond, String dline);
    }
}
