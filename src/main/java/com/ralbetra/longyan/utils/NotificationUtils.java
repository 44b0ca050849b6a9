/*
 * Reports whether the app may post notifications by asking AppOpsManager, through reflection, for
 * the notification op's mode for this app's uid and package.
 */
package com.ralbetra.longyan.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    private static final String CHECK_OP_METHOD = "checkOpNoThrow";
    private static final String OP_NAME_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled(Context context) {
        boolean result = true;
        // Below KitKat no check is made and the result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo mAppInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = mAppInfo.uid;
            try {
                final Class<?> appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsManagerClass.getMethod(CHECK_OP_METHOD,
                        new Class[]{Integer.TYPE, Integer.TYPE, String.class});

                // The op number is read from the platform's static field by name. The argument to
                // get is ignored for a static field.
                Field opPostNotificationValue = appOpsManagerClass.getDeclaredField(OP_NAME_POST_NOTIFICATION);
                int value = (int) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled. Every other mode gives false.
                result = ((int) checkOpNoThrowMethod.invoke(manager, value, uid, packageName) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
                // Any reflection failure, such as a missing method or field, is treated as
                // disabled.
                result = false;
            }
        }
        return result;
    }
}
