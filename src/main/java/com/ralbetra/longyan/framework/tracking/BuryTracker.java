/*
 * Builds analytics event models and sends them through a BuryClient created with the
 * ENVIRONMENT_BURY_VALUE meta-data value. buildModel fills one BuryModel with timestamps, the
 * given service, page and item, fixed constants, the top and base activity class names of the
 * current task, and device, screen, app and user details. Location and extra fields are set to
 * blank strings. sendPageView and sendClickEvent finish a model that was built beforehand, while
 * trackPage and trackClick build and send in one call. Page views go out with path P through
 * strikerP, and clicks with path F through strikerF.
 */
package com.ralbetra.longyan.framework.tracking;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ralbetra.burylib.BuryClient;
import com.ralbetra.burylib.BuryModel;
import com.ralbetra.longyan.framework.BaseApplication;
import com.ralbetra.longyan.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BuryTracker {

    private String userId;
    private BuryClient client;
    private int screenHeight;
    private int screenWidth;

    public BuryTracker(String userId) {
        // Needs BaseApplication.onCreate to have run, since the app context is read here. Screen
        // size is captured once and reused for every model.
        this.client = new BuryClient(AppUtils.getMetaData(BaseApplication.getAppContext(), "ENVIRONMENT_BURY_VALUE"));
        this.userId = userId;

        DisplayMetrics dm = BaseApplication.getAppContext().getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    public BuryModel buildModel(Context context, String service, String page, String item) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Takes the first running task: its top activity becomes p_url and its base activity
        // becomes r_url.
        ActivityManager.RunningTaskInfo cinfo = manager.getRunningTasks(1).get(0);

        BuryModel model = new BuryModel();
        // ts is epoch milliseconds, and tr is the same moment formatted as local text by
        // getCurrentTime.
        model.setTs(System.currentTimeMillis());
        model.setTr(getCurrentTime());
        model.setService(service);
        model.setPage(page);
        model.setP_domain(BuryConstants.DOMAIN);
        model.setP_channel(BuryConstants.CHANNEL);
        model.setP_type(BuryConstants.PAGE_TYPE);
        model.setP_title(BuryConstants.PAGE_TITLE);
        model.setP_item(item);
        model.setP_url(cinfo.topActivity.getClassName());
        model.setR_url(cinfo.baseActivity.getClassName());
        model.setVersion(BuryConstants.VERSION);

        // The user id fills both u_id and u_guid, while u_mid holds the device's Android ID.
        model.setU_id(userId);
        model.setU_mid(getAndroidId(context.getApplicationContext()));
        model.setU_guid(userId);
        model.setD_browser("app");
        model.setD_os("Android");
        model.setD_os_version(Build.VERSION.RELEASE);
        model.setD_model(Build.MODEL);
        model.setD_mark(Build.BRAND);
        // Pixel counts are sent as strings, so a screen 1080 pixels wide gives "1080".
        model.setD_prixel_x(screenWidth + "");
        model.setD_prixel_y(screenHeight + "");
        model.setApp_v(getAppVersion());
        // Empty string when phone-state permission has not been granted.
        model.setU_phone(getPhoneNumber(context.getApplicationContext()));
        // The unused extra, location and position fields are set to empty strings rather than left
        // unset.
        model.setP_v1("");
        model.setP_v2("");
        model.setP_v3("");
        model.setL_country("");
        model.setL_city("");
        model.setL_province("");
        model.setL_gps("");
        model.setL_dist("");
        model.setP_x("");
        model.setP_y("");

        return model;
    }

    private String getCurrentTime() {
        // Date and time are joined with a hyphen, using the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return format.format(curDate);
    }

    /**
     * Expects a model from buildModel. It sets path P, blanks r_keyword, r_from, app_b and l_ip,
     * and sends through strikerP.
     */
    public void sendPageView(BuryModel model) {
        model.setPath("P");
        model.setR_keyword("");
        model.setR_from("");
        model.setApp_b("");
        model.setL_ip("");
        client.strikerP(model);
    }

    /**
     * Sets path F and the click event but leaves p_part unset, whereas trackClick sets it to
     * middle_list.
     */
    public void sendClickEvent(BuryModel model) {
        model.setPath("F");
        model.setP_even("click");
        model.setP_action_length("");
        client.strikerF(model);
    }

    public void trackPage(Context context, String service, String page) {
        // Passes a null item, so page views carry no p_item. The remaining steps match
        // sendPageView.
        BuryModel model = buildModel(context, service, page, null);
        model.setPath("P");
        model.setR_keyword("");
        model.setR_from("");
        model.setApp_b("");
        model.setL_ip("");
        client.strikerP(model);
    }

    public void trackClick(Context context, String service, String page, String item) {
        // Same fields as sendClickEvent, plus p_part fixed to middle_list.
        BuryModel model = buildModel(context, service, page, item);
        model.setPath("F");
        model.setP_even("click");
        model.setP_part("middle_list");
        model.setP_action_length("");
        client.strikerF(model);
    }

    public String getAndroidId(Context context) {
        // Reads the ANDROID_ID secure setting through the given context's content resolver.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    public String getPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // the line number may only be read once READ_PHONE_STATE is granted
        if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            return tm.getLine1Number();
        } else {
            return "";
        }
    }

    private String getAppVersion() {
        // Stays an empty string if the package lookup fails. Otherwise it holds the versionName of
        // the package named by ContextUtil.
        String versionName = "";
        try {
            versionName = BaseApplication.getAppContext().getPackageManager().getPackageInfo(
                    com.umeng.socialize.utils.ContextUtil.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
