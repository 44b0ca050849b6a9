/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Something on the map, with the app's data attached.
 */
public class Overlay {
    private Bundle extraInfo;
    BaiduMap map;

    /** Takes it off the map. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
