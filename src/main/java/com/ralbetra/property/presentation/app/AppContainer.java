/*
 * Process-wide holder created by init. It keeps the application context in a static field,
 * installs the Android log adapter for Logger and builds the app's dependency component.
 * getInstance and getContext return null until init has run. Each further init call replaces the
 * instance, adds another log adapter and rebuilds the component.
 */
package com.ralbetra.property.presentation.app;

import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.internal.component.AppComponentImpl;

/**
 * 保存全局上下文，初始化依赖组件
 */

public class AppContainer {
    private AppComponent component;

    private static Context context;

    private static AppContainer instance;

    private AppContainer(Context ctx) {
        this.context = ctx;
        Logger.addLogAdapter(new AndroidLogAdapter());
        component = AppComponentImpl.newBuilder().build();

    }

    public static void init(Context context) {
        instance = new AppContainer(context);
    }

    public static AppContainer getInstance() {
        return instance;
    }


    public static Context getContext() {
        return context;
    }

    public AppComponent getComponent() {
        return component;
    }


}
