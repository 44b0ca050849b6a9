/*
 * Shows a Baidu map centred on the address passed in the "addressBean" intent extra, with a list
 * of nearby POIs beneath it, and returns the edited bean to the caller. Tapping a list row makes
 * that POI the bean's POI and moves the map to it. Tapping the locate button starts
 * AddressLocator, whose onAddressSelected callback requests a reverse geocode through the
 * GeoSearchManager singleton; the geocode listener then replaces the list and recentres the map on
 * its first POI. Every map move goes through moveMapTo, which keeps the zoom the user last settled
 * on. Confirming reorders the list so the chosen POI is first and finishes with RESULT_OK.
 */
package com.ralbetra.newdevelop.view.clockin;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.NewDevAddressBean;
import com.ralbetra.newdevelop.utils.AddressLocator;
import com.ralbetra.newdevelop.utils.GeoSearchManager;
import com.ralbetra.newdevelop.view.adapter.PoiListAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.List;

/**
 * 打卡定位页面
 *
 */
public class ClockInMapActivity extends BaseActivity implements AddressLocator.AddressSelectListener {

    private MapView mapView;
    private BaiduMap baiduMap;
    private ImageView locateView;
    /**
     * Created with the activity, so it is never null; initMap calls its init and onDestroy calls
     * its destroy.
     */
    private AddressLocator addressLocator = new AddressLocator(this);
    private PoiListAdapter poiAdapter;
    /**
     * The list the adapter shows and that selectedIndex points into; each successful reverse
     * geocode replaces it wholesale.
     */
    private List<PoiInfo> poiList;
    private NewDevAddressBean addressBean;
    /**
     * Zoom used by every moveMapTo call. It starts at 16 and is overwritten whenever the user
     * finishes a pan or pinch, so recentring does not reset their zoom.
     */
    private float zoomLevel = 16;
    /**
     * Position in poiList of the row the user chose. It is reset to 0 when a new location arrives,
     * so it matches the first POI the map recentres on.
     */
    private int selectedIndex = 0;


