/*
 * Callback pair that NetworkChangedReceiver invokes when the connection comes up or goes away.
 */
package com.ralbetra.longyan.framework.receiver;

public interface NetworkStateListener {

    void onNetWorkAvailable();

    void onNetWorkDisabled();
}
