/*
 * Classifies the active connection as Wi-Fi, mobile or none and returns one of three int
 * constants; the class is static-only because its constructor is private.
 */
package com.ralbetra.longyan.framework.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public final static int NETWORK_DISABLED = -1;
    public final static int NETWORK_MOBILE = 0;
    public final static int NETWORK_WIFI = 1;


    /**
     * 判断网络连接状态
     *
     * @param context Context
     * @return NETWORK_WIFI、NETWORK_MOBILE 或 NETWORK_DISABLED
     */
    public final static int getNetworkState(Context context) {
        ConnectivityManager localConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo (no default network) or one not yet connected falls through to
        // NETWORK_DISABLED. So does any connected type other than Wi-Fi or mobile, for example
        // Ethernet.
        if (localNetworkInfo != null && localNetworkInfo.isConnected()) {
            switch (localNetworkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI: {
                    return NETWORK_WIFI;
                }
                case ConnectivityManager.TYPE_MOBILE: {
                    return NETWORK_MOBILE;
                }
                default:
                    break;
            }
        }
        return NETWORK_DISABLED;
    }

    private NetworkUtils() {
    }
}
