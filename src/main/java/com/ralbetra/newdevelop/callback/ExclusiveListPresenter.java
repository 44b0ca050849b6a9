/*
 * Fetches one exclusive-list record by id and reports the outcome to the view held from
 * BasePresenter. requestExclusiveList sends the id through HttpUtils. A non-empty response has its
 * data part parsed into an ExclusiveListBean and passed to onData. An empty response or a
 * transport error goes to onFail. Either way the caller's code is handed back unchanged, so the
 * view can tell its requests apart.
 */
package com.ralbetra.newdevelop.callback;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.detail.ExclusiveListBean;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.HashMap;

public class ExclusiveListPresenter extends BasePresenter<ListCallback<ExclusiveListBean>> {
    public ExclusiveListPresenter(ListCallback<ExclusiveListBean> view, Context context) {
        super(view, context);
    }

    public void requestExclusiveList(int id, final int code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpUtils.getInstance().request(0,
                ApiUrls.exclusiveDetailUrl,
                params,
                this,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The cast requires the HTTP layer to deliver the body as a String; any
                        // other type throws ClassCastException here.
                        String result = (String) object;
                        handleResponse(result);
                    }

                    public void handleResponse(String result) {
                        // TextUtils.isEmpty counts null as empty, so a null body and a zero-length
                        // body both reach onFail instead of the JSON parse.
                        if (!TextUtils.isEmpty(result)) {
                            JsonResponse jsonResponse = new JsonResponse(result);
                            String resultData = jsonResponse.getData();
                            ExclusiveListBean exclusiveList = JsonUtils.fromJson(resultData, ExclusiveListBean.class);
                            view.onData(exclusiveList, code);
                        } else {
                            view.onFail("请求失败！", code);
                        }
                    }

                    @Override
                    public void onError(HttpError error) {
                        view.onFail("请求失败！", code);
                    }
                });
    }
}
