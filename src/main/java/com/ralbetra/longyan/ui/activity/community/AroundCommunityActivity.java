/*
 * Shows communities near a map position as markers on a Baidu map and can switch to a hybrid
 * WebView list of the same area. The map center comes from saved coordinates at first, then from
 * each location fix and each finished pan or zoom. Every new center rebuilds a request from
 * longitude, latitude, cityName, queryType and the cached-avatar id list, and the response redraws
 * all markers. Tapping a marker fills the info panel and binds its button to open a WebActivity
 * landing page. Pages in the WebView talk to native code through the "hybrid" bridge: requests
 * come in through _app_call and answers go back through _app_callback.
 */
package com.ralbetra.longyan.ui.activity.community;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.AroundCommunityListBean;
import com.ralbetra.longyan.bean.Http;
import com.ralbetra.longyan.bean.ResultCodeBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.common.Constants;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.RequestCallback;
import com.ralbetra.longyan.ui.activity.account.LoginActivity;
import com.ralbetra.longyan.utils.AvatarSaver;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.OutsideLinks;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预分配的小区 地图
 */

public class AroundCommunityActivity extends BaseActivity implements OnGetGeoCoderResultListener {
	private static final String TAG = "AroundCommunityActivity";
	private static final String JS_BRIDGE_NAME = "hybrid";
	private static final String HTTP_POST = "post";
	private static final String HTTP_GET = "get";
	/**
	 * Canned JSON answers for failed bridge requests: -502 for a socket timeout and -400 for every
	 * other error, both handed to the page by notifyCallbackError.
	 */
	private final static String TIMEOUT_RESPONSE = "{\"ok\":false,\"code\":-502,\"message\":\"请求超时\"}";
	private final static String NETWORK_ERROR_RESPONSE = "{\"ok\":false,\"code\":-400,\"message\":\"无网络\"}";

	/**
	 * Request code for every activity started through readyGo, and so through openWebPage.
	 */
	private static final int REQUEST_CODE = 0;
	private static final String ACTION_OPEN_WEBVIEW = "open_webview_v2";

	private static final String PROTOCOL_HTTP = "http";

	private ImageView backButton;

	/**
	 * The list view below is looked up with the same id (wb_arround), so webView and listWebView
	 * refer to one WebView.
	 */
	private WebView webView;
	private View errorView;

	private String baseUrl;

	MapView mapView = null;

	private RadioGroup filterGroup;

	private String queryType;
	private RadioButton allRadio;
	private RadioButton seizeRadio;
	private RadioButton preRadio;
	/**
	 * ARGB text colors for the three filter radio buttons; only the checked one gets
	 * selectedColor.
	 */
	private int normalColor = 0xff666666;
	private int selectedColor = 0xff0091ea;

	GeoCoder geoCoder = null;
	BaiduMap baiduMap = null;

	private LinearLayout infoLayout;// 信息板布局
	private TextView nameText;
	private TextView addressText;
	private RelativeLayout createButtonLayout;
	/**
	 * One-shot guard so bindListeners attaches the first mode-switch listener only once;
	 * initFilterListener later replaces that listener.
	 */
	private boolean needListenerSetup = true;
	private FrameLayout modeSwitch;
	private TextView statusText;
	private ImageView modeIcon1;
	private ImageView modeIcon2;
	private WebView listWebView;
	/**
	 * True while the list WebView is hidden and the map is in front; the mode switch flips it and
	 * changes visibility to match.
	 */
	private boolean isWebViewShown = true;
	private Map<String, Object> requestParams;
	private double longitude;
	private double latitude;
	private String cityName;
	/**
	 * Comma-separated owner ids of cached avatars, kept with a leading comma, e.g. ",12,7"; sent
	 * as noNeedImgID and updated while markers are built.
	 */
	private String noNeedImgIds = "", emolPhoto;
	/**
	 * Shared by all loop passes in showCommunities, so a community whose status sets no icon gets
	 * the icon of the previous one.
	 */
	private BitmapDescriptor markerIcon;
	private ImageView avatarView;
	private LinearLayout typeCheckLayout;// 右上角区域checkboxr的布局
	public LocationClient locationClient = null;

	private LinearLayout locationLayout;
	/**
	 * Last position reported by the location listener, in the bd09ll coordinates asked for in
	 * configLocation.
	 */
	private LatLng location;//百度地图中心点
	/**
	 * One-shot guards: mapInitialized lets initMapView center the map from saved values only once,
	 * and needImageScan lets the cache directory be scanned only on the first query.
	 */
	boolean mapInitialized = true;// 地图初始化状态点
	private boolean needDefaultQuery = true;
	private boolean needImageScan = true;
	private boolean followLocation = true;

	/**
	 * Initializes the Baidu map SDK with the application context as the layout that holds the
	 * MapView is requested.
	 */
	@Override
	protected int getContentViewLayoutID() {
		SDKInitializer.initialize(getApplicationContext());
		return R.layout.activity_aroundcommunity;
	}

