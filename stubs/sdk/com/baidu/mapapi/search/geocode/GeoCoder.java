/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

/**
 * No geocoding service here: the coder knows one place, the location stand-in's test point
 * (北京市 西城区 中华路 甲10号). A point within 2 km of it reverse-geocodes to it, and an address naming
 * its street geocodes to its point; anything else is not found. Results come on the main thread.
 */
public class GeoCoder {
    private static final LatLng PLACE = new LatLng(39.91501729388939, 116.40395114341614);
    private static final String PROVINCE = "北京市";
    private static final String CITY = "北京市";
    private static final String DISTRICT = "西城区";
    private static final String STREET = "中华路";
    private static final String STREET_NUMBER = "甲10号";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        boolean found = option.address != null && option.address.contains(STREET)
                && (option.city == null || option.city.equals(CITY));
        final GeoCodeResult result = new GeoCodeResult(found ? PLACE : null);
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult.AddressComponent address = null;
        if (option.location != null && distanceMetres(option.location, PLACE) <= 2000) {
            address = new ReverseGeoCodeResult.AddressComponent();
            address.province = PROVINCE;
            address.city = CITY;
            address.district = DISTRICT;
            address.street = STREET;
            address.streetNumber = STREET_NUMBER;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address);
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    private void deliver(Runnable call) {
        if (listener != null) {
            handler.post(call);
        }
    }

    private static double distanceMetres(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }
}
