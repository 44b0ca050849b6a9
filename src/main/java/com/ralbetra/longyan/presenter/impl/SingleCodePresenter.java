/*
 * The presenter serves as its own interactor callback: refresh asks LogoInteractorImpl to load
 * with a fixed code. Only results carrying that code reach the MessageView as a message. Failures
 * go to showError with whatever code the interactor reports.
 */
package com.ralbetra.longyan.presenter.impl;

import com.ralbetra.longyan.view.base.MessageView;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.interactor.CheckInteractor;
import com.ralbetra.longyan.interactor.impl.LogoInteractorImpl;
import com.ralbetra.longyan.presenter.RefreshableView;

public class SingleCodePresenter implements ItemUpdateCallback, RefreshableView {

    private CheckInteractor interactor;
    private MessageView view;

    /**
     * The same value is used to request and to filter results, so the two always match.
     */
    private final int code = 17;

    public SingleCodePresenter(MessageView view) {
        this.interactor = new LogoInteractorImpl(this);
        this.view = view;
    }

    public void dispatchResult(int requestCode, String data) {
        // Results with any other code are dropped without notice.
        if (requestCode == code)
            view.onMessage(data);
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
        dispatchResult(requestCode, (String) result);
    }

    @Override
    public boolean canRefresh() {
        // Whether a refresh is allowed is decided entirely by the interactor's check.
        return interactor.check();
    }

    @Override
    public void refresh() {
        interactor.load(code);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }
}
