package com.ralbetra.publictools.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Links that a page in a view carrying the app's JavaScript interface follows to another site.
 */
public class OutsideLinks {

    /**
     * Opens an http(s) link whose host is none of appUrls' hosts in the browser, so that the site
     * doesn't load in the view with the interface. Returns true when it did.
     */
    public static boolean openInBrowser(Activity activity, String url, String... appUrls) {
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        for (String appUrl : appUrls) {
            if (host != null && appUrl != null && host.equalsIgnoreCase(Uri.parse(appUrl).getHost())) {
                return false;
            }
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
