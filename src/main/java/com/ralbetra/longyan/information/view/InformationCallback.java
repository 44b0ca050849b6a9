/*
 * Reports how refresh and load-more requests end: a result object on success, a message on
 * failure.
 */
package com.ralbetra.longyan.information.view;

public interface InformationCallback {
    void onRefreshSuccess(Object result);

    void onRefreshError(String msg);

    void onLoadMoreSuccess(Object result);

    void onLoadMoreError(String msg);
}
