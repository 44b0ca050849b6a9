package com.example.laborunion.presenter.impl;

import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.example.laborunion.constant.AppContext;
import com.example.laborunion.model.impl.HomeConfigLoaderImpl;
import com.example.laborunion.presenter.ErrorCallback;
import com.example.laborunion.presenter.StateCallback;
import com.example.laborunion.view.ApplyProgressView;

/**
 * Loads the home configuration; needs no application type.
 */
public class StatePresenter implements ErrorCallback, StateCallback {
    private ApplyProgressView view;
    private final HomeConfigLoaderImpl model;

    public StatePresenter(ApplyProgressView view) {
        this.view = view;
        this.model = new HomeConfigLoaderImpl();
    }

    @Override
    public void load() {
        if (view != null) {
            view.showLoading(null);
        }
        // Offline, the model is never called; loading is hidden and a toast is shown.
        if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            model.loadConfig(this);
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
