/*
 * Loads a notice detail for a LoadStateView after checking connectivity, and shows a toast instead
 * when offline. On success the model's code and raw body go to showSuccess. On errors and
 * exceptions the presenter only hides the loading indicator, so the view gets no message for a
 * failure.
 */
package com.ralbetra.longyan.information.presenter.impl;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.view.LoadStateView;
import com.ralbetra.longyan.information.model.impl.NoticeDetailModelImpl;
import com.ralbetra.longyan.information.presenter.NoticeDetailPresenter;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.ToastHelper;

public class NoticeDetailPresenterImpl implements NoticeDetailPresenter, ResultCallback {
    private LoadStateView view;
    private final NoticeDetailModelImpl model;

    public NoticeDetailPresenterImpl(LoadStateView callback) {
        this.view = callback;
        model=new NoticeDetailModelImpl();
    }

    @Override
    public void loadNoticeDetail(Integer noteId) {
        // A detached view means no request and no toast, because this check comes before the
        // network test.
        if (view != null) {
            if(NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())){
                model.loadNoticeDetail(noteId,this);
            }else{
                ToastHelper.getInstance().showProgress("网络已断开！");
            }
        }
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public void onSuccess(int type, String s) {
        // Unlike the error paths, the success path does not call hideLoading.
        if(view!=null){
            view.showSuccess(type,s);
        }
    }

    @Override
    public void onError(int type, String s) {
        if(view!=null){
            view.hideLoading();
        }
    }

    @Override
    public void onException(String s) {
        if(view!=null){
            view.hideLoading();
        }
    }
}
