package com.ralbetra.newdevelop.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.ralbetra.newdevelop.bean.NewDevAddressBean;

/**
 * The one Baidu geocoder of the clock-in screens: finds the address and the places near a fix.
 * It holds one listener; release() drops it with the geocoder, the next call makes a new one.
 */
public class GeoSearchManager {

    private static GeoSearchManager instance;
    private GeoCoder geoCoder;

    public static synchronized GeoSearchManager getInstance() {
        if (instance == null) {
            instance = new GeoSearchManager();
        }
        return instance;
    }

    private GeoCoder geoCoder() {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        return geoCoder;
    }

    public void setOnGetGeoCoderResultListener(OnGetGeoCoderResultListener listener) {
        geoCoder().setOnGetGeoCodeResultListener(listener);
    }

    public void reverseGeoCode(NewDevAddressBean addressBean) {
        geoCoder().reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(addressBean.getLatitude(), addressBean.getLongitude())));
    }

    public void release() {
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
    }
}
