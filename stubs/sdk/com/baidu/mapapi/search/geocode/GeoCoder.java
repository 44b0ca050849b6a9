/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * No geocoding service here: the coder knows one place, the location stand-in's test point
 * (北京市 西城区 中华路 甲10号), and the named places around it. A point within 2 km of it
 * reverse-geocodes to it, with the places within 2 km of the point, nearest first; an address
 * naming its street geocodes to its point; anything else is not found. Results come on the main
 * thread.
 */
public class GeoCoder {
    private static final LatLng PLACE = new LatLng(39.91501729388939, 116.40395114341614);
    private static final String PROVINCE = "北京市";
    private static final String CITY = "北京市";
    private static final String DISTRICT = "西城区";
    private static final String STREET = "中华路";
    private static final String STREET_NUMBER = "甲10号";

    /** Places near the test point: name, address, latitude, longitude. */
    private static final String[][] PLACES = {
            {"中华路甲10号", "北京市西城区中华路甲10号", "39.91501729388939", "116.40395114341614"},
            {"中山公园", "北京市东城区中华路4号", "39.91360", "116.39870"},
            {"天安门广场", "北京市东城区东长安街", "39.90890", "116.40470"},
            {"国家大剧院", "北京市西城区西长安街2号", "39.90980", "116.39430"},
    };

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

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        ReverseGeoCodeResult.AddressComponent address = null;
        if (option.location != null && distanceMetres(option.location, PLACE) <= 2000) {
            address = new ReverseGeoCodeResult.AddressComponent();
            address.province = PROVINCE;
            address.city = CITY;
            address.district = DISTRICT;
            address.street = STREET;
            address.streetNumber = STREET_NUMBER;
        }
        List<PoiInfo> places = new ArrayList<>();
        if (address != null) {
            for (String[] place : PLACES) {
                PoiInfo poi = new PoiInfo();
                poi.name = place[0];
                poi.address = place[1];
                poi.location = new LatLng(Double.parseDouble(place[2]), Double.parseDouble(place[3]));
                if (distanceMetres(option.location, poi.location) <= 2000) {
                    places.add(poi);
                }
            }
            Collections.sort(places, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(distanceMetres(option.location, a.location), distanceMetres(option.location, b.location));
                }
            });
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address, places);
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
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
