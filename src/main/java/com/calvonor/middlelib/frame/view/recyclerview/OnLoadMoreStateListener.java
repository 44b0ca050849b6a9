/*
 * No-argument callback for a load state change, carrying no state value.
 */
package com.calvonor.middlelib.frame.view.recyclerview;

/**
 * 加载更多状态回调
 */

public interface OnLoadMoreStateListener {

    void onLoadStateChanged();
}
