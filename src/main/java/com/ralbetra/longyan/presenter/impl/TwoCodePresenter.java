/*
 * The presenter serves as its own callback for SmsCodeInteractorImpl, which is built with this.
 * Each of the two public requests carries its own fixed code. String results are routed back to
 * the ItemEditView by that code, and failures go to showError.
 */
package com.ralbetra.longyan.presenter.impl;

import com.ralbetra.longyan.view.ItemEditView;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.interactor.ActionInteractor;
import com.ralbetra.longyan.interactor.impl.SmsCodeInteractorImpl;
import com.ralbetra.longyan.presenter.RequestView;

/**
 * submit sends CODE_SEND_SMS, whose result becomes the title. load sends CODE_RESET_PASSWORD,
 * whose result becomes the subtitle.
 */
public class TwoCodePresenter implements ItemUpdateCallback, RequestView {

    /**
     * dispatchResult recognizes only results reported with these two values, so the values only
     * need to differ from each other.
     */
    private static final int CODE_SEND_SMS = 33;
    private static final int CODE_RESET_PASSWORD = 34;

    private ActionInteractor interactor;
    private ItemEditView view;

    public TwoCodePresenter(ItemEditView view) {
        interactor = new SmsCodeInteractorImpl(this);
        this.view = view;
    }

    /**
     * Codes other than CODE_SEND_SMS and CODE_RESET_PASSWORD are ignored.
     */
    public void dispatchResult(int requestCode, String data) {
        switch (requestCode) {
            case CODE_SEND_SMS:
                view.showTitle(data);
                break;
            case CODE_RESET_PASSWORD:
                view.showSubtitle(data);
                break;

        }
    }

    @Override
    public void onItemRemoved(int requestCode, String data) {
    }

    @Override
    public void onItemFailed(int requestCode, String data) {
        // The request code is kept so the view can tell which of the two requests failed.
        view.showError(requestCode, data);
    }

    @Override
    public void onItemChanged(int requestCode, Object result) {
        // The interactor must deliver a String; any other type fails this cast.
        dispatchResult(requestCode, (String) result);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void submit(Object[] params) {
        interactor.requestSmsCode(CODE_SEND_SMS, params);
    }

    @Override
    public void load(Object[] params) {
        interactor.resetPassword(CODE_RESET_PASSWORD, params);
    }
}
