package com.example.laborunion.presenter.impl;

import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.example.laborunion.constant.AppContext;
import com.example.laborunion.model.impl.ApplyProgressQueryImpl;
import com.example.laborunion.presenter.ErrorCallback;
import com.example.laborunion.presenter.LoadCallback;
import com.example.laborunion.view.ApplyProgressView;

/**
 * Queries apply progress for one application type and passes itself to the model as the result
 * hooks.
 */
public class ContentPresenter implements LoadCallback, ErrorCallback {
    private ApplyProgressView view;
    private final ApplyProgressQueryImpl model;

    public ContentPresenter(ApplyProgressView view) {
        this.view = view;
        this.model = new ApplyProgressQueryImpl();
    }

    @Override
    public void load(String applyType) {
        if (view != null) {
            view.showLoading(null);
        }
        // Offline, the model is never called; loading is hidden and a toast is shown.
        if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            model.queryProgress(applyType, this);
        } else {
            if (view != null) {
                view.hideLoading();
            }
            ToastHelper.getInstance().showProgress("网络已断开！");
        }
    }

    @Override
    public void detach() {
        // Once the view is cleared, every later callback is ignored.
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
