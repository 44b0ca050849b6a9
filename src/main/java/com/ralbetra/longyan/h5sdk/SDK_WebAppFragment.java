/*
 * Hosts a web app's main view inside a FrameLayout, driven by EventBus events. onCreate registers
 * the fragment on the default EventBus. initWidget publishes the instance through the static
 * sdk_webapp field and resets MyApplication's web-app flags. When an event with code
 * SDKWEBAPP_FINISH arrives, its IWebview is stored in MyApplication.webAppWebview and the app's
 * main view is inserted into the container. Other classes then call removeMainView/addMainView,
 * setlongitudeandlatitude and open_native_viewpager on this instance, and onDestroy unregisters
 * and finishes MainActivity.instance.
 */
package com.ralbetra.longyan.h5sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.AddressBean;
import com.ralbetra.longyan.framework.base.BaseContentFragment;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.publictools.utils.imagebrowser.ViewPagerActivity;
import com.ralbetra.publictools.utils.ExceptionReporter;

import io.dcloud.common.DHInterface.IWebview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SDK_WebAppFragment extends BaseContentFragment {
    @SuppressLint({"StaticFieldLeak"})
    public static SDK_WebAppFragment sdk_webapp = null;
    /**
     * Obtained from the IWebview carried by the SDKWEBAPP_FINISH event; stays null until that
     * event arrives, which removeMainView and addMainView depend on.
     */
    private View webAppView;
    private FrameLayout frameContainer;
    /**
     * Event code that carries the IWebview; it is the same value matched by the 20170507 case in
     * onEventComming.
     */
    public static final int SDKWEBAPP_FINISH = 20170507;
    /**
     * Origin for the distance computed on address events; both coordinates are 0.0 until
     * setlongitudeandlatitude is called.
     */
    private double longitude;
    private double latitude;

    public SDK_WebAppFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_sdk_webapp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the window's soft input mode on the host activity before the fragment's own
        // creation runs.
        this.getActivity().getWindow().setSoftInputMode(18);
        super.onCreate(savedInstanceState);
        // Needed for the @Subscribe method onEventComming to receive events; paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // This window flag is only added on API level 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            this.getActivity().getWindow().addFlags(67108864);
        }

    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        this.frameContainer = (FrameLayout)this.findViewById(R.id.mf);
        // From here on other classes can reach this fragment through sdk_webapp, and
        // frameContainer is available for the view inserted on the finish event.
        sdk_webapp = this;
        // Resets the four shared MyApplication flags each time the widget is initialised.
        MyApplication.webAppOpen = false;
        MyApplication.webAppExited = true;
        MyApplication.mainPageVisible = true;
        MyApplication.webAppLoading = false;
        System.out.println("SDK_WebApp：onCreate  onCreate  ");
    }

    @Override
    public void onDestroy() {
        System.out.println(" sdkwedapp finish 了");
        // Unregisters first so no event is delivered to a fragment that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        // Closing this fragment also closes the main screen; any exception, such as a null
        // instance, is reported instead of being thrown.
        try {
            MainActivity.instance.finish();
        } catch (Exception e) {
            ExceptionReporter.getInstance().report(e);
        }

    }

    @Subscribe
    public void onEventComming(EventCenter eventCenter) {
        // Null events are ignored; unmatched codes fall to the default branch and do nothing.
        if (eventCenter != null) {
            JSONObject jsonObject;
            AddressBean bean;
            switch(eventCenter.getEventCode()) {
                case 20170124:
                    bean = (AddressBean)eventCenter.getData();
                    if (bean != null) {
                        System.out.println("shoduaoel !!!!!!");
                        float[] distances = new float[1];
                        // Location.distanceBetween writes the distance in metres into
                        // distances[0], measured from the stored origin to the address; with no
                        // origin set it is measured from 0.0, 0.0.
                        Location.distanceBetween(this.latitude, this.longitude, bean.getLatitude(), bean.getLongitude(), distances);
                        float distance = distances[0];
                        jsonObject = new JSONObject();
                        // Values are turned into strings by concatenating with "", so 26.1 becomes
                        // "26.1".
                        jsonObject.put("latitude", bean.getLatitude() + "");
                        jsonObject.put("longitude", bean.getLongitude() + "");
                        jsonObject.put("location", bean.getAddress());
                        jsonObject.put("distance", distance + "");
                    }
                    break;
                case 20170503:
                    bean = (AddressBean)eventCenter.getData();
                    jsonObject = new JSONObject();
                    // This branch puts the numeric coordinates directly and adds the address
                    // components city through streetNumber.
                    jsonObject.put("latitude", bean.getLatitude());
                    jsonObject.put("longitude", bean.getLongitude());
                    jsonObject.put("location", bean.getAddress());
                    jsonObject.put("city", bean.getCity());
                    jsonObject.put("province", bean.getProvince());
                    jsonObject.put("district", bean.getDistrict());
                    jsonObject.put("streetName", bean.getStreet());
                    jsonObject.put("streetNumber", bean.getStreetNumber());
                    break;
                case 20170507:
                    System.out.println("SDK_WebApp：onEventComming  SDKWEBAPP_FINISH  ");

                    try {
                        // The event data is stored in MyApplication.webAppWebview before the cast.
                        // A wrong type or a null anywhere in the obtain chain lands in the catch
                        // below.
                        this.webAppView = ((IWebview)(MyApplication.webAppWebview = eventCenter.getData())).obtainApp().obtainWebAppRootView().obtainMainView();
                        if (this.frameContainer != null) {
                            // Index 0 places the web app view beneath any other children already
                            // in the container.
                            this.frameContainer.addView(this.webAppView, 0);
                        }
                    } catch (Exception e) {
                        ExceptionReporter.getInstance().report(e);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Requires webAppView to have been set by the finish event; otherwise it has nothing to
     * remove.
     */
    public void removeMainView() {
        this.frameContainer.removeView(this.webAppView);
    }

    /**
     * Re-inserts the same view at index 0, so it must not already be attached to the container.
     */
    public void addMainView() {
        this.frameContainer.addView(this.webAppView, 0);
    }

    /**
     * Takes latitude first, then longitude, which is the reverse of the method name.
     */
    public void setlongitudeandlatitude(double Latitude, double longitude) {
        this.latitude = Latitude;
        this.longitude = longitude;
    }

    /**
     * Opens the native image browser, passing str unchanged as the "parameter" extra; mContext
     * comes from the base fragment.
     */
    public void open_native_viewpager(String str) {
        Intent intent = new Intent(this.mContext, ViewPagerActivity.class);
        intent.putExtra("parameter", str);
        this.startActivity(intent);
    }
}
