/*
 * Starts an HTML5 web app inside the activity through the SDK once its core is ready, and turns
 * the webview's callbacks into EventBus events. The SDK calls the listener methods: onCoreReady
 * initializes the SDK and requests all features, then onCoreInitEnd starts the app at
 * "/apps/html5plus" with the id from Constants. A webview callback with id -1 posts the finish
 * event carrying the SDK's argument, and id 1 posts the ready event and sets the application's
 * debug flag. The class is also the splash factory but supplies no splash view.
 */
package com.ralbetra.longyan.ui.function;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.common.Constants;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.h5sdk.SdkWebAppFragment;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.feature.internal.sdk.SDK;

import org.greenrobot.eventbus.EventBus;

class WebAppLauncher implements ICore.ICoreStatusListener, IOnCreateSplashView {
    Activity activity;
    View splashView = null;
    /**
     * Holds the app returned by SDK.startWebApp; it stays null until onCoreInitEnd has run.
     */
    IApp webApp = null;
    ProgressDialog progressDialog = null;

    public WebAppLauncher(Activity activity) {
        this.activity = activity;
    }

    public void onCoreInitEnd(ICore core) {
        String mAppOriginId = Constants.SDKAPPARGS;
        // Passing this as the last argument makes onCreateSplash and onCloseSplash the splash
        // hooks for the started app.
        webApp = SDK.startWebApp(activity, "/apps/html5plus", mAppOriginId, new IWebviewStateListener() {

            @Override
            public Object onCallBack(int id, Object arg) {
                // Only ids -1 and 1 are acted on; any other id is ignored, and every call returns
                // null to the SDK.
                switch (id) {
                    case -1:   //当前webview窗口已经准备好
                        System.out.println("WebappModeListener:ON_WEBVIEW_READY   ");
                        // The callback's arg is forwarded unchanged as the event payload, so
                        // subscribers receive whatever the SDK reported with the ready webview.
                        EventBus.getDefault().post(new EventCenter<>(SdkWebAppFragment.WEBAPP_FINISH_EVENT,arg));
                        break;
                    case 1:
                        EventBus.getDefault().post(new EventCenter<>(MainActivity.READY_EVENT_CODE,"20170404"));
                        // Besides posting the ready event, this flips an application-wide static
                        // flag.
                        MyApplication.isDebugMode =true;
                        break;
                    default:
                        break;
                }
                return null;
            }

        }, this);
        // Every status hook is empty, so app start, pause and stop events cause no action here.
        webApp.setIAppStatusListener(new IApp.IAppStatusListener() {
            public void onStart() {

            }

            public void onPause(IApp newApp, IApp oldApp) {

            }

            public String onStoped(boolean isFinish, String enterPath) {

                return null;
            }

            public boolean onStop() {
                return false;
            }

        });
    }

    /**
     * Hands the core to the SDK and requests all features, which is the setup done before
     * onCoreInitEnd starts the web app.
     */
    public void onCoreReady(ICore core) {
        SDK.initSDK(core);
        SDK.requestAllFeature();
    }

    public boolean onCoreStop() {
        return false;
    }

    @Override
    public Object onCreateSplash(Context context) {
        return null;
    }

    public void onCloseSplash() {

    }
}
