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
 * No geocoding service here: the coder knows a table of named places in 北京市, among them the
 * location stand-in's test point (西城区 中华路 甲10号). A point reverse-geocodes to the nearest
 * named place within 2 km of it, with the places within 2 km of the point, nearest first; an
 * address geocodes to the place whose name or street address it holds; anything else is not
 * found. Results come on the main thread.
 */
public class GeoCoder {
    private static final String PROVINCE = "北京市";
    private static final String CITY = "北京市";

    /** The named places: name, district, street, street number, latitude, longitude. */
    private static final String[][] PLACES = {
            {"中华路甲10号", "西城区", "中华路", "甲10号", "39.91501729388939", "116.40395114341614"},
            {"中山公园", "东城区", "中华路", "4号", "39.91360", "116.39870"},
            {"天安门广场", "东城区", "东长安街", "", "39.90890", "116.40470"},
            {"国家大剧院", "西城区", "西长安街", "2号", "39.90980", "116.39430"},
            {"太平桥大街甲3号", "西城区", "太平桥大街", "甲3号", "39.91310", "116.36350"},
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
        LatLng found = null;
        if (option.address != null && (option.city == null || option.city.equals(CITY))) {
            for (String[] place : PLACES) {
                if (found == null && (option.address.contains(place[0]) || option.address.contains(place[2] + place[3]))) {
                    found = pointOf(place);
                }
            }
        }
        final GeoCodeResult result = new GeoCodeResult(found);
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        List<String[]> near = new ArrayList<>();
        for (String[] place : PLACES) {
            if (option.location != null && distanceMetres(option.location, pointOf(place)) <= 2000) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return Double.compare(distanceMetres(option.location, pointOf(a)), distanceMetres(option.location, pointOf(b)));
            }
        });
        ReverseGeoCodeResult.AddressComponent address = null;
        if (!near.isEmpty()) {
            address = new ReverseGeoCodeResult.AddressComponent();
            address.province = PROVINCE;
            address.city = CITY;
            address.district = near.get(0)[1];
            address.street = near.get(0)[2];
            address.streetNumber = near.get(0)[3];
        }
        List<PoiInfo> places = new ArrayList<>();
        for (String[] place : near) {
            PoiInfo poi = new PoiInfo();
            poi.name = place[0];
            poi.address = CITY + place[1] + place[2] + place[3];
            poi.location = pointOf(place);
            places.add(poi);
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

    private static LatLng pointOf(String[] place) {
        return new LatLng(Double.parseDouble(place[4]), Double.parseDouble(place[5]));
    }

    private static double distanceMetres(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }
}
