/* Stand-in for the Baidu Location SDK (not served by any registry): only the members the app calls. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * No positioning service here: start() reports one place to the listeners, on the main thread, once
 * a fix's time ({@link #FIX_MILLIS}) has passed, and again every scan span while started. The place is the test point in {@link #place}, the app's
 * own default map point.
 */
public class LocationClient {
    /** A fix takes a moment on a device: the app's calls made meanwhile are answered before it. */
    static final int FIX_MILLIS = 500;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int scanSpan;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(place());
            }
            if (started && scanSpan >= 1000) {
                handler.postDelayed(this, scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** The test point: 116.40395114341614, 39.91501729388939 (bd09ll), 北京市 中华路甲10号. */
    static BDLocation place() {
        return new BDLocation(BDLocation.TypeNetWorkLocation, 39.91501729388939, 116.40395114341614,
                "中国", "北京市", "北京市", "西城区", "中华路", "甲10号");
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** The settings as they are now; later changes to the option object are not taken. */
    public void setLocOption(LocationClientOption option) {
        this.scanSpan = option.scanSpan;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.postDelayed(report, FIX_MILLIS);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
