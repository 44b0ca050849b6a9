/*
 * Static holder for app and device details that loadDeviceInfo fills in. The fields stay null
 * until it runs, and extra is not set here.
 */
package com.calvonor.middlelib.frame.base.common;

import android.content.Context;

public class DeviceInfo {

    public static String appVersion;
    public static String model;
    public static String brand;
    public static String osVersion;
    public static String extra;

    public static void loadDeviceInfo(Context context) {
        try {
            // A failed package lookup is printed and leaves appVersion unchanged, and the Build
            // fields are still read.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        model = android.os.Build.MODEL;
        brand = android.os.Build.BRAND;
        // String concatenation turns a null release into the text "null".
        osVersion = "" + android.os.Build.VERSION.RELEASE;
    }
}
