package com.ralbetra.efficacy.base;

/**
 * Base page view for MVP.
 */
public interface BaseView<T> {
    /**
     * taskId lets one view tell apart the results of several requests.
     */
    void showPageData(int taskId, T data);

    void showPageError(int taskId, String errMsg);

    void displayLoading(String message);

    void dismissLoading();
}
