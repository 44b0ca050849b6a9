/*
 * Runs form download, submission and update through a form service, each keyed by a tag, and
 * routes the service's replies to a progress view. Each entry point checks network availability
 * first; when offline, the service is not called and a toast is shown instead. The presenter
 * passes itself to the service as the ErrorCallback. onResult forwards the code and body to the
 * view, while onFailure and onMessage show only the message; each of them hides loading first.
 * Every call on the view is guarded against a null view.
 */
package com.example.laborunion.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.example.laborunion.constant.AppContext;
import com.example.laborunion.model.impl.FormServiceImpl;
import com.example.laborunion.presenter.ErrorCallback;
import com.example.laborunion.presenter.JsonCallback;
import com.example.laborunion.view.ApplyProgressView;

public class JsonPresenter implements ErrorCallback, JsonCallback {
    private ApplyProgressView view;
    private final FormServiceImpl model;

    public JsonPresenter(ApplyProgressView view) {
        this.view = view;
        this.model = new FormServiceImpl();
    }

    @Override
    public void load(String tag, String params) {
        if (view != null) {
            view.showLoading(null);
        }

        // Offline, the model is never called; the loading indicator is hidden and a toast is shown.
        if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            model.downloadForm(tag, params, this);
        } else {
            if (view != null) {
                view.hideLoading();
            }
            ToastHelper.getInstance().showProgress("网络已断开！");
        }
    }


    /**
     * Loading is hidden, not shown, before the request, so no indicator appears while the
     * submission runs; offline, the method only toasts.
     */
    @Override
    public void submit(String tag, JSONObject form) {
        if(view != null) {
            view.hideLoading();
        }
        if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            model.submitForm(tag, form, this);
        } else {
            ToastHelper.getInstance().showProgress("网络已断开！");
        }
    }

    /**
     * Same steps as submit, but calls the service's update operation instead.
     */
    @Override
    public void update(String tag, JSONObject form) {
        if(view != null) {
            view.hideLoading();
        }
        if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            model.updateForm(tag, form, this);
        } else {
            ToastHelper.getInstance().showProgress("网络已断开！");
        }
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
