/*
 * Checks connectivity, then passes paging and delete requests to CollectModelImpl with itself as
 * callback. The view receives the model's code unchanged, so it can tell the first page (200 or
 * 100), later pages (201 or 101) and deletion (400 or 300) apart. When offline, no request is made
 * and a toast is shown instead.
 */
package com.ralbetra.longyan.information.presenter.impl;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.view.LoadStateView;
import com.ralbetra.longyan.information.model.impl.CollectModelImpl;
import com.ralbetra.longyan.information.presenter.CollectPresenter;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.ToastHelper;

import java.util.List;

public class CollectPresenterImpl implements CollectPresenter, ResultCallback {
    private LoadStateView view;
    private CollectModelImpl model;

    public CollectPresenterImpl( LoadStateView view) {
        this.view=view;
        model=new CollectModelImpl();
    }


    @Override
    public void loadCollectPage(String lastId) {
        // With no braces, the else belongs to the inner if, so a detached view makes this call a
        // no-op with no toast.
        if(view!=null)
            if(NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
               model.loadCollectPage(lastId,this);
            }else{
                ToastHelper.getInstance().showProgress("网络已断开！");
            }
    }

    @Override
    public void deleteCollections(List<Integer> ids, List<String> activityIds) {
    if(view!=null)
        if(NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
            model.deleteCollections(ids, activityIds, this);
        }else{
            ToastHelper.getInstance().showProgress("网络已断开！");
        }
    }

    @Override
    public void detachView() {
    this.view=null;
    }

    @Override
    public void onSuccess(int type, String s) {
        if(view!=null){
            // The code is passed through as is, and the view must switch on it to know which
            // request answered.
            view.showSuccess(type,s);
        }
    }

    @Override
    public void onError(int type, String s) {
        if(view!=null){
            view.showError(type,s);
        }
    }
    @Override
    public void onException(String s) {

    }
}
