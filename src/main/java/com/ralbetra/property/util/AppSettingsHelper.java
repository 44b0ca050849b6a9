/*
 * Builds, without starting, an intent for this app's system details screen; the package: URI with
 * the app's package name picks the app, and the caller must start it.
 */
package com.ralbetra.property.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的权限设置页
 */
public class AppSettingsHelper {

    public static Intent getPermissionSettingIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        return intent;
    }
}
