/*
 * Restores the four MyApplication flags to the same values that SdkWebAppFragment.onPrepareData
 * assigns, and prints any exception to standard output.
 */
package com.ralbetra.longyan.h5sdk;

import com.ralbetra.longyan.MyApplication;

public class ExitWebApp {

    public static void reset() {
        try {
            MyApplication.isLowMemoryHandled = false;
            MyApplication.isDebugMode = false;
            MyApplication.isPushEnabled = true;
            MyApplication.isCacheEnabled = true;
        } catch (Exception e) {
            System.out.println("ExitWebApp:exitWebapp   11  " + e.getMessage());
        }

    }
}
