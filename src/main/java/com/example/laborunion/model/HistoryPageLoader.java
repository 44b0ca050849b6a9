/*
 * Declares paged loading of history entries, reported to a HistoryCallback.
 */
package com.example.laborunion.model;

import com.example.laborunion.presenter.HistoryCallback;

public interface HistoryPageLoader {
    void loadPage(HistoryCallback callback, int pageNo);
}
