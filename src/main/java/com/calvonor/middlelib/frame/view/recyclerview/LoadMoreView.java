/*
 * Contract for a load-more footer: four state setters plus the view to attach.
 */
package com.calvonor.middlelib.frame.view.recyclerview;

import android.view.View;

/**
 * 加载更多公共接口
 */

public interface LoadMoreView {

    void showNormal();

    void showNoMore();

    void showLoading();

    void showNetError();

    View getFooterView();
}
