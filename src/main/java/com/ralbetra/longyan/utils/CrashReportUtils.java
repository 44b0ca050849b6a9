/*
 * Sets up crash reporting. initBugly reads the app ID from manifest metadata and starts
 * CrashReport with the application context. setBuglyUser then tags reports with a user string.
 */
package com.ralbetra.longyan.utils;

import android.app.Activity;
import android.content.Context;

import com.ralbetra.publictools.base.BaseMgr;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportUtils {

    public static void initBugly(Activity activity) {
        String appMetaData = AppUtils.getMetaData(activity, "BUGLY_APPID");
        CrashReport.initCrashReport(activity.getApplicationContext(), appMetaData, true);
    }

    public static void setBuglyUser(Context context) {
        // The user string is the employee ID and the AppUtils suffix, joined by one space.
        CrashReport.setUserId(BaseMgr.getInstance().getEmplid() + " " + AppUtils.getUserIdSuffix(context));
    }
}
