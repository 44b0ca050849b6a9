/* Stand-in for the Baidu Location SDK (not served by any registry): only the members the app calls. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
