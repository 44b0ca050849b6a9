/*
 * Static helpers for dp/px conversion, screen size, string resources, time formatting and package
 * version. getDeviceId resolves a device identifier once per process: first from a static cache,
 * then from readDeviceId's telephony or ANDROID_ID value. If both are empty, it uses a value saved
 * in preferences, or else a freshly generated id that is then saved.
 */
package com.ralbetra.publictools.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ralbetra.longyan.framework.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceUtils {
	/**
	 * dp转像素
	 */
	public static int dp2px(float dp) {
		// Adds 0.5 before truncating to round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
		// 28 px.
		return (int) (dp * BaseApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dp(float px) {
		return (int) (px / BaseApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static String getString(int res) {
		return BaseApplication.getAppContext().getResources().getString(res);
	}

	public static String formatTime(long msTime) {
		return formatTime(msTime, null);
	}

	public static String formatTime(long msTime, String format) {
		if (format == null) {
			format = "MM月dd  HH:mm";
		}

		// Builds a new SimpleDateFormat per call, using the default locale and time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.format(new Date(msTime));
	}

	public static String getVersionName(Context ctx) {
		return getPackageInfo(ctx).versionName;
	}

	public static int getVersionCode(Context ctx) {
		return getPackageInfo(ctx).versionCode;
	}

	private static PackageInfo getPackageInfo(Context ctx) {
		PackageInfo pi = null;
		try {
			pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}

	private static String deviceId = "";

	/**
	 * 获取手机硬件ID
	 */
	public static String getDeviceId() {

		try {
			// A non-empty cached value short-circuits, so later calls never re-read hardware or
			// preferences in this process.
			if (!FormatUtils.isEmpty(deviceId)) {
				return deviceId;
			}

			deviceId = readDeviceId();
			if (!FormatUtils.isEmpty(deviceId)) {
				return deviceId;
			}

			// Reached only when no hardware id is readable. The stored or generated id is written
			// back so the same value survives restarts.
			deviceId = PreferenceHelper.getInstance().getString("deviceId", "");
			if (FormatUtils.isEmpty(deviceId)) {
				deviceId = FormatUtils.generateId();
			}

			PreferenceHelper.getInstance().setString("deviceId", deviceId);

		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
		return deviceId;
	}

	private static String readDeviceId() {

		String android_id = "";
		try {
			// Without READ_PHONE_STATE this returns an empty string, and getDeviceId falls through
			// to the stored id.
			if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

				TelephonyManager tm = (TelephonyManager) BaseApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					android_id = tm.getDeviceId();
				}
				if(android_id == null || android_id.isEmpty()) {
					android_id = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
				}
				// Normalises, for example, "IMEI:12AB " to "12ab": lowercase, drop "imei", drop
				// colons, trim.
				if (!TextUtils.isEmpty(android_id)) {
					android_id = android_id.toLowerCase();
					android_id = android_id.replace("imei", "");
					if (!TextUtils.isEmpty(android_id)) {
						android_id = android_id.replace(":", "");
						android_id = android_id.trim();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return android_id;
	}
}
