/*
 * View contract for paged lists: first-page and later-page results, empty state and loading.
 */
package com.ralbetra.newdevelop.callback;

public interface ListPageView<T> {
    void showData(T data);
    void showMessage(String msg);

    void showMoreData(T data);
    void showMoreMessage(String msg);

    void showEmpty();
    void setLoading(boolean isLoading);
}
