/*
 * A list screen implements this to show or hide loading, set the refresh state, replace or append
 * items, and show an error.
 */
package com.calvonor.middlelib.frame.view;

import java.util.List;

public interface ListLoadView<T> {

    /**
     * 显示旋转对话框
     */
    void showLoading();

    /**
     * 隐藏旋转对话框
     */
    void hideLoading();

    /**
     * 设置刷新状态
     */
    void setRefreshing(boolean refreshing);

    /**
     * 展示数据
     */
    void showData(List<T> items);

    /**
     * 追加数据
     */
    void appendData(List<T> items);

    void showError();
}
