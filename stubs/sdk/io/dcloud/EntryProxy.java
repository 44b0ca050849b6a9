// Stand-in for the DCloud HTML5+ SDK (io.dcloud), which no registry serves: only the members this
// app calls. Starts the runtime core for its host activity and passes the host's events on.
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.feature.internal.sdk.SDK;

public class EntryProxy {

    private final ICore.ICoreStatusListener listener;
    private final ICore core = new ICore() {
    };

    private EntryProxy(ICore.ICoreStatusListener listener) {
        this.listener = listener;
    }

    public static EntryProxy init(Activity activity, ICore.ICoreStatusListener listener) {
        return new EntryProxy(listener);
    }

    /** The core starts once the host's window is up (its first layout done), not within onCreate. */
    public void onCreate(Activity activity, Bundle savedInstanceState, SDK.IntegratedMode mode,
                         IOnCreateSplashView splashView) {
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                listener.onCoreReady(core);
                listener.onCoreInitEnd(core);
            }
        });
    }

    /** The back key goes back in the web app while it has history; other events are not taken. */
    public boolean onActivityExecute(Activity activity, ISysEventListener.SysEventType type, Object args) {
        return type == ISysEventListener.SysEventType.onKeyDown && args instanceof Object[]
                && Integer.valueOf(KeyEvent.KEYCODE_BACK).equals(((Object[]) args)[0]) && SDK.goBack();
    }

    public void onResume(Activity activity) {
        SDK.setPaused(false);
    }

    public void onPause(Activity activity) {
        SDK.setPaused(true);
    }

    public void onStop(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Activity activity, int orientation) {
    }
}
