/*
 * Drives a paged suggestion-history screen. loadHistory shows loading and asks the page loader for
 * the given page, passing itself as the HistoryCallback. The loader's success or error hook hides
 * loading and then forwards either the items or the message to the view, always with the page it
 * belongs to.
 */
package com.example.laborunion.presenter.impl;

import com.example.laborunion.bean.HistoryOfSuggestBean;
import com.example.laborunion.model.impl.HistoryPageLoaderImpl;
import com.example.laborunion.presenter.HistoryCallback;
import com.example.laborunion.view.SuggestHistoryView;

import java.util.List;

public class HistoryPresenter implements HistoryCallback {

    private SuggestHistoryView view;
    private HistoryPageLoaderImpl model;

    public HistoryPresenter(SuggestHistoryView view) {
        this.view = view;
        this.model = new HistoryPageLoaderImpl();
    }

    public void loadHistory(int page) {
        view.showLoading(null);
        model.loadPage(this, page);
    }

    @Override
    public void onSuccess(List<HistoryOfSuggestBean.DataMapBean> items, int page) {
        view.hideLoading();
        view.showHistory(items, page);
    }

    @Override
    public void onError(String message, int page) {
        view.hideLoading();
        view.showError(message, page);
    }
}
