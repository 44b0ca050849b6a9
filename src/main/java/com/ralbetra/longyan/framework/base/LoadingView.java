package com.ralbetra.longyan.framework.base;

/**
 * Feedback contract for loading, errors and network failure. BaseActivity implements it with
 * toasts and a dialog.
 */
public interface LoadingView {
    /**
     * 网络访问出错
     *
     * @param errorCode error code
     * @param errorMsg  error msg
     */
    void showError(int errorCode, String errorMsg);

    /**
     * 网络访问失败
     *
     * @param errorCode error code
     * @param errorMsg  error msg
     */
    void showException(int errorCode, String errorMsg);

    /**
     * 获取网络数据异常
     */
    void showNetError();


    /**
     * 显示等待提示
     */
    void showLoading(String title);

    /**
     * 隐藏等待提示
     */
    void hideLoading();
}
