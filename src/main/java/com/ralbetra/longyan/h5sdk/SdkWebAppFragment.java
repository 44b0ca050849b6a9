/*
 * Hosts the SDK web app's main view in the R.id.mf container and exposes itself through the static
 * instance for PushActivity and Html5PlusBridge. onPrepareData finds the container, publishes the
 * instance and resets four MyApplication flags. EventBus events then deliver address data and, on
 * WEBAPP_FINISH_EVENT, the IWebview whose main view is added. removeWebAppView and addWebAppView
 * let PushActivity borrow the view and return it. Destroying the fragment unregisters it, clears
 * the instance and finishes MainActivity.
 */
package com.ralbetra.longyan.h5sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.AddressBean;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.imagebrowser.ViewPagerActivity;

import io.dcloud.common.DHInterface.IWebview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SdkWebAppFragment extends BaseLazyFragment {
    /**
     * Event code whose data is the IWebview whose main view this fragment hosts.
     */
    public static final int WEBAPP_FINISH_EVENT = 20170507;

    @SuppressLint("StaticFieldLeak")
    public static SdkWebAppFragment instance = null;

    private FrameLayout container;

    private View webAppView;

    /**
     * Start point for the distance in the 20170124 event; both values stay 0.0 until
     * Html5PlusBridge.updateLocation calls setLocation.
     */
    private double latitude, longitude;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_sdk_webapp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Soft input mode is set on the host window before super.onCreate; ADJUST_RESIZE shrinks
        // the window when the keyboard shows, so web content above it stays visible.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; registering the same subscriber twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);

        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onPrepareViews() {
        super.onPrepareViews();
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        container = (FrameLayout) findView(R.id.mf);
        // Published only after the container lookup, so callers that reach the fragment through
        // instance find container already assigned.
        instance = this;
        MyApplication.isDebugMode = false;
        MyApplication.isPushEnabled = true;
        MyApplication.isCacheEnabled = true;
        MyApplication.isLowMemoryHandled = false;
        System.out.println("SDK_WebApp：onCreate  onCreate  ");
    }

    @Override
    public void onDestroy() {
        System.out.println(" sdkwedapp finish 了");
        EventBus.getDefault().unregister(this);
        // Cleared only if it still points at this fragment, so a newer fragment that has already
        // published itself keeps its registration.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        try {
            // Closing this fragment also finishes MainActivity; a null MainActivity.instance is
            // caught and logged.
            MainActivity.instance.finish();
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }

    }

    @Subscribe
    public void onEventComming(EventCenter eventCenter) {
        if (eventCenter != null) {
            switch (eventCenter.getEventCode()) {
                case WEBAPP_FINISH_EVENT:
                    System.out.println("SDK_WebApp：onEventComming  SDKWEBAPP_FINISH  ");
                    try {
                        MyApplication.sDefaultFlag = eventCenter.getData();
                        webAppView = ((IWebview) MyApplication.sDefaultFlag).obtainApp().obtainWebAppRootView().obtainMainView();
                        // The event may arrive before onPrepareData assigns the container; in that
                        // case the view is kept in webAppView and sDefaultFlag but not shown.
                        if (container != null) {
                            // Index 0 puts the view beneath any other children, because
                            // FrameLayout draws its children in order.
                            container.addView(webAppView, 0);
                        }
                    } catch (Exception e) {
                        Logger.getInstance().logException(e);
                    }
                    break;
                case 20170124:
                    AddressBean addressBean = (AddressBean) eventCenter.getData();

                    if (addressBean != null) {
                        System.out.println("shoduaoel !!!!!!");
                        float[] results = new float[1];
                        // results[0] receives the distance in meters from the stored location to
                        // the address.
                        Location.distanceBetween(latitude, longitude, addressBean.getLatitude(), addressBean.getLongitude(), results);
                        final float distance = results[0];
                        JSONObject object = new JSONObject();
                        object.put("latitude", addressBean.getLatitude() + "");
                        object.put("longitude", addressBean.getLongitude() + "");
                        object.put("location", addressBean.getAddress());
                        object.put("distance", distance + "");
                    }
                    break;

                case 20170503:
                    AddressBean addressBean2 = (AddressBean) eventCenter.getData();

                    JSONObject object2 = new JSONObject();
                    // Coordinates go in as numbers here, whereas the 20170124 case stores them as
                    // strings.
                    object2.put("latitude", addressBean2.getLatitude());
                    object2.put("longitude", addressBean2.getLongitude());
                    object2.put("location", addressBean2.getAddress());
                    object2.put("city", addressBean2.getCity());
                    object2.put("province", addressBean2.getProvince());
                    object2.put("district", addressBean2.getDistrict());
                    object2.put("streetName", addressBean2.getStreet());
                    object2.put("streetNumber", addressBean2.getStreetNumber());
                    break;
            }
        }
    }

    public void removeWebAppView() {
        // Releases the view so that PushActivity can add it to its own container, since a view may
        // have only one parent.
        container.removeView(webAppView);
    }

    public void addWebAppView() {
        // Index 0 again keeps the view beneath other children; PushActivity.onDestroy calls this
        // after the view has left that activity's container.
        container.addView(webAppView, 0);
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void openImageBrowser(String parameter) {
        // Forwards the raw parameter string unchanged as the "parameter" extra of
        // ViewPagerActivity.
        Intent intent = new Intent(context, ViewPagerActivity.class);
        intent.putExtra("parameter", parameter);
        startActivity(intent);
    }
}
