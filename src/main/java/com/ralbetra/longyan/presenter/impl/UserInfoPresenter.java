/*
 * The presenter serves as its own DataCallback for UserInfoInteractorImpl: request forwards the
 * parameters, and the loaded String result is shown as a message on the MessageView.
 */
package com.ralbetra.longyan.presenter.impl;

import com.ralbetra.longyan.view.base.MessageView;
import com.ralbetra.longyan.callback.base.DataCallback;
import com.ralbetra.longyan.interactor.impl.UserInfoInteractorImpl;
import com.ralbetra.longyan.interactor.json.JsonInteractor;
import com.ralbetra.longyan.presenter.base.UserInfoContract;

public class UserInfoPresenter implements DataCallback, UserInfoContract {

    private MessageView view;
    private JsonInteractor interactor;

    public UserInfoPresenter(MessageView view) {
        this.interactor = new UserInfoInteractorImpl(this);
        this.view = view;
    }

    public void dispatchResult(String result) {
        view.onMessage(result);
    }

    @Override
    public void onDataError(String msg) {
        // Errors always use code 1, since this callback carries no request code.
        view.showError(1, msg);
    }

    /**
     * Warnings are ignored and never reach the view.
     */
    @Override
    public void onDataWarning(String msg) {
    }

    @Override
    public void request(Object[] params) {
        interactor.requestJson(params);
    }

    @Override
    public void onDataLoaded(Object result) {
        // The result must be a String; any other type fails this cast.
        dispatchResult((String) result);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }
}
