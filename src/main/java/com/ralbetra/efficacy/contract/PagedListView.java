/*
 * Callbacks a paged list screen implements, with separate methods for replacing the list,
 * appending a further page, ending the pull gesture and reporting either kind of failure.
 */
package com.ralbetra.efficacy.contract;

import com.ralbetra.efficacy.base.ViewMarker;

import java.util.List;

public interface PagedListView<T> extends ViewMarker {
    void showEmpty();

    void showData(List<T> list);
    void showError(String errMsg, String errCode);

    void finishRefresh(boolean success);

    void appendData(List<T> list);

    void showLoadMoreError(String errMsg, String errCode);
}
