/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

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

    /** A tap on a marker's dot is that marker's click. */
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
