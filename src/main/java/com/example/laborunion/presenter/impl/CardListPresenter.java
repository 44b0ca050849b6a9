/*
 * Connects a card list screen to a paged loader. loadCards shows loading and asks the model for
 * one page, passing this presenter as the CardListCallback. The model's onSuccess or onError then
 * hides loading and hands the items or the message to the view, together with the page.
 */
package com.example.laborunion.presenter.impl;

import com.example.laborunion.bean.CardListBean;
import com.example.laborunion.model.impl.MemberBenefitsPageLoaderImpl;
import com.example.laborunion.presenter.CardListCallback;
import com.example.laborunion.view.CardListView;

import java.util.List;

public class CardListPresenter implements CardListCallback {

    private final CardListView view;
    private final MemberBenefitsPageLoaderImpl model;

    public CardListPresenter(CardListView view) {
        this.view = view;
        this.model = new MemberBenefitsPageLoaderImpl();
    }

    public void loadCards(int page) {
        // Shown with an empty text; each result hook hides it again.
        view.showLoading("");
        model.loadPage(this, page);
    }

    @Override
    public void onSuccess(List<CardListBean.DataMapBean> items, int page) {
        view.hideLoading();
        view.showCards(items, page);
    }

    @Override
    public void onError(String message, int page) {
        view.hideLoading();
        view.showError(message, page);
    }
}
