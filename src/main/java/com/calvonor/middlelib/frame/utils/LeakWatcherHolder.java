package com.calvonor.middlelib.frame.utils;

import android.app.Application;
import android.content.Context;

import com.ralbetra.longyan.framework.BaseApplication;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * The application's LeakCanary watcher, installed on first use.
 */
public class LeakWatcherHolder {
    private static RefWatcher watcher;

    /**
     * Null while no application is running.
     */
    public static synchronized RefWatcher getWatcher() {
        Context app = BaseApplication.getAppContext();
        if (watcher == null && app != null) {
            watcher = LeakCanary.install((Application) app.getApplicationContext());
        }
        return watcher;
    }
}
