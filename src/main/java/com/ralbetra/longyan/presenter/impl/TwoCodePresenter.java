package com.ralbetra.longyan.presenter.impl;

import com.ralbetra.longyan.view.ItemEditView;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.interactor.ActionInteractor;
import com.ralbetra.longyan.interactor.impl.SmsCodeInteractorImpl;
import com.ralbetra.longyan.presenter.RequestView;

/**
 * submit sends CODE_A, whose result becomes the title. load sends CODE_B, whose result becomes the
 * subtitle.
 */
public class TwoCodePresenter implements ItemUpdateCallback, RequestView {

    private static final int CODE_A = 33;
    private static final int CODE_B = 34;

    private ActionInteractor interactor;
    private ItemEditView view;

    public TwoCodePresenter(ItemEditView view) {
        interactor = new SmsCodeInteractorImpl(this);
        this.view = view;
    }

    /**
     * Codes other than CODE_A and CODE_B are ignored.
     */
    public void dispatchResult(int requestCode, String data) {
        switch (requestCode) {
            case CODE_A:
                view.showTitle(data);
                break;
            case CODE_B:
                view.showSubtitle(data);
                break;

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
        // The result must be a String, or the cast throws.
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
        interactor.performAction(CODE_A, params);
    }

    @Override
    public void load(Object[] params) {
        interactor.undoAction(CODE_B, params);
    }
}
