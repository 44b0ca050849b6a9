/*
 * Looks up one employee by code, sending a JSON body through requestJson. The response's raw data
 * string goes to the view under the caller's tag, leaving parsing to the view.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.google.gson.JsonObject;

/**
 * 员工详情查询的业务操作
 */
public class EmployeeDetailPresenter extends BasePresenter<ListCallback<String>> {

    public EmployeeDetailPresenter(ListCallback<String> view, Context context) {
        super(view, context);
    }

    /**
     * tag is echoed back in onData and in the empty-body onFail, so one view can run several
     * lookups and match the replies.
     */
    public void loadEmployeeDetail(String employeeCode, int tag) {
        JsonObject params = new JsonObject();
        params.addProperty("employeeCode", employeeCode);
        HttpUtils.getInstance().requestJson(1, ApiUrls.telInfoUrl, params, this,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object entity) {
                        handleResponse((String) entity);
                    }

                    @Override
                    public void onError(HttpError e) {
                        view.onFail("请求失败！", e.code);
                    }

                    void handleResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            JsonResponse res = new JsonResponse(response);
                            // There is no isSuccess check: whatever getData yields is forwarded,
                            // whether or not the server reported success.
                            view.onData(res.getData(), tag);
                        } else {
                            // Here the int argument is the caller's tag, whereas onError above
                            // passes the HttpError code.
                            view.onFail("请求失败！", tag);
                        }
                    }
                });
    }
}
