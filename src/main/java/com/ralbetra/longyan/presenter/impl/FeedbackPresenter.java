/*
 * Loads feedback types and submits feedback through FeedBackInteractorImpl, reporting to a
 * ResultView. Each call shows a loading indicator and maps the interactor's three outcomes to the
 * view: changed goes to onResult, removed to showException and failed to showError. The indicator
 * is hidden after each outcome. The caller's type is passed back unchanged so the view can tell
 * which request answered.
 */
package com.ralbetra.longyan.presenter.impl;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.bean.FeedBackTypeBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.interactor.FeedBackInteractor;
import com.ralbetra.longyan.interactor.impl.FeedBackInteractorImpl;
import com.ralbetra.longyan.presenter.base.BasePresenter;
import com.ralbetra.longyan.view.base.ResultView;

import java.util.List;

public class FeedbackPresenter extends BasePresenter<ResultView> {

    private FeedBackInteractor interactor;

    public FeedbackPresenter(ResultView view, Context context) {
        super(view, context);
        interactor = new FeedBackInteractorImpl();
    }

    public void loadFeedbackTypes(final int type) {
        view.showLoading("loading");
        interactor.loadFeedbackTypes(type, new ItemUpdateCallback<List<FeedBackTypeBean>>() {
            @Override
            public void onItemChanged(int code, List<FeedBackTypeBean> feedBackTypeBeen) {
                // The interactor's code is ignored; only the caller's type tags the result.
                view.onResult(type, feedBackTypeBeen);
                view.hideLoading();
            }

            @Override
            public void onItemRemoved(int code, String reason) {
                view.showException(type, reason);
                view.hideLoading();
            }

            @Override
            public void onItemFailed(int code, String error) {
                view.showError(type, error);
                view.hideLoading();
            }
        });
    }

    public void submitFeedback(final int type, JSONObject json) {
        view.showLoading("提交中......");
        interactor.submitFeedback(type, json, new ItemUpdateCallback() {
            @Override
            public void onItemChanged(int code, Object o) {
                // A successful submit reports the fixed string success rather than the
                // interactor's returned object.
                view.onResult(type, "success");
                view.hideLoading();
            }

            @Override
            public void onItemRemoved(int code, String message) {
                view.showException(type, message);
                view.hideLoading();
            }

            @Override
            public void onItemFailed(int code, String error) {
                view.showError(type, error);
                view.hideLoading();
            }
        });
    }

}
