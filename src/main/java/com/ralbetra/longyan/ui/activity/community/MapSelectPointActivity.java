/*
 * Lets the user pick a point on a Baidu map and returns its city, district, coordinates and
 * address to the calling activity. The map starts at coordinates passed in the launching intent
 * or, when those are zero, at the first device location fix. Whenever the map stops moving, its
 * centre is reverse-geocoded, and the result fills the shared city, district, latitude, longitude
 * and address fields. Typed text is forward-geocoded within the stored city, which moves the map
 * and so triggers that reverse geocode. The action button's text (搜索, 搜索中, 确认) serves as the state
 * for search versus confirm, and searchMode decides whether reverse-geocoded addresses overwrite
 * the input box.
 */
package com.ralbetra.longyan.ui.activity.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;

/**
 * 地图选点
 *
 */
public class MapSelectPointActivity extends BaseActivity implements View.OnClickListener, BDLocationListener, OnGetGeoCoderResultListener {
    private BaiduMap baiduMap;
    private MapView mapView;
    private LinearLayout correctionLayout;//纠错
    private EditText searchInput;
    private TextView correctionText;
    private TextView actionButton;//搜索
    private ImageView backButton;
    private TextView statusBarView;
    /**
     * Shared by forward search and reverse lookup; initMap routes its results to geoCodeListener.
     */
    GeoCoder geoCoder = null;
    public LocationClient locationClient = null;
    /**
     * Guards the intent-coordinate start-up in initMap so that it runs once.
     */
    boolean firstLaunch = true;//第一次进入
    /**
     * Lets only the first location callback act, although the client keeps reporting every 5000 ms
     * after that.
     */
    boolean needLocate = true;//是否需要定位
    private String city;//城市
    private String district;//区域
    private String address;//地址
    /**
     * When true, reverse-geocoded addresses replace the input text and confirming returns that
     * address. When false (correction mode, toggled by ll_correction), the input keeps the user's
     * own text, which is returned on confirm.
     */
    boolean searchMode = true;//搜索模式
    private ReverseGeoCodeResult reverseGeoCodeResult;
    /**
     * Coordinates of the last successful reverse geocode, which is the map centre; they are
     * returned on confirm and stay 0 until a reverse geocode succeeds.
     */
    public double latitude;//纬度
    private double longitude;//经度

