/* Stand-in for the Umeng Share SDK (not served by any registry): only the members the app calls. */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share thumbnail (a drawable resource or an image URL); the plain-text share of this stand-in
 * sends no picture.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
