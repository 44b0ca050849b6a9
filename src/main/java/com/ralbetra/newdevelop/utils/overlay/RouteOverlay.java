/*
 * Keeps at most one polyline on the map it was given. setData removes the previous line, stores
 * the route, and draws a straight segment from the route's start to its terminal. zoomToSpan fits
 * the map to those same two points. Only the two end points are used, not the steps between them.
 */
package com.ralbetra.newdevelop.utils.overlay;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map as a line from its start to its end.
 */
public class RouteOverlay {

    private final BaiduMap baiduMap;
    private DrivingRouteLine line;
    private Overlay overlay;

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        // Removing first means that calling setData again replaces the line instead of adding a
        // second one.
        removeFromMap();
        this.line = line;
        List<LatLng> points = new ArrayList<>();
        points.add(line.getStarting().getLocation());
        points.add(line.getTerminal().getLocation());
        // The returned Overlay is kept so that removeFromMap can take this line off later.
        overlay = baiduMap.addOverlay(new PolylineOptions().points(points).width(8).color(Color.parseColor("#0091EA")));
    }

    public void removeFromMap() {
        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }
    }

    /** Fits the route into the map. */
    public void zoomToSpan() {
        // With no route set, the map is left unchanged. removeFromMap does not clear the route, so
        // zooming after a removal still fits the old route.
        if (line != null) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                    .include(line.getStarting().getLocation()).include(line.getTerminal().getLocation()).build()));
        }
    }
}
