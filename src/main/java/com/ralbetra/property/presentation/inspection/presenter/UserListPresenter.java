/*
 * Loads user lists, posts repair tasks and loads unfinished tasks through AppBiz, and sends each
 * result or error message to an IndexedValueView tagged with the caller's page. All three methods
 * follow one pattern: show the loader, call AppBiz with a BaseCallback, and pass the list or value
 * to showItem on success. On failure they pass the exception message to showText, and they hide
 * the loader in the onFinish hook. setView must be called before any of them.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import android.content.Context;

import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.AppBizImpl;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.WyListDelegate;
import com.ralbetra.property.data.net.api.RepairSendApi;
import com.ralbetra.property.domain.model.UnfinishedTaskListModel;
import com.ralbetra.property.domain.model.UserListModel;
import com.ralbetra.property.presentation.internal.adapter.EmptyValue;
import com.ralbetra.property.presentation.callback.BaseView;
import com.ralbetra.property.presentation.callback.IndexedValueView;
import com.ralbetra.property.presentation.presenter.Presenter;

import java.util.Map;

import javax.inject.Inject;

public class UserListPresenter implements Presenter {

    private Context context;
    private AppBiz appBiz;

    private IndexedValueView view;

    @Override
    public BaseView getView() {
        return getUserView();
    }

    @Override
    public void setView(BaseView v) {
        setView((IndexedValueView) v);
    }

    /**
     * Takes the concrete AppBizImpl but stores it as AppBiz, so the methods use only the
     * interface.
     */
    @Inject
    public UserListPresenter(AppBizImpl appBizImpl) {
        this.appBiz = appBizImpl;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setView(IndexedValueView v) {
        this.view = v;
    }

    public IndexedValueView getUserView() {
        return view;
    }


    public void loadUserList(final int page) {
        // Only page 1 shows the loader, yet onFinish hides the loader for every page.
        if (page == 1) {
            view.showLoadingView();
        }
        appBiz.getUserList(new BaseCallback() {
            @Override
            protected void onSuccess(Object obj) {
                // The unchecked cast expects AppBiz to deliver a WyListDelegate of UserListModel;
                // any other type throws ClassCastException here.
                handleUserList((WyListDelegate<UserListModel>) obj);
            }

            protected void handleUserList(WyListDelegate<UserListModel> result) {
                super.onSuccess(result);
                view.showItem(page, result.getList());
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                // e.getMessage() is null for exceptions without a message, and that null is passed
                // to the view unchanged.
                view.showText(page, e.getMessage());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                view.hideLoading();
            }
        });
    }

    public void postRepairTask(final int page, RepairSendApi.RepairSendTask task) {
        view.showLoadingView();
        appBiz.postTasks(task, new BaseCallback() {
            @Override
            protected void onSuccess(Object obj) {
                handlePostSuccess((EmptyValue) obj);
            }

            protected void handlePostSuccess(EmptyValue result) {
                super.onSuccess(result);
                // The post result is an EmptyValue and is passed whole to showItem, not as a list.
                view.showItem(page, result);
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                view.showText(page, e.getMessage());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                view.hideLoading();
            }
        });
    }

    /**
     * params go to AppBiz unchanged as the query for the unfinished task list.
     */
    public void loadUnfinishedTasks(final int page, Map<String, Object> params) {
        view.showLoadingView();
        appBiz.getUnfinishedTaskList(params, new BaseCallback() {
            @Override
            protected void onSuccess(Object obj) {
                handleUnfinishedTasks((WyListDelegate<UnfinishedTaskListModel>) obj);
            }

            protected void handleUnfinishedTasks(WyListDelegate<UnfinishedTaskListModel> result) {
                super.onSuccess(result);
                view.showItem(page, result.getList());
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                view.showText(page, e.getMessage());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                view.hideLoading();
            }
        });
    }
}
