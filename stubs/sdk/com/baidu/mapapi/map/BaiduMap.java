/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state: centre and zoom, markers and the user's position. A status change reaches the
 * listener as the SDK reports it, start then finish, on the main thread.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    /** Reason of a change that the app asked for. */
    private static final int REASON_API_ANIMATION = 2;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(null, 12f);
    private MyLocationData myLocation;
    private boolean myLocationEnabled;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;
    private OnMyLocationClickListener myLocationListener;
    private OnMapClickListener mapClickListener;
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationConfiguration myLocationConfiguration;
    private int mapType = MAP_TYPE_NORMAL;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Only stored; nothing in this stub reads mapType, whereas the Baidu SDK switches the map's
     * display.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocation = data;
        view.invalidate();
    }

    MyLocationData myLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update);
    }

    /**
     * Unlike the Baidu SDK, which animates the move over time, this stub applies the new status at
     * once, exactly as setMapStatus does.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        change(update);
    }

    private void change(MapStatusUpdate update) {
        final MapStatus from = status;
        status = update.applyTo(status);
        view.invalidate();
        final OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapStatusChangeStart(from);
                    listener.onMapStatusChangeStart(from, REASON_API_ANIMATION);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            });
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerListener = listener;
    }

    void clickMarker(Marker marker) {
        if (markerListener != null) {
            markerListener.onMarkerClick(marker);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** How the user's position is marked; kept, the view marks it with a dot. */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        this.myLocationListener = listener;
    }

    void clickMyLocation() {
        if (myLocationListener != null) {
            myLocationListener.onMyLocationClick();
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    void clickMap(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    void changed() {
        view.invalidate();
    }

    List<Polyline> polylines() {
        List<Polyline> lines = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Polyline) {
                lines.add((Polyline) overlay);
            }
        }
        return lines;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }
}
