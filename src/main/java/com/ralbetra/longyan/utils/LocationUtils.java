/*
 * Wraps one shared location client: createLocationClient sets it up with address, POI and
 * description output, and startLocation starts it with an event code. The nested receiver turns
 * each fix into a JSON object and logs it, then stops the client. When the stored event code is
 * non-zero, it posts the JSON on the default EventBus and resets the code to 0. The client,
 * listener and event code are static fields, so every caller of getInstance shares them.
 * createLocationClient must run before startLocation, or the start call does nothing.
 */
package com.ralbetra.longyan.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.publictools.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class LocationUtils {
    private static final String TAG = "LocationClientUtils";

    /**
     * Shared by every caller. Replacing it in createLocationClient stops the old client and
     * detaches its listener first.
     */
    private static LocationClient locationClient;
    private static BDLocationListener locationReceiver;
    private static LocationUtils instance;
    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public LocationClient createLocationClient(Context context) {
        //创建定位客户端
        if (locationClient != null) {
            // Stops the previous client and removes its listener, so a replaced client cannot
            // deliver fixes into the shared receiver.
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationReceiver);
        }
        locationClient = new LocationClient(context);
        //初始化定位的接收
        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption locationClientOption = new LocationClientOption();
        //设置定位模式
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置坐标类型
        locationClientOption.setCoorType("bd09ll");
        // Scan span 0 is the value held when setLocOption is called below.
        locationClientOption.setScanSpan(0);

        //设置是否需要地址信息
        locationClientOption.setIsNeedAddress(true);

        //设置是否使用gps
        locationClientOption.setOpenGps(true);

        //设置是否当gps有效时按照1S/1次频率输出GPS结果
        locationClientOption.setLocationNotify(true);

        //设置是否需要位置语义化描述
        locationClientOption.setIsNeedLocationDescribe(true);

        //设置是否需要POI结果
        locationClientOption.setIsNeedLocationPoiList(true);

        //设置是否在stop的时候杀死定位SDK的进程
        locationClientOption.setIgnoreKillProcess(false);

        /**
         * 设置是否收集CRASH信息
         */
        locationClientOption.SetIgnoreCacheException(true);

        /**
         * 设置是否需要过滤GPS仿真结果
         */
        locationClientOption.setEnableSimulateGps(false);
        locationClient.setLocOption(locationClientOption);
        locationClientOption.setScanSpan(1000 * 60);
        return locationClient;
    }

    /***
     * 定位结果回调
     *
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                final int locType = location.getLocType();
                // The location type is mapped to a short network status code that goes into the
                // JSON.
                final String netCode = mapErrorToNetCode(locType);
                String country = location.getCountry(); //国家
                String province = location.getProvince(); //省份
                String cityName = location.getCity();
                double Latitude   = location.getLatitude();
                double Longitude    = location.getLongitude();
                String district   =location.getDistrict();
                String street =location.getStreet();
                String streetNumber = location.getStreetNumber();
                // Street and number are joined with no separator. A missing part shows up as the
                // text "null".
                String address = street + streetNumber;

                JSONObject jsondata = new JSONObject();
                String ret = "";
                try {
                    jsondata.put("country", country == null ? "nullnull" : country);
                    jsondata.put("province", province == null ? "nullnull" : province);
                    jsondata.put("cityName", cityName == null ? "null" : cityName);
                    jsondata.put("address", address == null ? "nullnull" : address);
                    jsondata.put("district", district == null ? "null" : district);
                    jsondata.put("longitude", "" + Longitude);
                    jsondata.put("latitude", "" + Latitude);
                    jsondata.put("streetName", street == null ? "nullnull" : street);
                    jsondata.put("streetNumber", streetNumber == null ? "nullnull" : streetNumber);
                    jsondata.put("netCode", netCode);
                    jsondata.put("mEventCode", eventCode);
                    ret = jsondata.toString();
                    Logger.getInstance().info(TAG, ret);
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }

                // The client is stopped after every fix it delivers, so each startLocation call
                // yields one report.
                stopLocation();
                Logger.getInstance().info(TAG, "最新定位信息：locType " + locType + " cityName=" + cityName + "     longitude=" + Longitude + "    latitude=" + Latitude + "    district=" + district + "    address=" + address);
                // The event is posted only for a start that gave a non-zero code. The code is then
                // reset, so later fixes are only logged.
                if (eventCode != 0) {
                    EventBus.getDefault().post(new EventCenter<JSONObject>(2018031500, jsondata));
                    eventCode = 0;
                }
            }
        }
    }

    /**
     * @param Code 定位结果的locType
     * @return 对应的网络状态码
     */
    private String mapErrorToNetCode(final int Code) {
        String netCode = "";
        // Types 62, 63 and 66 map to "no_network", 161 to "ok", 167 to "lbs_error", and any other
        // value to "other_error".
        switch (Code) {
            case 62:
            case 63:
            case 66:
                netCode = "no_network";
                break;
            case 161:
                netCode = "ok";
                break;
            case 167:
                netCode = "lbs_error";
                break;
            default:
                netCode = "other_error";
                break;
        }
        return netCode;
    }


    /**
     * Set by startLocation and cleared after one event has been posted. Zero means no event is
     * wanted.
     */
    private static int eventCode;

    /**
     * 开始定位
     */
    public void startLocation(int eventCode) {
        // Does nothing until createLocationClient has run. A client that is already started is not
        // restarted, but the new event code still takes effect.
        if (locationClient != null) {
            this.eventCode = eventCode;
            if (locationClient.isStarted() == false){
                locationClient.start();
            }
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

}