	/**
	 * Order matters: initDefaults sets queryType before bindListeners reaches initMapView, whose
	 * first queryCommunities call sends queryType.
	 */
	@Override
	protected void initViewsAndEvents() {
		initViews();
		initDefaults();
		bindListeners();
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	/**
	 * baseUrl comes from the "itemUrl" extra and is the prefix of every landing page URL and the
	 * page-site check for outside links.
	 */
	protected void initViews() {
		if (getIntent() != null) {
			baseUrl = (String) getIntent().getExtras().get("itemUrl");
			Logger.getInstance().info(TAG, baseUrl);
		}
		backButton = (ImageView) findViewById(R.id.iv_back1);
		ImageUtils.adjustViewForStatusBar((TextView) findViewById(R.id.chenjin_title), this);
		webView = (WebView) findViewById(R.id.wb_arround);
		filterGroup = (RadioGroup) findViewById(R.id.rg_createvillage_search);
		allRadio = (RadioButton) findViewById(R.id.rb_all);
		seizeRadio = (RadioButton) findViewById(R.id.rb_canseize);
		preRadio = (RadioButton) findViewById(R.id.rb_beforecommunity);
		infoLayout = (LinearLayout) findViewById(R.id.ll);
		nameText = (TextView) findViewById(R.id.tv_createvillage_name);
		addressText = (TextView) findViewById(R.id.et_createvillage_streetname);
		createButtonLayout = (RelativeLayout) findViewById(R.id.rl_createvillage_creat);
		modeSwitch = (FrameLayout) findViewById(R.id.iv_modelchange);
		modeIcon1 = (ImageView) findViewById(R.id.iv_modelchange1);
		modeIcon2 = (ImageView) findViewById(R.id.iv_modelchange2);
		listWebView = (WebView) findViewById(R.id.wb_arround);
		statusText = (TextView) findViewById(R.id.tv_select_status);
		typeCheckLayout = (LinearLayout) findViewById(R.id.ll_community_type_check);
		locationLayout = (LinearLayout) findViewById(R.id.ll_location);
	}

	/**
	 * Sets the first filter to "allAroundCommunity", matching the rb_all branch of the filter
	 * listener.
	 */
	protected void initDefaults() {
		if (needDefaultQuery) {
			needDefaultQuery = false;
			queryType = "allAroundCommunity";
		}
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
	}

	/**
	 * The "is_mall_employee" preference, true when unset, decides whether the type filter shows.
	 * INVISIBLE keeps its layout space. The map is set up and location started before the
	 * mode-switch and filter listeners are attached.
	 */
	protected void bindListeners() {
		boolean isMallEmployee = PreferenceHelper.getInstance().getBoolean("is_mall_employee", true);
		// Tapping the location area restarts positioning, so the next fix recenters the map and
		// queries again.
		locationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				needDefaultQuery = true;
				startLocation();
			}
		});
		if (!isMallEmployee) {
			typeCheckLayout.setVisibility(View.INVISIBLE);
		} else {
			typeCheckLayout.setVisibility(View.VISIBLE);
		}
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initMapView();
		startLocation();
		if (needListenerSetup) {
			needListenerSetup = false;
			// First mode-switch handler, which always asks the list for status 0;
			// initFilterListener replaces it once a filter is picked.
			modeSwitch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isWebViewShown) {
						isWebViewShown = false;
						infoLayout.setVisibility(View.INVISIBLE);
						modeIcon1.setVisibility(View.GONE);
						modeIcon2.setVisibility(View.VISIBLE);
						listWebView.setVisibility(View.VISIBLE);
						loadLandingPage(0);
					} else {
						isWebViewShown = true;
						modeIcon2.setVisibility(View.GONE);
						modeIcon1.setVisibility(View.VISIBLE);
						listWebView.setVisibility(View.GONE);
					}
				}
			});
		}
		initFilterListener();
	}

	private void hideMapControls() {
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
	}

	/**
	 * Turns on the my-location layer, then replaces any earlier LocationClient. The old one is
	 * unregistered and stopped first so only one client keeps delivering fixes. configLocation
	 * needs locationClient already set, and options are applied before start. The map status
	 * listener is set again on each call, replacing the last one.
	 */
	private void startLocation() {
		//开启定位图层
		baiduMap.setMyLocationEnabled(true);
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		locationClient = new LocationClient(this.getApplicationContext());
		locationClient.registerLocationListener(locationListener); // 注册监听函数
		configLocation();
		locationClient.start();
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus status) {

			}

			@Override
			public void onMapStatusChangeStart(MapStatus status, int reason) {

			}

			// When a pan, zoom or animation settles, the new center becomes the query position and
			// is saved under "latitude" and "longitude". A reverse geocode is then started, whose
			// callback refreshes cityName for later queries. The query sent here still carries the
			// old cityName.
			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				MapStatus mapStatus = baiduMap.getMapStatus();
				LatLng target = mapStatus.target;
				latitude = target.latitude;
				longitude = target.longitude;

				queryCommunities(0);
				ConfigPrefs.putValue(AroundCommunityActivity.this, "latitude", target.latitude + "");
				ConfigPrefs.putValue(AroundCommunityActivity.this, "longitude", target.longitude + "");
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
			}

			// Hides the info panel while the map moves, because the marker it describes may leave
			// the view.
			@Override
			public void onMapStatusChange(MapStatus status) {
				infoLayout.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Binds baiduMap to the MapView; most other methods use it, so this must run before
	 * startLocation. On the first call the map is centered from the saved coordinates at zoom 19,
	 * with the default strings used when nothing is saved. The location dot is placed there and
	 * the first query is sent before any fix arrives. The geocoder is made afterwards, before any
	 * map status listener can call it.
	 */
	private void initMapView() {
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		try {
			baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		} catch (Exception e) {
		}
		// 地图初始化的时候才需要配置地图信息
		if (mapInitialized) {
			mapInitialized = false;
			longitude = Double.valueOf(PreferenceHelper.getInstance().getString("longitude", "116.40395114341614"));
			latitude = Double.valueOf(PreferenceHelper.getInstance().getString("latitude", "39.91501729388939"));
			MyLocationData locData = new MyLocationData.Builder().accuracy(59f).direction(100).latitude(latitude).longitude(longitude).build();
			baiduMap.setMyLocationData(locData);
			LatLng latLng = new LatLng(latitude, longitude);
			MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(19f).build();
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
			baiduMap.setMapStatus(mapStatusUpdate);
			cityName = PreferenceHelper.getInstance().getString("cityName", "北京市");
			queryCommunities(0);
		}
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

	}

	/**
	 * Tears down in order: stops location updates, frees the geocoder and turns off the location
	 * layer, then destroys the MapView. mapView is set to null so a late location callback returns
	 * early.
	 */
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		locationClient.stop();
		geoCoder.destroy();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		super.onDestroy();
		mapView.onDestroy();
		mapView = null;
	}

	/**
	 * Runs on every loadLandingPage call: shows the loading dialog, sets up JavaScript, DOM
	 * storage and cache, and installs the clients and the "hybrid" bridge before the landing URL
	 * loads. Adding the interface again under the same name replaces the earlier one.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {
		LoadingDialog2.show(this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 优先加载可视化布局
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 将图片调整到适合WebView的大小
		webSettings.setUseWideViewPort(true);
		// 缩放操作
		webSettings.setLoadWithOverviewMode(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCachePath(MyApplication.getAppContext().getCacheDir().getAbsolutePath());
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The dialog is dismissed at 100% progress except for pages whose URL contains
				// "workreport".
				if (!view.getUrl().contains("workreport")) {
					if (newProgress == 100) {
						LoadingDialog2.dismiss();
					}
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsTimeout() {
				return super.onJsTimeout();
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message, final String defaultValue, JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}

			@Override
			public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
				return super.onJsBeforeUnload(view, url, message, result);
			}

			// Sends page console output to the app logger with line and source, and returns true
			// to mark it handled.
			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				Logger.getInstance().error("longyan", consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of "
						+ consoleMessage.sourceId());
				return true;
			}
		});

		webView.setWebViewClient(new WebViewClient() {

			// 本页及其请求所用站点以外的链接交给浏览器打开，不带hybrid接口
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return OutsideLinks.openInBrowser(AroundCommunityActivity.this, url, baseUrl, ApiConstants.BASE_SEVER2)
						|| super.shouldOverrideUrlLoading(view, url);
			}

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// Any request whose URL contains "/bridge.js" gets the bundled
				// assets/www/bridge.js instead of the network copy. If the asset can't be opened,
				// the request goes to the network.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.getUrl().toString().contains("/bridge.js")) {
					Logger.getInstance().info(TAG, request.getUrl());
					try {
						return new WebResourceResponse("application/x-javascript", "utf-8", AroundCommunityActivity.this.getBaseContext()
								.getAssets().open("www/bridge.js"));
					} catch (IOException e) {
						Logger.getInstance().logException(e);
					}
				}
				return super.shouldInterceptRequest(view, request);
			}

			// Same bridge.js substitution for the older string-URL callback, without an API level
			// check.
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				if (url.contains("/bridge.js")) {
					Logger.getInstance().info(TAG, url);
					try {
						return new WebResourceResponse("application/x-javascript", "utf-8", AroundCommunityActivity.this.getBaseContext()
								.getAssets().open("www/bridge.js"));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return super.shouldInterceptRequest(view, url);
			}

			// A load error covers the WebView with the retry view; tapping it reloads the page.
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				showNetworkError();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			// After every page load, calls the page's _app_ready_call with the current time in
			// milliseconds so the page knows the native side is ready.
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				webView.loadUrl("javascript:_app_ready_call(" + System.currentTimeMillis() + ")");
			}
		});


		// Pages reach HybridBridge as window.hybrid, using the name in JS_BRIDGE_NAME.
		webView.addJavascriptInterface(new HybridBridge(), JS_BRIDGE_NAME);
	}

	/**
	 * The dismiss is wrapped so any exception it throws during onStop is ignored.
	 */
	@Override
	public void onStop() {
		super.onStop();
		try {
			LoadingDialog2.dismiss();
		} catch (Exception e) {

		}
	}

	/**
	 * Answers a failed bridge request with one of the canned JSON strings. Only
	 * SocketTimeoutException maps to the timeout answer; every other Throwable, including
	 * ConnectException, gets the no-network answer.
	 */
	private void notifyCallbackError(Throwable throwable, final String callbackId) {
		if (throwable instanceof SocketTimeoutException) {
			// 请求超时
			webView.loadUrl("javascript:_app_callback('" + toJsStringContent(callbackId) + "','" + toJsStringContent(TIMEOUT_RESPONSE) + "')");
		} else {
			// 无网络或其他错误
			webView.loadUrl("javascript:_app_callback('" + toJsStringContent(callbackId) + "','" + toJsStringContent(NETWORK_ERROR_RESPONSE) + "')");
		}
	}

	private static String toJsStringContent(String value) {
		String text = String.valueOf(value);
		StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				builder.append(c);
			} else {
				String hex = Integer.toHexString(c);
				builder.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					builder.append('0');
				}
				builder.append(hex);
			}
		}
		return builder.toString();
	}

	/**
	 * Puts the retry view over the WebView at full size inside the WebView's parent, which must be
	 * a FrameLayout. The view is detached from any earlier parent first, so repeated errors never
	 * add it twice.
	 */
	private void showNetworkError() {
		createErrorView();
		FrameLayout frameLayout = (FrameLayout) webView.getParent();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if (errorView.getParent() != null) {
			ViewGroup parent = (ViewGroup) errorView.getParent();
			parent.removeView(errorView);
		}
		frameLayout.addView(errorView, params);
	}

	/**
	 * Inflates the retry view only once; later errors reuse it with its click handler.
	 */
	private void createErrorView() {
		if (errorView == null) {
			errorView = View.inflate(this, R.layout.publictools_layout_error_network, null);
			errorView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideErrorView();
					webView.reload();
				}
			});
		}
	}

	private void hideErrorView() {
		FrameLayout parent = (FrameLayout) webView.getParent();
		parent.removeView(errorView);
	}

	/**
	 * Hides the map's scale and zoom controls on each resume and passes the lifecycle on to the
	 * MapView, as the map SDK needs.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		hideMapControls();
		mapView.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	// 地理编码回调函数
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		//将地理编码得到的坐标点设置为地图中心点
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(result.getLocation());
		// Animates the map to the geocoded point; the move then goes through the status listener
		// like any other.
		baiduMap.animateMapStatus(update);
	}

	// 反地理编码回调函数
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On failure or a null result, the user gets a toast and cityName keeps its old value.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		// The city is both saved under "cityName" and kept in the field, so the next query and the
		// next landing page use it.
		if (result.getAddressDetail() != null) {
			ConfigPrefs.putValue(AroundCommunityActivity.this, "cityName", result.getAddressDetail().city);
			cityName = result.getAddressDetail().city;
		}
		if (result.getLocation() != null) {

		}
	}

	//删选小区类型
	private void initFilterListener() {
		// Each filter button recolors the three labels, sets queryType and queries at once. It
		// also rebinds the mode switch so the list page gets the matching status: 0 for all, 1 for
		// pre-distributed, 2 for seizable. The all case doesn't clear the map here, but
		// showCommunities clears it when results come back.
		filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case (R.id.rb_all):
						infoLayout.setVisibility(View.INVISIBLE);
						allRadio.setTextColor(selectedColor);
						preRadio.setTextColor(normalColor);
						seizeRadio.setTextColor(normalColor);
						queryType = "allAroundCommunity";
						queryCommunities(0);
						modeSwitch.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								infoLayout.setVisibility(View.INVISIBLE);
								if (isWebViewShown) {
									isWebViewShown = false;
									modeIcon1.setVisibility(View.GONE);
									modeIcon2.setVisibility(View.VISIBLE);
									listWebView.setVisibility(View.VISIBLE);
									loadLandingPage(0);
								} else {
									isWebViewShown = true;
									modeIcon2.setVisibility(View.GONE);
									modeIcon1.setVisibility(View.VISIBLE);
									listWebView.setVisibility(View.GONE);
								}
							}
						});
						break;
					case (R.id.rb_beforecommunity):
						infoLayout.setVisibility(View.INVISIBLE);
						baiduMap.clear();
						allRadio.setTextColor(normalColor);
						preRadio.setTextColor(selectedColor);
						seizeRadio.setTextColor(normalColor);
						queryType = "predistributionCommunity";
						queryCommunities(0);
						modeSwitch.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								infoLayout.setVisibility(View.INVISIBLE);
								if (isWebViewShown) {
									isWebViewShown = false;
									modeIcon1.setVisibility(View.GONE);
									modeIcon2.setVisibility(View.VISIBLE);
									listWebView.setVisibility(View.VISIBLE);
									loadLandingPage(1);
								} else {
									isWebViewShown = true;
									modeIcon2.setVisibility(View.GONE);
									modeIcon1.setVisibility(View.VISIBLE);
									listWebView.setVisibility(View.GONE);
								}
							}
						});
						break;
					case (R.id.rb_canseize):
						infoLayout.setVisibility(View.INVISIBLE);
						baiduMap.clear();
						allRadio.setTextColor(normalColor);
						preRadio.setTextColor(normalColor);
						seizeRadio.setTextColor(selectedColor);
						queryType = "occupyCommunity";
						queryCommunities(0);
						modeSwitch.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								infoLayout.setVisibility(View.INVISIBLE);
								if (isWebViewShown) {
									isWebViewShown = false;
									modeIcon1.setVisibility(View.GONE);
									modeIcon2.setVisibility(View.VISIBLE);
									listWebView.setVisibility(View.VISIBLE);
									loadLandingPage(2);
								} else {
									isWebViewShown = true;
									modeIcon2.setVisibility(View.GONE);
									modeIcon1.setVisibility(View.VISIBLE);
									listWebView.setVisibility(View.GONE);
								}
							}
						});
						break;
				}
			}
		});
	}

	/**
	 * Reinitializes the WebView, then loads baseUrl plus "#hybrid_landing_page/" plus the
	 * URL-encoded JSON of page, source, status, current center and saved city. Example: status 1
	 * gives JSON with "status":1, and encoding turns "{" into %7B and spaces into "+". The city
	 * comes from the saved preference, not the cityName field.
	 */
	private void loadLandingPage(int id) {
		initWebView();
		JSONObject jsonObject = new JSONObject();
		String city = PreferenceHelper.getInstance().getString("cityName", "北京市");
		jsonObject.put("gotoPage", "community_near_by");
		jsonObject.put("source", "near_by_community_map");
		jsonObject.put("status", id);
		jsonObject.put("longitude", longitude);
		jsonObject.put("latitude", latitude);
		jsonObject.put("cityName", city);
		String urlPram = jsonObject.toString();
		String encodedUrlPram = null;
		try {
			encodedUrlPram = URLEncoder.encode(urlPram, "utf-8");
			webView.loadUrl(baseUrl + "#hybrid_landing_page/" + encodedUrlPram);
			Logger.getInstance().info(TAG, baseUrl + "#hybrid_landing_page/" + encodedUrlPram);
		} catch (UnsupportedEncodingException e) {
			Logger.getInstance().logException(e);
		}
	}

	// 收集本地已缓存头像的 id
	private void collectImageIds(File[] fileArray) {
		// Adds the base name of each ".ly" file with a leading comma. Example: files 12.ly, 7.ly
		// and a.png on an empty list give ",12,7". Files without the extension are skipped.
		for (File file : fileArray) {
			String imgName = file.getName();
			if (imgName.endsWith(".ly")) {
				noNeedImgIds = noNeedImgIds + "," + imgName.substring(0, imgName.lastIndexOf(".")).toString();
			}
		}
	}

	private boolean containsImgId(String id) {
		// Wrapping both sides in commas matches whole ids only. Example: with ",12,7" the text
		// ",,12,7," contains ",7," but not ",17,".
		return ("," + noNeedImgIds + ",").contains("," + id + ",");
	}

	/**
	 * The cache directory is created if missing and scanned for avatar ids only on the first call.
	 * Every call builds a new parameter map from the current center, cityName and queryType, with
	 * a fixed radius of 500 and image query flag 1. The type argument is not read. A successful
	 * response redraws the markers; an error is only logged, so the old markers stay.
	 */
	private void queryCommunities(int type) {
		if (needImageScan) {
			needImageScan = false;
			File savePath = new File(Constants.PATH_HEADER_TOUX);
			if (!savePath.exists()) {
				savePath.mkdirs();
			}
			File[] fileArray = savePath.listFiles();
			if (fileArray != null && fileArray.length != 0) {
				collectImageIds(fileArray);
			}
		}
		requestParams = new HashMap<String, Object>();
		requestParams.put("longitude", longitude);
		requestParams.put("latitude", latitude);
		requestParams.put("cityName", cityName);
		requestParams.put("queryType", queryType);
		requestParams.put("imgQuery", 1);
		requestParams.put("limitM", 500);
		requestParams.put("noNeedImgID", noNeedImgIds);
		HttpUtils.getInstance().request(1, ApiConstants.PREDISTRIBUTION_COMMUNITY, requestParams, this, new HttpCallback() {
			@Override
			public void onSuccess(Object obj) {
				parseCommunityList((String) obj);
			}

			// Parses the response with Gson as AroundCommunityListBean and passes dataMap.result
			// to showCommunities.
			public void parseCommunityList(String response) {
				Logger.getInstance().info(TAG, response);
				Gson gson = new Gson();
				AroundCommunityListBean aroundCommunityListBean = gson.fromJson(response, AroundCommunityListBean.class);
				AroundCommunityListBean.DataMapBean dateMap = aroundCommunityListBean.getDataMap();
				List<AroundCommunityListBean.DataMapBean.ResultBean> community = dateMap.getResult();
				showCommunities(community);
			}

			@Override
			public void onError(HttpError e) {
				Logger.getInstance().error(TAG, e.getMessage());
			}
		});
	}

	/**
	 * 配置定位SDK参数
	 */
	private void configLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		option.setNeedDeviceDirect(true); // 返回的定位结果包含手机机头的方向
		locationClient.setLocOption(option);
	}

	/**
	 * 直接打开网页
	 */
	public void openWebPage(String url) {
		// Opens the URL in WebActivity through readyGo, so it starts for a result with
		// REQUEST_CODE.
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		readyGo(WebActivity.class, bundle);
	}

	/**
	 * Both readyGo overrides start the target for a result with REQUEST_CODE; a null bundle adds
	 * no extras.
	 */
	@Override
	protected void readyGo(Class<?> clazz) {
		Intent intent = new Intent(this, clazz);
		startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void readyGo(Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, REQUEST_CODE);
	}

	//百度地图定位的实现
	public BDLocationListener locationListener = new BDLocationListener() {
		// Each fix moves the location dot and updates location. followLocation is never cleared in
		// this class, so every fix also makes that point the query center, sends a query and
		// animates the map to it at zoom 19. The check on mapView stops work after onDestroy.
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || mapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(59f)
					.direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);
			AroundCommunityActivity.this.location = new LatLng(location.getLatitude(), location.getLongitude());
			if (followLocation) {
				needDefaultQuery = false;
				longitude = AroundCommunityActivity.this.location.longitude;
				latitude = AroundCommunityActivity.this.location.latitude;
				queryCommunities(0);
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(AroundCommunityActivity.this.location, 19);
				baiduMap.animateMapStatus(mapStatusUpdate);
			}
		}
	};

	/**
	 * When a view has focus, a touch closes the soft keyboard and is consumed, with the hide
	 * call's result returned. Without focus the default handling applies.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			boolean isClose = imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			return isClose;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Clears every overlay and adds one marker per community. Each marker holds a Bundle with
	 * name, address, status and a JSON string for its landing page. Status 0 or 3 picks gotoPage
	 * "community_home"; any other status picks "community_update". A null list just leaves the map
	 * empty. The marker click listener is replaced on every call.
	 */
	public void showCommunities(List<AroundCommunityListBean.DataMapBean.ResultBean> communities) {
		baiduMap.clear();
		if (communities != null) {
			for (AroundCommunityListBean.DataMapBean.ResultBean community : communities) {
				LatLng currentPoint = new LatLng(community.getLatitude(), community.getLongitude());
				JSONObject jsonObject = new JSONObject();
				if (community.getStatus() == 0 || community.getStatus() == 3) {
					jsonObject.put("gotoPage", "community_home");
				} else {
					jsonObject.put("gotoPage", "community_update");
				}
				jsonObject.put("city", cityName);
				jsonObject.put("name", community.getName());
				jsonObject.put("address", community.getAddress());
				jsonObject.put("source", "near_by_community_map");
				jsonObject.put("longitude", community.getLongitude());
				jsonObject.put("latidute", community.getLatitude());
				jsonObject.put("community_id", community.getId());
				jsonObject.put("ownerId", community.getOwnerId());
				jsonObject.put("ownerXingMing", community.getOwnerXingMing());
				jsonObject.put("ownerMallId", community.getOwnerMallId());
				jsonObject.put("ownerMallName", community.getOwnerMallName());
				jsonObject.put("updateType", community.getStatus());
				jsonObject.put("action", "update");
				final String urlPram = jsonObject.toString();

				int ownerId = community.getOwnerId();
				emolPhoto = community.getEmolPhoto();
				// Every community overwrites the "status" preference, so after the loop it holds
				// the last community's status.
				ConfigPrefs.putValue(this, "status", (Integer) community.getStatus());
				// Status 0 with an owner id above 0 uses an avatar icon, chosen by emolPhoto. An
				// empty value gives the default head. "Y" reads the cached file, falling back to
				// the default head when it can't be decoded. Any other value is taken as Base64
				// image data and cached first. An owner id of 0 or less gets the longyan_wans
				// icon.
				if (community.getStatus() == 0) {
					if (ownerId > 0) {
						if ("".equals(community.getEmolPhoto())) {
							markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.longyan_touxmr);
						} else if ("Y".equals(community.getEmolPhoto())) {
							Bitmap bitmap = BitmapFactory.decodeFile(Constants.PATH_HEADER_TOUX + community.getOwnerId() + ".ly");
							if (bitmap == null) {
								markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.longyan_touxmr);
							} else {
								markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
							}
						} else {
							cacheAvatar(community);
							Bitmap bitmap = BitmapFactory.decodeFile(Constants.PATH_HEADER_TOUX + ownerId + ".ly");
							markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
						}
					} else {
						markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.longyan_wans);
					}
				}
				// Statuses 1 and 2 each use one fixed icon.
				if (community.getStatus() == 1) {
					markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.newdevelop_longyan_ling);
				}
				if (community.getStatus() == 2) {
					markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.longyan_qiang);
				}
				// Status 3 uses the same emolPhoto choice as status 0 and also keeps noNeedImgIds
				// in step with the files on disk.
				if (community.getStatus() == 3) {
					if ("".equals(community.getEmolPhoto())) {
						markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.longyan_touxmr);
					} else if ("Y".equals(community.getEmolPhoto())) {
						File imgFile = new File(Constants.PATH_HEADER_TOUX + community.getOwnerId() + ".ly");
						if (!imgFile.exists()) {
							markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.longyan_touxmr);
							// A listed id whose file is gone is removed so it stops being sent as
							// cached. Example: ",12,7" plus "," is ",12,7,"; replacing ",7," with
							// "," gives ",12,", and dropping the last char leaves ",12".
							if (containsImgId(community.getOwnerId() + "")) {
								String ids = (noNeedImgIds + ",").replace("," + community.getOwnerId() + ",", ",");
								noNeedImgIds = ids.substring(0, ids.length() - 1);
							}
						} else {
							Bitmap bitmap = BitmapFactory.decodeFile(Constants.PATH_HEADER_TOUX + community.getOwnerId() + ".ly");
							markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
						}
					} else {
						// A Base64 avatar is written to the cache; if a file now exists, its id is
						// added to the list unless it is already there.
						cacheAvatar(community);
						File imgFile = new File(Constants.PATH_HEADER_TOUX + community.getOwnerId() + ".ly");
						if (!imgFile.exists()) {
							markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.longyan_touxmr);
						} else {
							if (!containsImgId(community.getOwnerId() + "")) {
								noNeedImgIds = noNeedImgIds + "," + community.getOwnerId();
							}
							Bitmap bitmap = BitmapFactory.decodeFile(Constants.PATH_HEADER_TOUX + community.getOwnerId() + ".ly");
							markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
						}
					}
				}
				// Adding the marker and its extras is guarded, so a failing overlay is logged and
				// skips only that community.
				try {
					OverlayOptions option = new MarkerOptions().position(currentPoint).icon(markerIcon).zIndex(5);
					Marker marker = (Marker) baiduMap.addOverlay(option);
					Bundle bundle = new Bundle();
					bundle.putSerializable("infoname", community.getName());
					bundle.putString("infoaddress", community.getAddress());
					bundle.putString("urlPram", urlPram);
					bundle.putInt("status", community.getStatus());
					marker.setExtraInfo(bundle);
				} catch (Exception e) {
					Log.d("setSpan", "NullPointerException");
				}
			}
		}
		//为覆盖物添加点击事件
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Shows the tapped marker's name and address in the info panel. Statuses 0 and 3
				// label the button "去完善", and 1 and 2 label it "下一步". For those four statuses the
				// button is bound to this marker's page. Returning true marks the tap as handled.
				String infoName = (String) marker.getExtraInfo().get("infoname");
				String infoAddress = (String) marker.getExtraInfo().get("infoaddress");
				Integer status = (Integer) marker.getExtraInfo().get("status");
				nameText.setText(infoName);
				addressText.setText(infoAddress);
				infoLayout.setVisibility(View.VISIBLE);
				if (status == 0) {
					statusText.setText("去完善");
					bindInfoClick(marker);
				}
				if (status == 1) {
					statusText.setText("下一步");
					bindInfoClick(marker);
				}
				if (status == 2) {
					statusText.setText("下一步");
					bindInfoClick(marker);
				}
				if (status == 3) {
					statusText.setText("去完善");
					bindInfoClick(marker);
				}
				return true;
			}

			// Binds the panel button to this marker, so the last tapped marker decides which page
			// opens. The stored JSON is URL-encoded and appended to baseUrl after
			// "#hybrid_landing_page/".
			private void bindInfoClick(final Marker marker) {
				createButtonLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String encodedUrlPram = null;
						final String urlPram = (String) marker.getExtraInfo().get("urlPram");
						try {
							encodedUrlPram = URLEncoder.encode(urlPram, "utf-8");
							openWebPage(baseUrl + "#hybrid_landing_page/" + encodedUrlPram);
							Logger.getInstance().info(TAG, baseUrl + "#hybrid_landing_page/" + encodedUrlPram);
						} catch (UnsupportedEncodingException e) {
							Logger.getInstance().logException(e);
						}

					}
				});
			}
		});
	}

	/**
	 * Builds the marker image for a Base64 avatar: decode, scale to 60x60, crop to a circle and
	 * draw it on the longyan_touxbg background. The result is saved through AvatarSaver under the
	 * owner id. showCommunities then reads it back from PATH_HEADER_TOUX plus the id plus ".ly".
	 */
	private void cacheAvatar(AroundCommunityListBean.DataMapBean.ResultBean community) {
		avatarView = new ImageView(this);
		Bitmap bitmap = scaleBitmap(decodeBase64(community.getEmolPhoto()), 60, 60);
		Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.longyan_touxbg);
		Bitmap bitmap1 = overlayBitmap(bgBitmap, circleCrop(bitmap));
		new AvatarSaver().saveAvatar(community.getOwnerId() + "", bitmap1);
	}

	/**
	 * Returns a new bitmap the size and config of the background, with the background drawn
	 * unchanged and the overlay's top-left placed at (6, 5).
	 */
	private Bitmap overlayBitmap(Bitmap bitmap, Bitmap overlayBitmap) {
		Bitmap circle = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		Canvas canvas = new Canvas(circle);
		Matrix matrix = new Matrix();
		canvas.drawBitmap(bitmap, matrix, null);
		canvas.drawBitmap(overlayBitmap, 6, 5, null);
		return circle;
	}

	/**
	 * Keeps the centered square of the source inside a circle and makes the rest transparent; the
	 * output is as large as the source. Example: 80x60 gives left 10, right 70 and radius 30, so
	 * the middle 60x60 becomes a circle of radius 30. The radius uses integer division, so a
	 * height of 61 gives 30.
	 */
	public static Bitmap circleCrop(Bitmap source) {
		final int width = source.getWidth();
		final int height = source.getHeight();

		// 建立一个bitmap
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// 建立一个和bitmap一样大的画布
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		final Rect src;
		final Rect dest;

		float r;
		if (width > height) {
			int left = (width - height) / 2;
			int top = 0;
			int right = left + height;
			int bottom = height;

			src = new Rect(left, top, right, bottom);
			dest = new Rect(left, top, right, bottom);
			r = height / 2;
		} else if (height > width) {
			int left = 0;
			int top = (height - width) / 2;
			int right = width;
			int bottom = top + width;

			r = width / 2;
			src = new Rect(left, top, right, bottom);
			dest = new Rect(left, top, right, bottom);
		} else {
			r = width / 2;
			src = new Rect(0, 0, width, height);
			dest = new Rect(0, 0, width, height);
		}

		// 抗锯齿
		paint.setAntiAlias(true);

		// The canvas is cleared to transparent and a filled circle is drawn as the mask; SRC_IN
		// then keeps source pixels only where that mask is opaque.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);

		canvas.drawRoundRect(new RectF(dest), r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		//绘图
		canvas.drawBitmap(source, src, dest, paint);
		return output;
	}

	/**
	 * 对bitmap进行缩放
	 *
	 * @param bitmap
	 * @param newWidth 新的宽
	 * @param newHeigh 新的高
	 * @return 新图
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeigh) {
		// Scales each axis on its own, so the aspect ratio changes. Example: 120x90 scaled to
		// 60x60 uses factors 0.5 and about 0.667. createBitmap applies the matrix with filtering
		// to the whole source.
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		// 创建操作图片用的 matrix对象
		Matrix matrix = new Matrix();
		// 缩放图片动作
		float scaleWidth = ((float) newWidth / width);
		float scaleHeight = ((float) newHeigh / height);
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
		return bm;
	}

	/**
	 * Decodes Base64 text to bytes and then to a Bitmap; BitmapFactory returns null when the bytes
	 * are not an image.
	 */
	public static Bitmap decodeBase64(String str) {
		byte[] bytes = Base64.decode(str, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	class HybridBridge {
		/**
		 * Logs whatever the page passes, joined by Arrays.toString.
		 */
		@JavascriptInterface
		public void _app_log(Object... args) {
			Logger.getInstance().error(Arrays.toString(args));
		}

		/**
		 * Entry point for page commands. callbackId is echoed back through _app_callback so the
		 * page can match the answer to its request, and taskId is only logged. "http" forwards a
		 * request; ACTION_OPEN_WEBVIEW opens a new WebActivity. Any other cmd is ignored.
		 */
		@SuppressLint("DefaultLocale")
		@JavascriptInterface
		public void _app_call(final String callbackId, String cmd, String param, String taskId) {
			Logger.getInstance().info(TAG, callbackId + "|" + cmd + "|" + param + "|" + taskId);

			if (cmd.equals("http")) {
				// 网络请求
				Http http = JSON.parseObject(param, new TypeReference<Http>() {
				});
				// The ${nvwa-api} placeholder in the page's URL is replaced with the API server
				// base before the call.
				String url = http.getUrl().replace("${nvwa-api}", ApiConstants.BASE_SEVER2);
				String method = http.getMethod();
				android.support.v4.util.ArrayMap<String, String> cookie = http.getCookie();
				android.support.v4.util.ArrayMap<String, String> parameter = http.getParameter();
				// Only "post" and "get" are sent, each through the HttpUtils method shown; any
				// other method gets no request and no callback.
				if (method.equals(HTTP_POST)) {
					HttpUtils.getInstance().requestUrl(url, cookie, parameter, new RequestCallback<String>() {
						@Override
						public void onSuccess(String resultCode) {
							super.onSuccess(resultCode);
							// A POST answer with code -401 opens LoginActivity for a result and is
							// not passed to the page. Any other code sends the raw response text
							// back, escaped.
							ResultCodeBean resultCodeBean = new Gson().fromJson(resultCode, ResultCodeBean.class);
							if (resultCodeBean.getCode() == -401) {
								//sessionId失效重新登录
								final Intent intent = new Intent(AroundCommunityActivity.this, LoginActivity.class);
								AroundCommunityActivity.this.startActivityForResult(intent, 0);
							} else {
								webView.loadUrl("javascript:_app_callback('" + toJsStringContent(callbackId) + "','" + toJsStringContent(resultCode) + "')");
							}
						}

						@Override
						public void onError(Throwable e, boolean isOnCallback) {
							super.onError(e, isOnCallback);
							notifyCallbackError(e, callbackId);
						}
					});
				} else if (method.equals(HTTP_GET)) {
					HttpUtils.getInstance().postUrlParams(url, cookie, parameter, new RequestCallback<String>() {
						@Override
						public void onSuccess(String result) {
							super.onSuccess(result);
							// GET answers go to the page unchanged, without the -401 check.
							webView.loadUrl("javascript:_app_callback('" + toJsStringContent(callbackId) + "','" + toJsStringContent(result) + "')");
						}

						@Override
						public void onError(Throwable e, boolean isOnCallback) {
							super.onError(e, isOnCallback);
							notifyCallbackError(e, callbackId);
						}
					});
				}
			} else if (cmd.equals(ACTION_OPEN_WEBVIEW)) {
				// The page's "url" value is added to AppConfig.WEB_BASE_URL; a missing key becomes
				// the text "null". The page opens with startActivity, so no result comes back.
				JSONObject jsonObject = JSONObject.parseObject(param);
				String url = jsonObject.get("url") + "";
				Bundle bundle = new Bundle();
				bundle.putString("url", AppConfig.WEB_BASE_URL + url);
				Intent intent = new Intent(AroundCommunityActivity.this, WebActivity.class);
				if (bundle != null) {
					intent.putExtras(bundle);
				}
				startActivity(intent);
			}
		}
	}
}
