/*
 * Single-method, no-argument callback for a load-more request.
 */
package com.calvonor.middlelib.frame.view.recyclerview;

/**
 * 加载更多监听
 */

public interface OnLoadMoreListener {

    void onLoadMore();
}
