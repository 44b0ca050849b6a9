/*
 * Stores the Application instance in a static field during onCreate, so code without its own
 * Context can reach the app context through getAppContext.
 */
package com.ralbetra.longyan.framework;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
