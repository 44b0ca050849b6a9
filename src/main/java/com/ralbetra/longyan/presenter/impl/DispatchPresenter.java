package com.ralbetra.longyan.presenter.impl;

import com.ralbetra.longyan.view.base.ErrorView;
import com.ralbetra.longyan.view.base.MessageView;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.interactor.TaskInteractor;
import com.ralbetra.longyan.interactor.impl.LoginInteractorImpl;
import com.ralbetra.longyan.presenter.SelectablePresenter;

/**
 * This presenter is its own interactor callback: the interactor is built with this, so results
 * arrive through onItemChanged and onItemFailed below.
 */
public class DispatchPresenter implements ItemUpdateCallback,SelectablePresenter {

    private MessageView view;
    private TaskInteractor dispatchInteractor;
    private ErrorView listener;

    public DispatchPresenter(MessageView view, ErrorView listener) {
        this.dispatchInteractor = new LoginInteractorImpl(this);
        this.view = view;
        this.listener = listener;
    }

    /**
     * Request code 1001 goes to the error listener. Every other code is shown as a message.
     */
    public void dispatchResult(int requestCode, String data) {
        if (requestCode == 1001) {
            listener.onError(requestCode, data);
        } else {
            view.onMessage(data);
        }
    }

    @Override
    public void onItemRemoved(int requestCode, String data) {
    }

    @Override
    public void onItemFailed(int requestCode, String data) {
        view.showError(requestCode, data);
    }

    @Override
    public void onItemChanged(int requestCode, Object result) {
        // The result must be a String; any other type throws ClassCastException.
        dispatchResult(requestCode, (String) result);
    }

    /**
     * Selectable only while a token is stored.
     */
    @Override
    public boolean isSelectable() {
        return dispatchInteractor.hasToken();
    }

    @Override
    public void request(Object[] params) {
        dispatchInteractor.runTask(params);
    }

    /**
     * Cancel loads a new captcha image; it does not stop a login request.
     */
    @Override
    public void cancel() {
        dispatchInteractor.loadCaptcha();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }
}
