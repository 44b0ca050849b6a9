/*
 * Connects a LoadStateView to CategoryModelImpl. It shows loading, starts the request with itself
 * as callback, then hides loading and passes the model's code and body to the view. After
 * detachView no new request starts, and late responses are dropped because every callback checks
 * for a null view.
 */
package com.ralbetra.longyan.information.presenter.impl;

import android.app.Activity;

import com.ralbetra.longyan.view.LoadStateView;
import com.ralbetra.longyan.information.model.impl.CategoryModelImpl;
import com.ralbetra.longyan.information.presenter.CategoryPresenter;
import com.ralbetra.longyan.presenter.ResultCallback;

public class CategoryPresenterImpl implements CategoryPresenter, ResultCallback {
    private Activity activity;
    private LoadStateView view;
    private CategoryModelImpl model;

    public CategoryPresenterImpl(Activity activity, LoadStateView callback) {
        this.activity = activity;
        this.view=callback;
        model=new CategoryModelImpl();
    }

    @Override
    public void loadCategories() {
        // Nothing is requested while the view is detached, so the loading indicator and the
        // request always start together.
        if(view!=null){
            view.showLoading();
            model.loadCategories(this);
        }
    }

    @Override
    public void detachView() {
      this.view=null;
    }


    @Override
    public void onSuccess(int code, String body) {
        if(view!=null){
            view.hideLoading();
            view.showSuccess(code,body);
        }
    }

    @Override
    public void onError(int code, String body) {
        if(view!=null){
            view.hideLoading();
            view.showError(code,body);
        }
    }

    @Override
    public void onException(String body) {
        if(view!=null){
            view.hideLoading();
            // An exception reaches the view as an error with code 400, the same code the model
            // uses for HTTP failures.
            view.showError(400,body);
        }
    }
}
