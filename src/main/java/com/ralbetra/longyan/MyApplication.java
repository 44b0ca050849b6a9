package com.ralbetra.longyan;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.LocationClient;
import com.orhanobut.hawk.Hawk;
import com.ralbetra.longyan.api.PassportApi;
import com.ralbetra.longyan.framework.BaseApplication;
import com.ralbetra.longyan.utils.LocationUtils;
import com.umeng.socialize.UMShareAPI;

import org.xutils.x;

import cn.jpush.android.api.JPushInterface;

/**
 * The app: sets up once what every screen uses - the router over the route tables, the key-value
 * store, xUtils, push, sharing, the location client - and holds the flags the shell and its web
 * app share.
 */
public class MyApplication extends BaseApplication {

    public static MyApplication instance;

    /** Flags of the to-do web app, reset when it closes (h5sdk ExitWebApp). */
    public static boolean isCacheEnabled = true;
    public static boolean isDebugMode = false;
    public static boolean isPushEnabled = true;
    public static boolean isLowMemoryHandled = false;

    public static boolean mainPageVisible;
    public static boolean webAppExited;
    public static boolean webAppLoading;
    public static boolean webAppOpen;
    /** The web app's IWebview, as its fragments hand it on. */
    public static Object webAppWebview;
    public static Object sDefaultFlag;

    private LocationClient locationClient;
    private PassportApi cacheManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        Hawk.init(this).build();
        x.Ext.init(this);
        JPushInterface.init(this);
        UMShareAPI.get(this);
        locationClient = LocationUtils.getInstance().createLocationClient(this);
        cacheManager = new PassportApi();
    }

    public LocationClient getLocationClient() {
        return locationClient;
    }

    /** Locates once; the result is posted (EventCenter 2018031500) with this code, 0 posts none. */
    public void dispatchLocationCode(int eventCode) {
        LocationUtils.getInstance().startLocation(eventCode);
    }

    public PassportApi getCacheManager() {
        return cacheManager;
    }
}
