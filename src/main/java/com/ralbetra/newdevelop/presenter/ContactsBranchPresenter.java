/*
 * Loads the contact-book department list with an empty parameter map and hands it to the view as a
 * list of DevContactsBranchBean. The raw body is wrapped in JsonResponse and its data part is
 * parsed as a JSON array. A network error, an empty body or an unparseable list each end in
 * onFail.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.DevContactsBranchBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 通讯录部门的业务操作
 */
public class ContactsBranchPresenter extends BasePresenter<ListCallback<List<DevContactsBranchBean>>> {

    public ContactsBranchPresenter(ListCallback<List<DevContactsBranchBean>> view, Context context) {
        super(view, context);
    }

    /**
     * 通讯录部门查询
     */
    public void loadContactsBranches() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.getInstance().request(0, ApiUrls.departmentsUrl, params, this,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object entity) {
                        handleResponse((String) entity);
                    }

                    @Override
                    public void onError(HttpError e) {
                        view.onFail("请求失败", e.code);
                    }

                    private void handleResponse(String response) {
                        // A null or empty body skips parsing and falls through to the onFail
                        // below.
                        if (!TextUtils.isEmpty(response)) {
                            JsonResponse res = new JsonResponse(response);
                            List<DevContactsBranchBean> branches = JsonUtils.listFromJson(res.getData(), DevContactsBranchBean.class);
                            // Only a null list fails; an empty parsed list still goes to onData.
                            if (branches != null) {
                                view.onData(branches, 1);
                                // Returning here keeps the success path from also calling onFail.
                                return;
                            }
                        }
                        view.onFail("请求失败", 200);
                    }
                });
    }
}
