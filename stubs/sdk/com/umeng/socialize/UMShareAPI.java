/* Stand-in for the Umeng Share SDK (not served by any registry): only the members the app calls. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Keeps the share in progress until its platform answers: WeChat through its callback screen, the
 * other platforms through the result of their share screen, which the app hands to
 * onActivityResult.
 */
public class UMShareAPI {
    /** The request code that a share other than WeChat's is started with. */
    static final int SHARE_REQUEST = 5301;

    private static UMShareAPI instance;
    private SHARE_MEDIA sharePlatform;
    private UMShareListener shareListener;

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
     * The result of a share screen: done is shared, cancelled is cancelled, anything else failed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SHARE_REQUEST) {
            answer(resultCode == Activity.RESULT_OK, resultCode == Activity.RESULT_CANCELED, "result " + resultCode);
        }
    }

    void shareStarted(SHARE_MEDIA platform, UMShareListener listener) {
        sharePlatform = platform;
        shareListener = listener;
    }

    /**
     * The platform's answer to the share in progress goes to its listener, once: shared,
     * cancelled, or failed with the platform's message.
     */
    public void answer(boolean shared, boolean cancelled, String message) {
        UMShareListener listener = shareListener;
        shareListener = null;
        if (listener == null) {
            return;
        }
        if (shared) {
            listener.onResult(sharePlatform);
        } else if (cancelled) {
            listener.onCancel(sharePlatform);
        } else {
            listener.onError(sharePlatform, new Throwable(message));
        }
    }

    public void release() {
    }

    /**
     * The share in progress stays with this object across a restart, so there is nothing to keep.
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
