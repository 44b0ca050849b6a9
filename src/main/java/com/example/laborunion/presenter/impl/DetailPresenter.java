/*
 * Sends a JSON record through a proposal submitter and reports the outcome on a result view.
 * loadDetail shows loading and then calls the model with itself as the ListCallback. onComplete
 * hides loading and shows the empty state. onError hides loading and shows the message.
 */
package com.example.laborunion.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.example.laborunion.model.impl.ProposalSubmitterImpl;
import com.example.laborunion.presenter.ListCallback;
import com.example.laborunion.view.ApplyResultView;

public class DetailPresenter implements ListCallback {
    private final ProposalSubmitterImpl model;
    private final ApplyResultView view;

    public DetailPresenter(ApplyResultView view) {
        this.view = view;
        this.model = new ProposalSubmitterImpl();
    }

    public void loadDetail(JSONObject record) {
        view.showLoading(null);
        model.submitProposal(this, record);
    }

    @Override
    public void onComplete() {
        view.hideLoading();
        view.showEmpty();
    }

    @Override
    public void onError(String message) {
        view.hideLoading();
        view.showMessage(message);
    }
}
