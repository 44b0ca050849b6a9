/*
 * Feeds a progress view from a model's loadData call, with this presenter as the ErrorCallback the
 * model reports to. Unlike load in the network-checked presenters, this one calls the model
 * without checking connectivity. onResult passes the code and body to the view, while onFailure
 * and onMessage show only the message. All three hide loading first and do nothing once detach has
 * set the view to null.
 */
package com.example.laborunion.presenter.impl;

import com.example.laborunion.model.impl.NoOpResultListener;
import com.example.laborunion.presenter.ActionCallback;
import com.example.laborunion.presenter.ErrorCallback;
import com.example.laborunion.view.ApplyProgressView;

public class SettingsPresenter implements ErrorCallback, ActionCallback {
    private ApplyProgressView view;
    private final NoOpResultListener model;

    public SettingsPresenter(ApplyProgressView view) {
        this.view = view;
        this.model = new NoOpResultListener();
    }

    @Override
    public void load() {
        if (view != null) {
            view.showLoading(null);
        }
        model.loadData(this);
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public void onResult(int code, String body) {
        if (view != null) {
            view.hideLoading();
            // Only onResult hands the code to the view; the other two hooks show just the message.
            view.onProgressLoaded(code, body);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if(view != null) {
            view.hideLoading();
            view.showMessage(message);
        }
    }

    @Override
    public void onMessage(String message) {
        if(view != null) {
            view.hideLoading();
            view.showMessage(message);
        }
    }
}
