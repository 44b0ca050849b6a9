/*
 * Builds and sends analytics events for clicks and page views. Each tracking method reads the
 * employee ID from BaseMgr and lowercases it for the user fields. It creates a BuryTracker for
 * that ID and asks it to build a BuryModel with an event type and action code. It then sets page
 * and referrer fields and sends the model as a click or a page view. fillCommonParams gathers
 * device, app and location values into a map the caller supplies, using the screen-size helpers at
 * the end of the class.
 */
package com.ralbetra.longyan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import com.ralbetra.burylib.BuryModel;
import com.ralbetra.longyan.framework.tracking.BuryTracker;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @file com.ralbetra.longyan.utils
 * @description 跟踪控制
 */
public class TrackingUtils {

    /**
     * Reports a click on one item of the main page's middle list, with a fixed action code, tag,
     * page type and title; paction_pos is the item's position and total is the list size.
     */
    public static void trackListClick(Context context,
                                      String pUrl, String pActionId, String pAction, String paction_pos, int total) {

        String emplid = BaseMgr.getInstance().getEmplid();
        // The raw ID goes to the BuryTracker constructor and the lowercased copy to u_id and
        // u_guid; a null employee ID would throw here.
        String emplid_temp = emplid.toLowerCase();
        // ANDROID_ID is a per-device identifier read from the secure settings table.
        String mid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, Object> params = new HashMap<>();
        TrackingUtils.fillCommonParams(context, params);

        BuryTracker burytracker = new BuryTracker(emplid);

        BuryModel buryModel = burytracker.buildModel(context, "e.android.click", "910.000.02.01.00.000.21", "text.childapplication");

        buryModel.setP_type("page.main");
        buryModel.setP_title("mainpage");

        // The referrer URL comes from ConfigPrefs, with an empty string as the default.
        buryModel.setR_url(ConfigPrefs.getReferUrl(context, ""));
        buryModel.setU_id(emplid_temp);

        params.put("u_mid", mid);
        buryModel.setU_guid(emplid_temp);

        buryModel.setP_url(pUrl);
        buryModel.setP_part("middle_list");
        buryModel.setP_action_id(pActionId);
        buryModel.setP_action(pAction);
        buryModel.setP_action_pos(paction_pos);
        // Concatenating with an empty string turns the count into text, so 12 becomes "12".
        buryModel.setP_action_total("" + total);
        burytracker.sendClickEvent(buryModel);

    }

    /**
     * Generic click event: the caller supplies the action code, tag, URL, page part, type and
     * title, and u_guid is the lowercased employee ID.
     */
    public static void trackClick(Context context,
                                  String actionCode,
                                  String actionTag,
                                  String pUrl,
                                  String p_partid,
                                  String pType,
                                  String pTitle) {
        String emplid = BaseMgr.getInstance().getEmplid();
        String emplid_temp = emplid.toLowerCase();


        Map<String, Object> params = new HashMap<>();
        TrackingUtils.fillCommonParams(context, params);
        BuryTracker burytracker = new BuryTracker(emplid);
        BuryModel buryModel = burytracker.buildModel(context, "e.android.click", actionCode, actionTag);

        buryModel.setP_type(pType);
        buryModel.setP_title(pTitle);
        buryModel.setR_url(ConfigPrefs.getReferUrl(context, ""));
        buryModel.setU_id(emplid_temp);
        buryModel.setU_guid(emplid_temp);
        buryModel.setP_url(pUrl);
        buryModel.setP_part(p_partid);
        burytracker.sendClickEvent(buryModel);
    }

    /**
     * Page-view event. The guid argument chooses the u_guid value: the exact string "androidid"
     * sends ANDROID_ID, and any other value sends the lowercased employee ID.
     */
    public static void trackPvUv(Context context,
                                 String actionCode,
                                 String pType,
                                 String pTitle,
                                 String pUrl,
                                 String guid) {
        String mid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String emplid = BaseMgr.getInstance().getEmplid();
        String emplid_temp = emplid.toLowerCase();
        Map<String, Object> params = new HashMap<>();
        TrackingUtils.fillCommonParams(context, params);
        BuryTracker burytracker = new BuryTracker(emplid);
        // Page views pass null as the action tag, where the click methods pass a tag.
        BuryModel buryModel = burytracker.buildModel(context, "e.android.pvuv", actionCode, null);

        buryModel.setP_type(pType);
        buryModel.setP_title(pTitle);
        buryModel.setP_url(pUrl);
        buryModel.setR_url(ConfigPrefs.getReferUrl(context, ""));
        buryModel.setU_id(emplid_temp);

        // Calling equals on guid throws if guid is null, so callers must pass a non-null selector.
        if (guid.equals("androidid")) {
            buryModel.setU_guid(mid);
        } else {
            buryModel.setU_guid(emplid_temp);
        }
        burytracker.sendPageView(buryModel);

    }

