/*
 * Routes a JSON request through ChangePwdInteractorImpl and shows its outcome in a MessageView.
 * request shows loading and forwards the args. The interactor answers through the DataCallback
 * methods, which hide loading and then show the message or the error.
 */
package com.ralbetra.longyan.presenter.impl;

import com.ralbetra.longyan.callback.base.DataCallback;
import com.ralbetra.longyan.interactor.impl.ChangePwdInteractorImpl;
import com.ralbetra.longyan.interactor.json.JsonInteractor;
import com.ralbetra.longyan.presenter.base.UserInfoContract;
import com.ralbetra.longyan.view.base.MessageView;

public class JsonPresenter implements DataCallback, UserInfoContract {

    private JsonInteractor interactor;
    private MessageView view;

    @Override
    public void onDataLoaded(Object s) {
        // The loaded object must be a String; anything else throws ClassCastException.
        showResult((String) s);
    }

    public JsonPresenter(MessageView messageView) {
        interactor = new ChangePwdInteractorImpl(this);
        view = messageView;
    }


    public void showResult(String pwdResult) {
        view.hideLoading();
        view.onMessage(pwdResult);
    }

    @Override
    public void onDataError(String errInfo) {
        view.hideLoading();
        // Errors are always reported with code 1.
        view.showError(1, errInfo);
    }

    @Override
    public void onDataWarning(String warning) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void request(Object[] args) {
        view.showLoading(null);
        interactor.requestJson(args);
    }

    @Override
    public void cancel() {

    }
}
