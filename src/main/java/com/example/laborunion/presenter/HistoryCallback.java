/*
 * Result hooks for a paged suggestion-history load; success and error both carry the page number.
 */
package com.example.laborunion.presenter;

import com.example.laborunion.bean.HistoryOfSuggestBean;

import java.util.List;

public interface HistoryCallback {
    void onSuccess(List<HistoryOfSuggestBean.DataMapBean> items, int page);

    void onError(String message, int page);
}