    /**
     * Page view identified by pId instead of a URL: the action code and p_url are empty strings,
     * and p_id carries the page identity.
     */
    public static void trackPvUvWithId(Context context,
                                       String pType,
                                       String pTitle,
                                       String pId
    ) {
        String emplid = BaseMgr.getInstance().getEmplid();
        String emplid_temp = emplid.toLowerCase();
        Map<String, Object> params = new HashMap<>();
        TrackingUtils.fillCommonParams(context, params);
        BuryTracker burytracker = new BuryTracker(emplid);
        BuryModel buryModel = burytracker.buildModel(context, "e.android.pvuv", "", null);

        buryModel.setP_type(pType);
        buryModel.setP_title(pTitle);
        buryModel.setP_url("");
        buryModel.setP_id(pId);
        buryModel.setR_url(ConfigPrefs.getReferUrl(context, ""));
        buryModel.setU_id(emplid_temp);
        buryModel.setU_guid(emplid_temp);
        burytracker.sendPageView(buryModel);

    }

    /**
     * Puts string values for the timestamp, formatted local time, screen size, WebView user agent,
     * phone number, stored location, app version and OS into params, overwriting keys already
     * present. Every value is gathered before the first put, so an exception from any lookup
     * leaves params as it was.
     */
    public static void fillCommonParams(Context context, Map<String, Object> params) {
        try {
            PackageInfo pInfo = null;// 获得包对象
            PackageManager pManager = context.getPackageManager();
            try {
                // If this fails, pInfo stays null and reading versionName below throws; the outer
                // catch absorbs that before anything is stored.
                pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String versionName = pInfo.versionName;
            long ts = new Date().getTime();
            // tr is the current moment in local time, with HH on a 24-hour clock, so 3 pm formats
            // as 15.
            String tr = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date(System.currentTimeMillis()));
            String d_os_version = Build.VERSION.RELEASE;
            int d_prixel_x = TrackingUtils.getScreenWidth(context);
            int d_prixel_y = TrackingUtils.getScreenHeight(context);
            // A throwaway WebView is created only to read the default user-agent string, then
            // destroyed; WebView work belongs on the main thread, so this method should be called
            // there.
            WebView webView = new WebView(context);
            webView.layout(0, 0, 0, 0);
            String userAgentString = webView.getSettings().getUserAgentString();//获取手机的特征码
            webView.destroy();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getLine1Number can return null or an empty string, and both become "". The call
            // needs phone-state permission, and a SecurityException without it lands in the outer
            // catch.
            String u_phone =tm.getLine1Number();
            if(TextUtils.isEmpty(u_phone)){
                u_phone="";
            }
            // Location strings come from PreferenceHelper and default to empty strings when the
            // keys are absent.
            String l_country = PreferenceHelper.getInstance().getString("country", "");
            String l_province = PreferenceHelper.getInstance().getString("province", "");
            String l_city = PreferenceHelper.getInstance().getString("cityName", "");
            String l_dist = PreferenceHelper.getInstance().getString("district", "");

            // Numbers are stored as strings, so a 1080-pixel width becomes "1080".
            params.put("ts", ts + "");
            params.put("p_domain", "tracking.example");
            params.put("p_channel", "longyan");
            params.put("p_id", "");
            params.put("d_prixel_x", d_prixel_x + "");
            params.put("d_prixel_y", d_prixel_y + "");
            params.put("d_browser", userAgentString);
            params.put("u_phone", u_phone);
            params.put("l_country", l_country);
            params.put("l_province", l_province);
            params.put("l_city", l_city);
            params.put("l_dist", l_dist);
            params.put("app_v", versionName);
            params.put("tr", tr + "");
            params.put("p_v1", "");
            params.put("p_v2", "");
            params.put("p_v3", "");
            params.put("d_os", "android");
            params.put("d_os_version", d_os_version);
            params.put("version", "1.0");
        } catch (Exception e) {
        }

    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Reads the default display's metrics, which can leave out system decoration areas, so the
        // value may be smaller than the physical panel.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Same lookup as getScreenWidth, returning the height in pixels for the current
        // orientation.
        return dm.heightPixels;
    }
}
