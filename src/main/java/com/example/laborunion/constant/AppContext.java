package com.example.laborunion.constant;

import android.content.Context;

import com.ralbetra.longyan.framework.BaseApplication;

/**
 * The application context, for code that has no Activity at hand.
 */
public class AppContext {

    public static Context getContext() {
        return BaseApplication.getAppContext();
    }

    public static Context getInstance() {
        return BaseApplication.getAppContext();
    }
}
