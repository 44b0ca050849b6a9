/*
 * Fetches the home modules from ApiUrls.modulesUrl, with no parameters, and routes the result to a
 * HomeView. The raw JSON is logged and then parsed into EffHomeBean. A non-empty dataMap is shown;
 * anything else shows the empty state. A request failure shows an error with an empty title and
 * message.
 */
package com.ralbetra.efficacy.presenter;

import android.content.Context;

import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.base.BasePresenter;
import com.ralbetra.efficacy.bean.EffHomeBean;
import com.ralbetra.efficacy.contract.HomeView;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.Logger;

/**
 * @describe Efficacy首页的控制器
 */

public class EffHomePresenter extends BasePresenter<HomeView> {

    public EffHomePresenter(HomeView view, Context context) {
        super(view, context);
    }

    public void loadEffHome() {
        // Passes request tag 0 and this presenter as the owner. The success callback casts its
        // result to String, so the body must arrive from HttpUtils as text or the cast throws.
        HttpUtils.getInstance().request(0, ApiUrls.modulesUrl, null, this,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String json) {
                        Logger.getInstance().info("efficacy", json);
                        // A body that fails to parse reaches the null check below as a null bean
                        // and ends in showEmpty.
                        EffHomeBean bean = JsonUtils.fromJson(json, EffHomeBean.class);
                        // A null bean or a null or empty dataMap shows the empty state instead of an empty list.
                        if (bean != null && bean.dataMap != null && bean.dataMap.size() > 0) {
                            view.showData(bean.dataMap);
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(HttpError error) {
                        view.showError("", "");
                    }
                });
    }
}
