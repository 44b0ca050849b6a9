/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * The map needs no engine here, so there is nothing to start.
 */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
