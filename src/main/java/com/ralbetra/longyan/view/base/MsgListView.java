package com.ralbetra.longyan.view.base;

import java.util.List;

/**
 * A paged list: the first load, load-more and refresh each report data, emptiness or an error
 * (server code or "-", and message); the two flags follow each page.
 */
public interface MsgListView<T> {

    void onInitLoaded(List<T> items);

    void onMoreLoaded(List<T> items);

    void onRefreshed(List<T> items);

    void onInitEmpty();

    void onMoreEmpty();

    void onRefreshEmpty();

    void onInitError(String code, String message);

    void onMoreError(String code, String message);

    void onRefreshError(String code, String message);

    void setRefreshEnabled(boolean enabled);

    void setLoadMoreEnabled(boolean enabled);
}
