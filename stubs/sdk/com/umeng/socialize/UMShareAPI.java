/* Stand-in for the Umeng Share SDK (not served by any registry): only the members the app calls. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            com.umeng.socialize.utils.ContextUtil.setContext(context);
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Without the SDK no authorisation is ever pending, so there is nothing to deliver.
     */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedState, UMAuthListener listener) {
    }

    /**
     * Shares go out as plain intents here, so no result comes back to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    /**
     * No share is ever pending across a restart here, so there is nothing to keep.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Whether the platform's app is installed on this device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        try {
            activity.getPackageManager().getPackageInfo(media.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