    /**
     * 接收定位回调
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only the first fix is used, and only when the caller gave no coordinates; otherwise
        // initMap has already centred the map, so the two start-up paths never both apply.
        if (location != null && mapView != null) {
            if (needLocate) {
                needLocate = false;
                Bundle extras = this.getIntent().getExtras();
                // Requires latitude and longitude as Double extras, because a missing key unboxes
                // null and throws. A zero in either one, e.g. (0, 116.4), counts as not supplied.
                double latitude = (Double) extras.get("latitude");
                double longitude = (Double) extras.get("longitude");
                String location1 = (String) extras.get("location");
                //如果没有得到经纬度，则使用GPS定位
                if (latitude == 0 || longitude == 0) {
                    searchInput.setText(location1);
                    // Centres on the device fix at zoom 19 and reverse-geocodes it at once, so
                    // city and address are filled before the user moves the map.
                    LatLng locationLatLng = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatusUpdate update = MapStatusUpdateFactory
                            .newLatLngZoom(locationLatLng, 19.0f);
                    baiduMap.animateMapStatus(update);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(locationLatLng));
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Baidu's map SDK must be initialized before a MapView is created, so this is done when
        // the layout ID is requested.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_map_select_point;
    }

    @Override
    protected void initViewsAndEvents() {
        // Views are bound first because the focus listener and map setup use them.
        initViews();
        initFocusListener();
        initMap();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    protected void initViews() {
        searchInput = (EditText) findViewById(R.id.et_searchframe_mapselectpoint);
        mapView = (MapView) findViewById(R.id.mapView_mapselectpoint);
        backButton = (ImageView) findViewById(R.id.iv_back_mapselectpoint);
        actionButton = (TextView) findViewById(R.id.tv_searchframe_affirm_mapselectpoint);
        correctionLayout = (LinearLayout) findViewById(R.id.ll_correction);
        correctionText = (TextView) findViewById(R.id.tv_correction);
        statusBarView = (TextView) findViewById(R.id.head_status_bar);
        ImageUtils.adjustViewForStatusBar(statusBarView, this);
    }

    /**
     * 输入框焦点监听
     */
    protected void initFocusListener() {
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // In correction mode the button stays 确认, so focusing the box to edit text does
                // not turn it back into a search.
                if (hasFocus && searchMode)
                    actionButton.setText("搜索");
            }
        });
    }

    /**
     * @Description: 搜索
     */
    private void doSearch() {
        // The keyboard is hidden before searching so that the map is visible when it animates to
        // the result.
        hideKeyboard();
        searchAddress();
        Handler handler = new Handler();
        // If no result handler has moved the button away from 搜索中 within 1500 ms, the button is
        // reset to 确认 and the input is re-enabled and refilled with the last known address, so the
        // screen cannot stay locked.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 防止不返回或请求失败或与百度后台失去连接等状况
                if ("搜索中".equals(actionButton.getText().toString().trim())) {
                    actionButton.setText("确认");
                    searchInput.setEnabled(true);
                    try {
                        searchInput.setText(address);
                    } catch (Exception e) {
                    }
                }
            }
        }, 1500);
    }

    protected void initMap() {
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        correctionLayout.setOnClickListener(this);
        baiduMap = mapView.getMap();
        try {
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        } catch (Exception e) {
        }
        // Results go to the geoCodeListener field, not to this activity's own listener methods.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);

        //设置第一次进入地图时是指定位置还是定位
        //根据传进来的经度，纬度重新定位并移动地图
        if (firstLaunch) {
            firstLaunch = false;
            Bundle extras = this.getIntent().getExtras();
            double latitude = (Double) extras.get("latitude");
            double longitude = (Double) extras.get("longitude");
            String location = (String) extras.get("location");
            //如果传入了经纬度，则定位到该位置
            if (latitude != 0 && longitude != 0) {
                // The caller's location string is shown until the reverse geocode answers.
                searchInput.setText(location);
                LatLng locationLatLng = new LatLng(latitude, longitude);
                MapStatusUpdate update = MapStatusUpdateFactory
                        .newLatLngZoom(locationLatLng, 19.0f);
                baiduMap.animateMapStatus(update);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(locationLatLng));
            }
        }
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // The client starts on every launch, whether or not coordinates were passed;
        // onReceiveLocation decides whether its fix is used.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(this);
        configureLocation();
        locationClient.start();

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Every end of a pan, zoom or animation, including those from search and start-up,
                // reverse-geocodes the new centre. This is the only path that updates city,
                // address and coordinates.
                LatLng mCenterLatLng = baiduMap.getMapStatus().target;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mCenterLatLng));
            }

            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                // Fires on the keyboard's send action or a hardware Enter key-down; key-up is
                // ignored so that one press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    doSearch();
                    consumed = true;
                }
                return consumed;
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 确认，返回值给WebActivity
     */
    private void confirmSelection() {
        // Confirming is allowed only when the reverse-geocoded city equals the stored cityName
        // (default 北京市); a point in another city shows a dialog instead. A null city, before any
        // reverse geocode succeeds, also fails this test.
        String cityName = PreferenceHelper.getInstance().getString("cityName", "北京市");
        if (cityName.equals(city)) {
            Intent intent = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("city", city);
            bundle.putString("district", district);
            bundle.putDouble("latitude", latitude);
            bundle.putDouble("longitude", longitude);
            // Search mode returns the reverse-geocoded address, while correction mode returns and
            // stores whatever the user typed.
            if (searchMode) {
                bundle.putString("location", address);
            } else {
                address = searchInput.getText().toString().trim();
                bundle.putString("location", address);
            }
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            // Location updates stop before finishing so that the client no longer calls back into
            // this activity.
            locationClient.stop();
            this.finish();
        } else {
            new AlertDialog.Builder(MapSelectPointActivity.this).setTitle("提示").setMessage("请选择当前城市位置").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * 搜索功能
     */
    private void searchAddress() {
        // Input under three characters (e.g. "ab") or made only of ASCII letters and digits (e.g.
        // "abc123") is rejected with the rule message, while "中山路1号" passes.
        final String loc = searchInput.getText().toString().trim();
        if (loc.length() < 3)
            ToastHelper.getInstance().showProgressDialog("该地址无法查询，请重新输入！规则：不能纯数字、纯字母、表情、纯符号、字数不得低于三个字符!");
        else if (isAlphanumeric(loc)) {
            ToastHelper.getInstance().showProgressDialog("该地址无法查询，请重新输入！规则：不能纯数字、纯字母、表情、纯符号、字数不得低于三个字符!");
        } else {
            GeoCodeOption option = new GeoCodeOption();
            String cityName = PreferenceHelper.getInstance().getString("cityName", "北京市");
            // The stored city name is prefixed, so 北京市 plus 中山路 gives 北京市中山路, and it is also set
            // as the search city to keep matches inside it.
            option.address(cityName + loc);
            option.city(cityName);
            geoCoder.geocode(option);
            searchInput.clearFocus();
            // Input stays disabled until a result handler or the 1500 ms fallback enables it
            // again.
            searchInput.setEnabled(false);
            if (searchMode)
                actionButton.setText("搜索中");
        }
    }

    /**
     * Receives every result from geoCoder, both for searches and for map-centre lookups.
     */
    public OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.getLocation() != null) {
                // A found location only moves the map at zoom 19. The finished move then
                // reverse-geocodes it, which fills the fields and sets the button to 确认.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(result.getLocation(), 19.0f);
                baiduMap.animateMapStatus(u);
            } else {
                if (searchMode)
                    actionButton.setText("搜索");
                searchInput.setEnabled(true);
                ToastHelper.getInstance().showProgressDialog("该地址无法查询，请重新输入！规则：不能纯数字、纯字母、表情、纯符号、字数不得低于三个字符!");
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result != null && result.getAddressDetail() != null) {
                    city = result.getAddressDetail().city;
                    district = result.getAddressDetail().district;
                    latitude = result.getLocation().latitude;
                    longitude = result.getLocation().longitude;
                    // The address returned in search mode is street plus street number only.
                    address = result.getAddressDetail().street + result.getAddressDetail().streetNumber;
                    reverseGeoCodeResult = result;
                    if (searchMode)
                        searchInput.setText(address);
                }
                // The button becomes 确认 in both modes, which ends any 搜索中 state.
                actionButton.setText("确认");
                searchInput.setEnabled(true);
            } else {
                // On failure the button returns to 搜索 only in search mode, so correction mode
                // keeps 确认.
                if (searchMode)
                    actionButton.setText("搜索");
                searchInput.setEnabled(true);
                ToastHelper.getInstance().showProgressDialog("该地址无法查询，请重新输入！规则：不能纯数字、纯字母、表情、纯符号、字数不得低于三个字符!");
            }

        }
    };

    private void hideMapControls() {
        // Scale and zoom controls are hidden on every resume, leaving pinch gestures for zooming.
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideMapControls();
        // The MapView follows the activity's resume and pause so that its rendering runs only
        // while the activity is visible.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 配置定位
     */
    private void configureLocation() {
        // Coordinates come in bd09ll, the map's own system, so a fix can go straight to the map
        // and the geocoder without conversion.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
        locationClient.setLocOption(option);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        // Runs only when a touch-down reaches the activity, not a child view, while a view has focus.
        // It searches, hides the keyboard, and reports whether the keyboard was hidden.
        if (getCurrentFocus() != null && event.getAction() == MotionEvent.ACTION_DOWN) {// 点击空白位置搜索
            // Same search and 1500 ms fallback as doSearch, except that the keyboard is hidden
            // afterwards and the hide result is returned.
            searchAddress();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 防止不返回或请求失败或与百度后台失去连接等状况
                    if ("搜索中".equals(actionButton.getText().toString().trim())) {
                        actionButton.setText("确认");
                        searchInput.setEnabled(true);
                        try {
                            searchInput.setText(address);
                        } catch (Exception e) {
                        }
                    }
                }
            }, 1500);
            flag = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else
            flag = super.onTouchEvent(event);
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_mapselectpoint:
                // Result code 2 tells the caller that nothing was chosen; the intent carries no
                // extras.
                setResult(2, new Intent(MapSelectPointActivity.this, WebActivity.class));
                locationClient.stop();
                finish();
                break;
            case R.id.tv_searchframe_affirm_mapselectpoint:
                // The button text selects the action: 确认 confirms, 搜索 searches, and clicks during
                // 搜索中 do nothing while a search is pending.
                if ("确认".equals(actionButton.getText().toString().trim())) {
                    confirmSelection();
                } else if ("搜索".equals(actionButton.getText().toString().trim()))
                    doSearch();
                break;
            case R.id.ll_correction://纠错，点击搜索变为确认
                // Switching modes resets the button to the matching action, so leaving correction
                // mode returns to 搜索 even if a result had set 确认.
                if (searchMode) {
                    searchMode = false;
                    correctionText.setText("取消");
                    actionButton.setText("确认");
                } else {
                    searchMode = true;
                    correctionText.setText("纠错");
                    actionButton.setText("搜索");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Pans to the geocoded point without changing the zoom.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(result.getLocation());
        baiduMap.animateMapStatus(u);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Shows a not-found toast on failure and clears map overlays on success; it stores no
        // address data.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        }
        //获取地理编码结果
        else {
            baiduMap.clear();
        }
    }

    /**
     * 判断字符串是否只由字母和数字组成
     */
    public static boolean isAlphanumeric(String str) {
        // Matches one or more ASCII letters or digits. An empty string does not match, and any
        // Chinese character or symbol makes it false.
        return str.matches("^[a-z0-9A-Z]+$");
    }

    @Override
    protected void onDestroy() {
        // Stopping the client and disabling the location layer ends callbacks into this activity
        // before it is destroyed.
        if (locationClient != null)
            locationClient.stop();
        if (baiduMap != null)
            baiduMap.setMyLocationEnabled(false);
        super.onDestroy();
    }
}
