/*
 * Wraps one LocationClient. init() builds and configures it and registers this object as its
 * listener, start() asks for a fix, and onReceiveLocation() stops the client, turns the result
 * into a NewDevAddressBean and passes that bean to the listener given at construction. init() must
 * run before start(); until then, start() and destroy() do nothing.
 */
package com.ralbetra.newdevelop.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralbetra.newdevelop.bean.NewDevAddressBean;

/**
 * Locates the device once per start() with the Baidu location client and hands the fix, with
 * its address, to the listener. A fix that could not be had for want of a network carries the
 * code "no_network".
 */
public class AddressLocator implements BDLocationListener {

    public interface AddressSelectListener {
        void onAddressSelected(NewDevAddressBean addressBean);
    }

    private final AddressSelectListener listener;
    private LocationClient client;

    public AddressLocator(AddressSelectListener listener) {
        this.listener = listener;
    }

    public void init(Context context) {
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix per start instead of repeated updates.
        option.setScanSpan(0);
        // Without this, the fix would not carry the province-to-street parts copied below.
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(this);
    }

    public void start() {
        if (client != null) {
            client.start();
        }
    }

    public void destroy() {
        if (client != null) {
            client.stop();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopped first, so no further fix arrives until the next start().
        client.stop();
        NewDevAddressBean bean = new NewDevAddressBean();
        int type = location.getLocType();
        // Location types 62 and 63 give a bean with only the code set; all other types are copied
        // as a fix, whatever they report.
        if (type == 62 || type == 63) {
            bean.setCode("no_network");
        } else {
            bean.setProvince(location.getProvince());
            bean.setCity(location.getCity());
            bean.setDistrict(location.getDistrict());
            bean.setStreet(location.getStreet());
            bean.setStreetNumber(location.getStreetNumber());
            // Parts are joined with no separator. A null part is appended as the text "null" by
            // Java string concatenation.
            bean.setAddress(location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNumber());
            bean.setDescribe(location.getStreet() + location.getStreetNumber());
            bean.setLatitude(location.getLatitude());
            bean.setLongitude(location.getLongitude());
        }
        listener.onAddressSelected(bean);
    }
}
