/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * No map tiles here: the view is a plain field on which the markers and the user's position are
 * drawn as dots, placed around the map's centre at its zoom.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.init(context);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * A tap on a marker's dot is that marker's click, on the user's position dot that one's click,
     * and anywhere else a click on the map at that point.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (Marker marker : map.markers()) {
                float[] p = toScreen(marker.getPosition().latitude, marker.getPosition().longitude);
                if (p != null && Math.hypot(p[0] - event.getX(), p[1] - event.getY()) < 24) {
                    map.clickMarker(marker);
                    return true;
                }
            }
            MyLocationData me = map.myLocation();
            float[] p = me == null ? null : toScreen(me.latitude, me.longitude);
            if (p != null && Math.hypot(p[0] - event.getX(), p[1] - event.getY()) < 24) {
                map.clickMyLocation();
            } else if (map.getMapStatus().target != null) {
                double degreesPerPixel = 156543.0 / Math.pow(2, map.getMapStatus().zoom) * 1e-5;
                map.clickMap(new LatLng(map.getMapStatus().target.latitude - (event.getY() - getHeight() / 2) * degreesPerPixel,
                        map.getMapStatus().target.longitude + (event.getX() - getWidth() / 2) * degreesPerPixel));
            }
        }
        return true;
    }

    private float[] toScreen(double latitude, double longitude) {
        MapStatus status = map.getMapStatus();
        if (status.target == null) {
            return null;
        }
        // metres per pixel halve with each zoom level; about 1e-5 degrees a metre
        double degreesPerPixel = 156543.0 / Math.pow(2, status.zoom) * 1e-5;
        return new float[]{(float) (getWidth() / 2 + (longitude - status.target.longitude) / degreesPerPixel),
                (float) (getHeight() / 2 - (latitude - status.target.latitude) / degreesPerPixel)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Polyline line : map.polylines()) {
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            for (int i = 1; i < line.points.size(); i++) {
                float[] a = toScreen(line.points.get(i - 1).latitude, line.points.get(i - 1).longitude);
                float[] b = toScreen(line.points.get(i).latitude, line.points.get(i).longitude);
                if (a != null && b != null) {
                    canvas.drawLine(a[0], a[1], b[0], b[1], paint);
                }
            }
        }
        paint.setColor(Color.rgb(0xC0, 0x39, 0x2B));
        for (Marker marker : map.markers()) {
            float[] p = toScreen(marker.getPosition().latitude, marker.getPosition().longitude);
            if (p != null) {
                canvas.drawCircle(p[0], p[1], 12, paint);
            }
        }
        MyLocationData me = map.myLocation();
        float[] p = me == null ? null : toScreen(me.latitude, me.longitude);
        if (p != null) {
            paint.setColor(Color.rgb(0x00, 0x91, 0xEA));
            canvas.drawCircle(p[0], p[1], 10, paint);
        }
    }
}
