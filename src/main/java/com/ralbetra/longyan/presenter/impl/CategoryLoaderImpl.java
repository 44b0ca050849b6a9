/*
 * Fetches the full category list and extracts the children of one root category. load posts to the
 * all-categories endpoint and parses the reply into InformationBean. It finds entries whose
 * parentId is ROOT and whose name is 职工之家, then collects the name and id of every entry whose
 * parentId equals that root's categoryId. The two lists stay index-aligned and go to the callback.
 * Any parse or structure error becomes onFailure.
 */
package com.ralbetra.longyan.presenter.impl;

import android.text.TextUtils;

import com.ralbetra.longyan.bean.information.InformationBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.presenter.CategoryCallback;
import com.ralbetra.longyan.presenter.CategoryLoader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryLoaderImpl implements CategoryLoader {
    private ArrayList<String> parentNames;
    private ArrayList<String> categoryIds;

    private InformationBean information;

    @Override
    public void load(final CategoryCallback callback) {
        // Each call builds fresh lists and also stores them in the fields, so a later load
        // replaces what the fields point to while earlier callbacks keep their own lists.
        final ArrayList<String> names = parentNames = new ArrayList<>();
        final ArrayList<String> ids = categoryIds = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("test", "test");
        HttpUtils.getInstance().request(1, ApiConstants.GET_ALL_CATEGORY, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }
            public void handleSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    information = gson.fromJson(response, InformationBean.class);
                    List<InformationBean.DataMapBean.ListDataBean> listData = information.getDataMap().getListData();
                    // Example: entries A (parent ROOT, name 职工之家, id 7), B (parent 7) and C
                    // (parent 3) give names [B] and ids [B's id]. If no root matches, both lists
                    // are empty and onSuccess still fires.
                    for (int i = 0; i < listData.size(); i++) {
                        if (TextUtils.equals("ROOT", listData.get(i).getParentId()) && TextUtils.equals("职工之家", listData.get(i).getName())){
                            for (int j = 0; j < listData.size(); j++) {
                                if (TextUtils.equals(listData.get(i).getCategoryId(), listData.get(j).getParentId())){
                                    names.add(listData.get(j).getName());
                                    ids.add(listData.get(j).getCategoryId());
                                }
                            }
                        }
                    }

                    callback.onSuccess(names, ids);//回调
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());//回调
                }
            }

            @Override
            public void onError(HttpError error) {
                callback.onFailure(error.getMessage());//回调
                System.out.println("职工之家资讯获取   失败！"+error.getMessage());
            }
        });
    }
}
