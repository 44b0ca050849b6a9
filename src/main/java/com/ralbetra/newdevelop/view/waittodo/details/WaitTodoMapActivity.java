/*
 * Shows the current project and related projects as map markers, with a slide-up info panel for
 * the tapped one that includes its straight-line and driving distance from the current project.
 * initViewsAndEvents reads the intent extras and sets up the map and search objects in initMap. It
 * then asks WaitTodoMapPresenter for data, which arrives in onData; onData centers on the project
 * flagged current, and addMarkers places one marker per project that has coordinates, storing the
 * bean in the marker's extras. A marker tap starts a driving search whose result, in
 * onGetDrivingRouteResult, draws the route and refreshes the panel. currentBean, selectedBean,
 * clickedBean and routeBean carry state between these callbacks.
 */
package com.ralbetra.newdevelop.view.waittodo.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.WaitTodoMapBean;
import com.ralbetra.newdevelop.presenter.WaitTodoMapPresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.utils.overlay.RouteOverlay;
import com.ralbetra.publictools.utils.FormatUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 待办地图
 */
public class WaitTodoMapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMyLocationClickListener,
        OnGetGeoCoderResultListener, OnGetRoutePlanResultListener, ListCallback<List<WaitTodoMapBean>>
{
    /**
     * Intent extra keys read in initViewsAndEvents; the address and city are used only for the
     * geocode fallback in addMarkers.
     */
    public static final String EXTRA_PROJECT_CODE = "projectCode";
    public static final String EXTRA_PROJECT_ADDRESS = "projectaddress";
    public static final String EXTRA_PROJECT_CITY = "projectcity";
    public static final String EXTRA_CITY_RESOURCE_ID = "cityResourceId";

    // =============================================View===============================================
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Zoom level used when moveMapTo centers the map on a single point.
     */
    private float zoomLevel = 14f;
    private ScrollView infoScrollView;
    private TextView projectNameText;
    private TextView projectCodeText;
    private TextView projectStatusText;
    private TextView projectTypeText;
    private TextView buildAreaText;
    private TextView brandNameText;
    private TextView decStandardText;
    private TextView lineDistanceText;
    private TextView drivingDistanceText;
    /**
     * Tracks whether infoScrollView is shown, so map clicks hide it only when it is visible and
     * selectProject animates it in only when it is hidden.
     */
    private boolean infoVisible;

    // =============================================Presenter===============================================
    private WaitTodoMapPresenter mapPresenter;
    private String projectCode;
    private String projectAddress;
    private String projectCity;
    /**
     * Defaults to 0 when the extra is absent, and is passed to the presenter together with
     * projectCode.
     */
    private long cityResourceId;
    /**
     * currentBean is the project flagged current in the loaded data and is the start point for
     * distances. selectedBean is the project whose marker is shown enlarged. clickedBean is the
     * most recently tapped project.
     */
    private WaitTodoMapBean currentBean, selectedBean, clickedBean;
    /**
     * Markers keyed by project id, used to swap icons on selection; replaced by a new map on each
     * addMarkers call.
     */
    private HashMap<Integer, Marker> markers;
    private GeoCoder geoCoder;

    //==========================其他===========
    private RoutePlanSearch routePlanSearch;
    private RouteOverlay routeOverlay;
    /**
     * The project for which the most recent successfully started driving search was made; it is
     * compared with clickedBean when a result arrives.
     */
    private WaitTodoMapBean routeBean;
    /**
     * Number of driving searches started whose results have not yet been handled.
     */
    private int pendingRoutes;

    @Override
    protected int getContentViewLayoutID() {
        // Initializes the map SDK where the layout containing the MapView is requested, because
        // the SDK must be initialized before a MapView is created.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.newdevelop_activity_wait_todo_map;
    }

    @Override
    protected void initViewsAndEvents()
    {
        projectCode = getIntent().getStringExtra(EXTRA_PROJECT_CODE);
        projectAddress = getIntent().getStringExtra(EXTRA_PROJECT_ADDRESS);
        projectCity = getIntent().getStringExtra(EXTRA_PROJECT_CITY);
        cityResourceId = getIntent().getLongExtra(EXTRA_CITY_RESOURCE_ID, 0);

        mapView = (MapView) findViewById(R.id.mapview);
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        infoScrollView = (ScrollView) findViewById(R.id.sl_project_info);
        projectNameText = (TextView) findViewById(R.id.tv_project_name);
        projectCodeText = (TextView) findViewById(R.id.tv_project_code);
        projectStatusText = (TextView) findViewById(R.id.tv_project_status);
        projectTypeText = (TextView) findViewById(R.id.tv_project_type);
        buildAreaText = (TextView) findViewById(R.id.tv_buildarea);
        brandNameText = (TextView) findViewById(R.id.tv_brand_name);
        decStandardText = (TextView) findViewById(R.id.tv_dec_standard);
        lineDistanceText = (TextView) findViewById(R.id.tv_line_distance);
        drivingDistanceText = (TextView) findViewById(R.id.tv_driving_distance);

        mToolbar.setTitlText("地图");
        mToolbar.setBackVisible(true);
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });

        // initMap sets baiduMap and the search objects that the data callbacks use, so it runs
        // before requestMapData.
        initMap();
        requestMapData();
    }

    private void requestMapData()
    {
        // The activity is passed as the ListCallback, so results come back through onData or
        // onFail.
        mapPresenter = new WaitTodoMapPresenter(WaitTodoMapActivity.this, this);
        mapPresenter.loadWaitTodoMap(projectCode, cityResourceId);
    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    private void initMap() {
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();

        UiSettings uiSettings = baiduMap.getUiSettings();

        // 禁止旋转手势
        uiSettings.setRotateGesturesEnabled(false);

        // 禁止俯视手势
        uiSettings.setOverlookingGesturesEnabled(false);

        // 地理编码检索
        geoCoder = GeoCoder.newInstance();

        // 路线规划检索
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);

        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMyLocationClickListener(this);
        // Tapping empty map slides the panel down by its own height over 200 ms; INVISIBLE keeps
        // its layout space.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                if (infoVisible) {
                    Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 1);
                    animation.setDuration(200);
                    infoScrollView.setAnimation(animation);
                    infoScrollView.setVisibility(View.INVISIBLE);
                    infoVisible = false;
                }
            }
        });
    }


    @Override
    public void onData(List<WaitTodoMapBean> projects, int when)
    {
        if (projects != null && projects.size() > 0) {
            for (WaitTodoMapBean project : projects) {
                // If several projects are flagged current, the last one in the list wins.
                if (project.current) {
                    currentBean = project;
                }
            }

            if (currentBean != null && !TextUtils.isEmpty(currentBean.xcoordinate) &&
                    !TextUtils.isEmpty(currentBean.ycoordinate)) {
                // Throughout this class ycoordinate holds latitude and xcoordinate holds
                // longitude.
                moveMapTo(Double.parseDouble(currentBean.ycoordinate), Double.parseDouble(currentBean.xcoordinate));
            }
            // Markers are added even when the current project lacks coordinates; in that case
            // addMarkers may fall back to geocoding its address.
            addMarkers(projects);
        }
    }

    @Override
    public void onFail(String msg, int when) {
        ToastHelper.getInstance().showProgress(TextUtils.isEmpty(msg) ? "" : msg);
    }


    public void showProjectInfo(WaitTodoMapBean bean) {
        Logger.getInstance().error(bean.toString());
        projectNameText.setText(FormatUtils.format(bean.projectName));
        projectCodeText.setText(FormatUtils.format(bean.projectCode));
        projectStatusText.setText(FormatUtils.format(bean.projectStatusName));
        projectTypeText.setText(FormatUtils.format(bean.projectKindName));
        buildAreaText.setText(FormatUtils.formatWithUnit(bean.floorArea, "万平米"));
        brandNameText.setText(FormatUtils.format(bean.brand));
        decStandardText.setText(FormatUtils.format(bean.fitmentStandard));

        try {
            DecimalFormat decimalFormat=new DecimalFormat("#.##");
            // Distances are in meters and are shown in kilometers with up to two decimals; for
            // example, a lineDistance of 1500 becomes "1.5公里". Any exception blanks both fields.
            lineDistanceText.setText(decimalFormat.format(bean.lineDistance / 1000) + "公里");
            drivingDistanceText.setText(decimalFormat.format(bean.driveDistance / 1000) + "公里");
        } catch (Exception e) {
            Logger.getInstance().logException(e);
            lineDistanceText.setText("");
            drivingDistanceText.setText("");
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // The bundle is attached in addMarkers under "info". A marker without it, or without a
        // bean, is ignored, but the click is still consumed by returning true.
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            WaitTodoMapBean bean = (WaitTodoMapBean) bundle.get("info");
            if (bean != null) {
                // Any previously drawn route is cleared before the new selection.
                if (routeOverlay != null) {
                    routeOverlay.removeFromMap();
                }
                clickedBean = bean;
                // A distance and route are computed only when the current project has coordinates
                // and the tapped project has a different id; tapping the current marker just
                // selects it.
                if (currentBean != null && !TextUtils.isEmpty(currentBean.xcoordinate) &&
                        !TextUtils.isEmpty(currentBean.ycoordinate) && bean.id != currentBean.id) {
                    LatLng startPoint = new LatLng(Double.parseDouble(currentBean.ycoordinate), Double.parseDouble(currentBean.xcoordinate));
                    LatLng endPoint = new LatLng(Double.parseDouble(bean.ycoordinate), Double.parseDouble(bean.xcoordinate));

                    PlanNode startNode = PlanNode.withLocation(startPoint);
                    PlanNode endNode = PlanNode.withLocation(endPoint);

                    // 计算直线距离
                    bean.lineDistance = DistanceUtil.getDistance(startPoint, endPoint);
                    // 请求驾车线路
                    if (routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(startNode)
                            .to(endNode))) {
                        pendingRoutes++;
                        routeBean = bean;
                    }
                }
                // The panel is shown immediately with the straight-line distance; the driving
                // distance is filled in when the route result is handled.
                selectProject(clickedBean);
            }
        }
        return true;
    }

    @Override
    public boolean onMyLocationClick() {
        if (currentBean != null) {
            clickedBean = currentBean;
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }
            selectProject(clickedBean);
        }
        return true;
    }


    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult)
    {
        // The overlay is created on the first driving result and reused after that.
        if (routeOverlay == null) {
            routeOverlay = new RouteOverlay(baiduMap);
        }

        // Only the result of the latest search, for the project still tapped, is used.
        pendingRoutes--;
        // For example, tapping A and then B quickly leaves pendingRoutes at 2 with routeBean set
        // to B. The first result only decrements the count to 1 and is dropped; the second brings
        // it to 0 and is drawn if B is still the clicked project. If the current project was
        // tapped in between, clickedBean no longer matches routeBean and the result is dropped.
        if (pendingRoutes > 0 || clickedBean != routeBean) {
            return;
        }

        if (drivingRouteResult == null || drivingRouteResult.getRouteLines() == null || drivingRouteResult.getRouteLines().size() <= 0) {
            ToastHelper.getInstance().showProgress("驾车路线搜索失败");
        } else {
            // Only the first returned route line is drawn, and its distance in meters is stored as
            // driveDistance.
            DrivingRouteLine line = drivingRouteResult.getRouteLines().get(0);
            routeOverlay.setData(line);
            int distance = line.getDistance();
            if (clickedBean != null) {
                clickedBean.driveDistance = distance;
                showProjectInfo(clickedBean);
            }
            // Fits the map to the drawn route's extent.
            routeOverlay.zoomToSpan();
        }
    }


    private void moveMapTo(double latitude, double longitude) {
        if (mapView != null) {
            // Sets the location dot to the given point, which lets onMyLocationClick stand for the
            // current project, then animates the camera there at zoomLevel.
            MyLocationData locData = new MyLocationData.Builder().accuracy(59)
                    .direction(0).latitude(latitude)
                    .longitude(longitude).build();
            baiduMap.setMyLocationEnabled(true);
            baiduMap.setMyLocationData(locData);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), this.zoomLevel);
            baiduMap.animateMapStatus(status);
        }
    }

    private void addMarkers(List<WaitTodoMapBean> beans) {
        markers = new HashMap<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0, num = beans.size(); i < num; i++) {
            WaitTodoMapBean bean = beans.get(i);
            // The current project gets the enlarged icon from the start; other projects get their
            // normal kind-specific icon.
            if (bean.current) {
                if (TextUtils.isEmpty(bean.xcoordinate) || TextUtils.isEmpty(bean.ycoordinate)) {
                    continue;
                }
                LatLng latLng = new LatLng(Double.parseDouble(bean.ycoordinate), Double.parseDouble(bean.xcoordinate));
                builder.include(latLng);
                MarkerOptions option = new MarkerOptions().position(latLng).draggable(false)
                        .icon(getMarkerIcon(bean.projectKindName, true, true));
                Marker marker = (Marker) baiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                // Coordinates are rewritten from the parsed doubles, so the bean stored in the
                // marker holds strings that parse back to the same values in onMarkerClick.
                bean.xcoordinate = latLng.longitude + "";
                bean.ycoordinate = latLng.latitude + "";
                bundle.putSerializable("info", bean);
                marker.setExtraInfo(bundle);
                markers.put(bean.id, marker);
            } else {
                if (TextUtils.isEmpty(bean.ycoordinate) || TextUtils.isEmpty(bean.xcoordinate)) {
                    continue;
                }
                LatLng latLng = new LatLng(Double.parseDouble(bean.ycoordinate), Double.parseDouble(bean.xcoordinate));
                builder.include(latLng);
                MarkerOptions option = new MarkerOptions().position(latLng).draggable(false)
                        .icon(getMarkerIcon(bean.projectKindName, bean.current, false));
                Marker marker = (Marker) baiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                bean.xcoordinate = latLng.longitude + "";
                bean.ycoordinate = latLng.latitude + "";
                bundle.putSerializable("info", bean);
                marker.setExtraInfo(bundle);
                markers.put(bean.id, marker);
            }
        }

        // 对本项目做地址搜索
        if (currentBean != null && TextUtils.isEmpty(currentBean.ycoordinate) &&
                TextUtils.isEmpty(currentBean.xcoordinate) && markers.size() == 0 && !TextUtils.isEmpty(projectAddress)) {
            geoCoder.setOnGetGeoCodeResultListener(this);
            geoCoder.geocode(new GeoCodeOption().city(projectCity).address(projectAddress));
        }

        if (markers.size() > 0) {
            // 批量调整
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            baiduMap.setMapStatus(update);
            update = MapStatusUpdateFactory.zoomBy(-1.5f);
            baiduMap.setMapStatus(update);
        }
    }

    /**
     * Does nothing for a null bean, as on the first selection when selectedBean is still null.
     */
    private void refreshMarkerIcon(WaitTodoMapBean bean, boolean isClicked) {
        if (bean != null) {
            Marker marker = markers.get(bean.id);
            if (marker != null) {
                marker.setIcon(getMarkerIcon(bean.projectKindName, bean.current, isClicked));
            }
        }
    }

    /**
     * The current project always uses the apply icon. Other projects choose an icon by kind name,
     * and a null or unlisted kind falls back to the apply icon. isClicked chooses the big variant.
     */
    private BitmapDescriptor getMarkerIcon(String projectLeix, boolean isCurrent, boolean isClicked) {
        int resID = isClicked ? R.drawable.newdevelop_icon_apply_big : R.drawable.newdevelop_icon_apply;
        if (!isCurrent) {
            if (projectLeix != null) {
                switch (projectLeix) {
                    case "爱琴海":
                        resID = isClicked ? R.drawable.newdevelop_icon_04_big : R.drawable.newdevelop_icon_04;
                        break;
                    case "星艺佳":
                        resID = isClicked ? R.drawable.newdevelop_icon_03_big : R.drawable.newdevelop_icon_03;
                        break;
                    case "家居自营":
                        resID = isClicked ? R.drawable.newdevelop_icon_02_big : R.drawable.newdevelop_icon_02;
                        break;
                    case "家居委管":
                        resID = isClicked ? R.drawable.newdevelop_icon_01_big : R.drawable.newdevelop_icon_01;
                        break;
                    case "房地产":
                        resID = isClicked ? R.drawable.newdevelop_icon_05_big : R.drawable.newdevelop_icon_05;
                        break;
                }
            }
        }
        return BitmapDescriptorFactory.fromResource(resID);
    }


    private void selectProject(WaitTodoMapBean bean) {
        // Selecting the already selected id while the panel is shown does nothing, so the panel
        // is not re-animated.
        // Otherwise the old marker reverts to its normal icon before the new one is enlarged.
        if (selectedBean == null || selectedBean.id != bean.id || !infoVisible) {
            refreshMarkerIcon(selectedBean, false);
            refreshMarkerIcon(bean, true);
            selectedBean = bean;
            showProjectInfo(bean);
            // Slides the panel up from one own height below over 200 ms, the reverse of the hide
            // animation in the map click listener.
            if (!infoVisible) {
                Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                        Animation.RELATIVE_TO_SELF, 0);
                animation.setDuration(200);
                infoScrollView.setAnimation(animation);
                infoScrollView.setVisibility(View.VISIBLE);
                infoVisible = true;
            }
        }
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A result without a location returns here, before the error code is checked.
        if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
            return;
        }

        if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR)
        {
            double latitude = geoCodeResult.getLocation().latitude;
            double longitude = geoCodeResult.getLocation().longitude;

            Logger.getInstance().info("WaitTodoMapActivity", "latitude==" + latitude + ",longitude==" + longitude);
            moveMapTo(latitude, longitude);//移动地图到新的位置
        }
        else
        {
            Logger.getInstance().info("WaitTodoMapActivity", "没有检索到结果");
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // mapView is set to null after it is destroyed, and moveMapTo checks for that null before
        // touching the map.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
    }
}
