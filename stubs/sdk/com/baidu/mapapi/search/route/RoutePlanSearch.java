/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

/**
 * No road network here: a driving route is the straight segment between its two ends, as long as
 * that segment. The result comes on the main thread.
 */
public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteLine line = new DrivingRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location),
                (int) Math.round(DistanceUtil.getDistance(option.from.location, option.to.location)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(new DrivingRouteResult(Collections.singletonList(line)));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
