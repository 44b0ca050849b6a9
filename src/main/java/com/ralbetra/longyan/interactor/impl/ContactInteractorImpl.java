/*
 * Loads contacts over HTTP for one ItemUpdateCallback. loadDepartments lists a department's
 * contacts by code and name, and searchContacts finds employees by keyword. Each request shows a
 * non-cancelable LoadingDialog2 on the given Context and dismisses it in both the success and
 * error paths. Replies are reported under a fixed request constant, so one listener can tell
 * department and search results apart. reserved only checks its argument and sends nothing.
 */
package com.ralbetra.longyan.interactor.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.bean.contact.DepartmentContactsBean;
import com.ralbetra.longyan.bean.contact.LSContactBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.interactor.ContactInteractor;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactInteractorImpl implements ContactInteractor {

    private ItemUpdateCallback listener;

    private Context context;
    /**
     * Fixed codes each method reports under, independent of any value from the caller.
     */
    private final int DEPARTMENT_REQUEST = 1;
    private final int SEARCH_REQUEST = 2;
    private final int DETAIL_REQUEST = 3;

    public ContactInteractorImpl(ItemUpdateCallback callback,Context context) {
        this.listener = callback;
        this.context = context;
    }

    @Override
    public void loadDepartments(Object[] params) {
        Map<String, Object> requestParams = new HashMap<>();
        // params needs at least two elements, [0] department code and [1] department name. There
        // is no length check, so a shorter or null array throws before the dialog is shown.
        requestParams.put("depCode",params[0]);
        requestParams.put("depName",params[1]);
        LoadingDialog2.show(context, false);
        HttpUtils.getInstance().requestJsonResult(1, ApiConstants.CONTACT_LIST,requestParams, DEPARTMENT_REQUEST, new HttpCallback() {
            @Override
            public void onSuccess(Object res) {
                JSONObject response =(JSONObject)res;
                LoadingDialog2.dismiss();
                try {
                    // Only the dataMap object is mapped to DepartmentContactsBean. On a
                    // JSONException the error is printed and the listener gets no call, though the
                    // dialog is already dismissed.
                    DepartmentContactsBean contact=
                            JSON.parseObject(response.getJSONObject("dataMap").toString(),DepartmentContactsBean.class);
                    listener.onItemChanged(DEPARTMENT_REQUEST,contact);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(HttpError error) {
                LoadingDialog2.dismiss();
                listener.onItemFailed(DEPARTMENT_REQUEST,error.getMessage());
            }
        });
    }

    @Override
    public void searchContacts(Object[] params) {
        Map<String, Object> requestParams = new HashMap<>();
        // Exactly one param, the keyword, is required; otherwise the method returns before any
        // dialog or request.
        if(params==null||params.length!=1)return;
        requestParams.put("keyWord",params[0]);
        LoadingDialog2.show(context, false);
        HttpUtils.getInstance().requestJsonResult(1, ApiConstants.CONTACT_SEARCH_LIST,requestParams, SEARCH_REQUEST, new HttpCallback() {
            @Override
            public void onSuccess(Object res) {
                JSONObject response =(JSONObject)res;
                LoadingDialog2.dismiss();
                try {
                    JSONObject dataMap = response.getJSONObject("dataMap");
                    // A missing dataMap or employees entry is reported as a failure, so parsing
                    // never sees null.
                    Object employees = dataMap == null ? null : dataMap.get("employees");
                    if (employees == null) {
                        listener.onItemFailed(SEARCH_REQUEST, "employees missing");
                        return;
                    }
                    List<LSContactBean> contact=
                            JSON.parseArray(employees.toString(),LSContactBean.class);

                    listener.onItemChanged(SEARCH_REQUEST,contact);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(HttpError error) {
                LoadingDialog2.dismiss();
                listener.onItemFailed(SEARCH_REQUEST,error.getMessage());
            }
        });

    }

    @Override
    public void reserved(Object[] params) {
        Map<String, Object> requestParams = new HashMap<>();
        if(params==null||params.length>=3)return;

    }
}
