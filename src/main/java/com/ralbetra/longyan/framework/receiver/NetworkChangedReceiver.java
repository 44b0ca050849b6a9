/*
 * Maps each connectivity broadcast to a NetworkStateListener callback. onReceive asks
 * NetworkUtils.getNetworkState for the current state, then calls onNetWorkAvailable for Wi-Fi or
 * mobile and onNetWorkDisabled otherwise. A listener must be set through setListener before a
 * broadcast arrives.
 */
package com.ralbetra.longyan.framework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangedReceiver extends BroadcastReceiver {

    private NetworkStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        int networkState = NetworkUtils.getNetworkState(context);
        // getNetworkState returns only these three constants, so every broadcast reaches exactly
        // one callback.
        switch (networkState) {
            case NetworkUtils.NETWORK_WIFI:
                listener.onNetWorkAvailable();
                break;
            case NetworkUtils.NETWORK_MOBILE:
                listener.onNetWorkAvailable();
                break;
            case NetworkUtils.NETWORK_DISABLED:
                listener.onNetWorkDisabled();
                break;
        }
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }
}