    @Override
    protected int getContentViewLayoutID() {
        // The Baidu SDK has to be initialized before a MapView is created, and it is done here
        // alongside supplying the layout that contains the map.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.newdevelop_activity_clock_in_map;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        mapView = (MapView)findViewById(R.id.mapview);
        locateView = (ImageView)findViewById(R.id.locate);
        PullableRecyclerView recycleview = (PullableRecyclerView) findViewById(R.id.recycleview);
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), mContext);
        mToolbar.setTitlText("位置");
        mToolbar.setBackVisible(true);
        mToolbar.setTitleBarOkVisible(true);
        mToolbar.setTitleBarOkText("确定");

        // The caller must supply this extra because the bean is read straight away; the same key
        // carries it back in the result.
        addressBean = getIntent().getParcelableExtra("addressBean");
        poiList = addressBean.getPoiInfoList();
        // An empty or missing list gives the adapter null instead.
        if (poiList != null && poiList.size() > 0) {
            poiAdapter = new PoiListAdapter(mContext, poiList);
        } else {
            poiAdapter = new PoiListAdapter(mContext, null);
        }
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        recycleview.setAdapter(poiAdapter);

        // initMap must run before setupListeners, which registers a listener on baiduMap and needs
        // the map to be set.
        initMap();
        setupListeners();
        setupGeoCoder();
    }

    private void setupGeoCoder() {
        GeoSearchManager.getInstance().setOnGetGeoCoderResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A failed or empty result leaves the current list, selection and map position
                // untouched.
                if (reverseGeoCodeResult != null) {
                    if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        List<PoiInfo> resultList = reverseGeoCodeResult.getPoiList();
                        if (resultList != null && resultList.size() > 0) {
                            poiList = resultList;
                            poiAdapter.getItems().clear();
                            poiAdapter.getItems().addAll(poiList);
                            // After a locate, selectedIndex has been reset to 0, so the
                            // highlighted row is the first POI, which is the one the map moves to
                            // below.
                            poiAdapter.showState(selectedIndex);
                            poiAdapter.notifyDataSetChanged();

                            PoiInfo poiInfo = poiList.get(0);
                            if (poiInfo.location != null) {
                                // Only a POI with coordinates overwrites the bean's POI, latitude
                                // and longitude. Otherwise the list changes, but the bean and the
                                // map keep their previous position.
                                addressBean.setPoiInfo(poiInfo);
                                addressBean.setLatitude(poiInfo.location.latitude);
                                addressBean.setLongitude(poiInfo.location.longitude);
                                moveMapTo(addressBean.getLatitude(), addressBean.getLongitude());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map, the locator and the shared geocoder. Clearing mapView makes any later
        // moveMapTo call return without touching the map.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView=null;
        addressLocator.destroy();
        GeoSearchManager.getInstance().release();
    }

    private void setupListeners() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        mToolbar.setOnTitleBarOkClickListener(new LyNavigationBar.TitleBarOkClickListener() {
            @Override
            public void onTitleBarOkClick(View v) {
                // Moves the chosen POI to the front so index 0 is the pick; e.g. [A, B, C] with
                // selectedIndex 2 becomes [C, A, B].
                if (poiList != null && !poiList.isEmpty()) {
                    PoiInfo poiInfo = poiList.get(selectedIndex);
                    poiList.remove(selectedIndex);
                    poiList.add(0, poiInfo);
                }
                // The launching intent is reused as the result, so its other extras go back to the
                // caller too.
                addressBean.setPoiInfoList(poiList);
                Intent data = getIntent();
                data.putExtra("addressBean", addressBean);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        locateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               locateMe();
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Recording the zoom once a gesture ends lets moveMapTo animate to a new point
                // without snapping back to the default zoom.
                zoomLevel = baiduMap.getMapStatus().zoom;
            }
        });

        poiAdapter.setListener(new PoiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                // A click updates only the bean's POI, not its latitude and longitude. Any
                // exception, such as an index outside poiList, is printed and the rest of the
                // handler is skipped.
                try {
                    selectedIndex = i;
                    poiAdapter.showState(selectedIndex);
                    poiAdapter.notifyDataSetChanged();

                    PoiInfo poiInfo = poiList.get(i);
                    addressBean.setPoiInfo(poiInfo);
                    if (poiInfo.location != null) {
                        moveMapTo(poiInfo.location.latitude, poiInfo.location.longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    private void initMap() {
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);

        baiduMap.setMyLocationEnabled(true);
        BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(R.drawable.newdevelop_icon_marker);
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // The two transparent colours hide the accuracy circle's fill and border, so only the
        // marker icon shows the position.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, currentMarker, Color.parseColor("#00000000"), Color.parseColor("#00000000")));
        addressLocator.init(mContext);

        // A stored POI takes precedence over the bean's own latitude and longitude when choosing
        // where the map opens.
        PoiInfo poiInfo = addressBean.getPoiInfo();
        if (poiInfo != null) {
            moveMapTo(poiInfo.location.latitude, poiInfo.location.longitude);
        } else {
            moveMapTo(addressBean.getLatitude(), addressBean.getLongitude());
        }
    }

    private void locateMe() {
        // The located address comes back through onAddressSelected.
        addressLocator.start();
    }

    @Override
    public void onAddressSelected(NewDevAddressBean addressBean) {
        // A fresh location makes the first POI the selection. The reverse geocode fills the list
        // through the listener set in setupGeoCoder. The incoming bean replaces the current one,
        // so confirming returns it.
        selectedIndex = 0;
        GeoSearchManager.getInstance().reverseGeoCode(addressBean);
        this.addressBean = addressBean;
    }

    private void moveMapTo(double latitude, double longitude) {
        if (addressLocator == null || mapView == null) {
            return;
        }
        // The my-location marker is drawn at the target as well as moving the camera, so the
        // marker always sits on the chosen point; accuracy and direction are fixed values.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(59)
                .direction(0).latitude(latitude)
                .longitude(longitude).build();
        baiduMap.setMyLocationData(locData);
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, zoomLevel);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }
}
