/*
 * Fetches the category list with one GET request and passes the raw response string to the caller.
 * Success is always reported as code 200 and failure as code 400 with the error message, so the
 * caller never sees the HTTP status itself.
 */
package com.ralbetra.longyan.information.model.impl;

import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.information.model.CategoryModel;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.Logger;

public class CategoryModelImpl implements CategoryModel {

    @Override
    public void loadCategories(final ResultCallback callback) {
        // 0: GET
        HttpUtils.getInstance().requestString(0,
                ApiConstants.INFORMATION_FENLEI,
                "",
                this,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.getInstance().info("资讯列表", " onSuccess"+result);
                        // The body is passed on unparsed, and the presenter hands it to the view
                        // as is.
                        callback.onSuccess(200,result);
                    }
                    @Override
                    public void onError(HttpError error) {
                        Logger.getInstance().error("资讯列表"," onError"+error.getMessage());
                        callback.onError(400,error.getMessage());
                    }
                });
    }
}
