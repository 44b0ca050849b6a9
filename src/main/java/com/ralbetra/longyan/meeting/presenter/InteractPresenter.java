/*
 * Presenter for the question screen. It checks connectivity, asks QuestionDataSourceImpl to load
 * or post questions with itself as the ResultCallback, and forwards each outcome to the attached
 * InteractView after hiding the loading indicator. Once detach clears the view, every request and
 * late callback is ignored.
 */
package com.ralbetra.longyan.meeting.presenter;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.meeting.data.network.QuestionDataSourceImpl;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.ToastHelper;

public class InteractPresenter implements QuestionPresenter, ResultCallback {
    private InteractView view;
    private final QuestionDataSourceImpl dataSource;

    public InteractPresenter(InteractView view) {
        this.view = view;
        this.dataSource = new QuestionDataSourceImpl();
    }

    /**
     * The loading indicator is optional here, whereas sendQuestion always shows it. Without a
     * network, the indicator is hidden, the view gets error type 0 plus a toast, and no request is
     * made.
     */
    @Override
    public void loadQuestions(String activityId, boolean showLoading) {
        if (view != null) {
            if (showLoading) {
                view.showLoading(null);
            }
            boolean isCon = NetworkUtils.isNetworkAvailable(MyApplication.getAppContext());
            if (isCon) {
                dataSource.getMyQuestions(activityId, this);
            } else {
                view.hideLoading();
                view.showError(0, "网络已断开");
                ToastHelper.getInstance().showProgress("网络已断开！");
            }
        }
    }

    @Override
    public void sendQuestion(String activityId, String question) {
        if (view != null) {
            view.showLoading(null);
            boolean isCon = NetworkUtils.isNetworkAvailable(MyApplication.getAppContext());
            if (isCon) {
                dataSource.putQuestion(activityId, question, this);
            } else {
                view.hideLoading();
                view.showError(0, "网络已断开");
                ToastHelper.getInstance().showProgress("网络已断开！");
            }
        }

    }


    @Override
    public void detach() {
        // Clearing the view makes the null checks below drop results that arrive after the screen
        // is gone.
        view = null;
    }

    @Override
    public void onSuccess(int type, String data) {
        if (view != null) {
            view.hideLoading();
            view.showResult(type, data);
        }
    }

    @Override
    public void onError(int type, String msg) {
        if (view != null) {
            view.hideLoading();
            view.showError(type, msg);
        }
    }

    /**
     * Exceptions carry no type, so they reach the view as error type 0, the same type used for a
     * lost connection.
     */
    @Override
    public void onException(String msg) {
        if (view != null) {
            view.hideLoading();
            view.showError(0, msg);
        }
    }
}
