/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * A marker's picture.
 */
public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
