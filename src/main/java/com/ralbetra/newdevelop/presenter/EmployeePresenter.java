/*
 * Queries contact-book employees either by department code or by keyword. Both build a JSON body
 * and share requestEmployees, which sends it to the same list endpoint and parses the data part
 * into DevEmployeeBean objects. Results always reach the view with tag 1, so the view cannot tell
 * a department listing from a search by tag alone.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.DevEmployeeBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.publictools.utils.JsonUtils;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 通讯录员工的业务操作
 */
public class EmployeePresenter extends BasePresenter<ListCallback<List<DevEmployeeBean>>> {

    public EmployeePresenter(ListCallback<List<DevEmployeeBean>> view, Context context) {
        super(view, context);
    }

    /**
     * 根据部门编码查询员工
     */
    public void loadByDepartment(String departmentCode) {
        JsonObject params = new JsonObject();
        params.addProperty("departmentCode", departmentCode);
        // One page of up to 1000 employees is requested; any beyond that are not fetched, since
        // neither method asks for a later page.
        params.addProperty("pageSize", 1000);
        params.addProperty("pageNum", 1);
        requestEmployees(params, ApiUrls.telBookListUrl);
    }

    /**
     * 根据关键词匹配员工
     */
    public void searchEmployees(String keyword) {
        JsonObject params = new JsonObject();
        params.addProperty("keyword", keyword);
        params.addProperty("pageSize", 1000);
        params.addProperty("pageNum", 1);
        // Same endpoint and paging as loadByDepartment; only the filter field differs.
        requestEmployees(params, ApiUrls.telBookListUrl);
    }

    // 员工查询的请求
    private void requestEmployees(JsonObject params, String url) {
        HttpUtils.getInstance().requestJson(1, url, params, this,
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
                            List<DevEmployeeBean> employees = JsonUtils.listFromJson(res.getData(), DevEmployeeBean.class);
                            // There are three outcomes. A parsed list goes to onData; a null list
                            // with a success flag also goes to onData, as null, so the view gets
                            // no data rather than an error. Anything else, including an empty
                            // body, reaches onFail with 200.
                            if (employees != null) {
                                view.onData(employees, 1);
                                return;
                            } else if (employees == null && res.isSuccess()) {
                                view.onData(null, 1);
                                return;
                            }
                        }
                        view.onFail("请求失败！", 200);
                    }
                });
    }
}
