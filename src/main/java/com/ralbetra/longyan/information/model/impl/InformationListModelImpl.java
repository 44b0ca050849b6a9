/*
 * Builds JSON bodies for the information list endpoint, posts them, and passes the raw response to
 * a ResultCallback. loadListWithFilters stores the title filter, and any positive page size, in
 * fields. loadList reuses the stored filter, so a plain load that follows a filtered one stays
 * filtered. Both methods call the same URL but report different codes: 200 and 100 from
 * loadListWithFilters, 400 and 300 from loadList, and the presenter tells them apart by these
 * codes.
 */
package com.ralbetra.longyan.information.model.impl;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.information.model.InformationListModel;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.Logger;

import java.util.ArrayList;

/**
 * 资讯列表Model层
 */

public class InformationListModelImpl implements InformationListModel {
    private String logTag="Information";
    /**
     * Set on every loadListWithFilters call, including to null. A null value also clears the
     * filter for later loadList calls.
     */
    private String titleFilter;
    //每页的数据条数
    private int pageSize=20;

    @Override
    public void loadListWithFilters(String lastId, ArrayList<String> categories, String filter, String latestTime, Integer pageSize, ResultCallback callback) {
        this.titleFilter=filter;
        JSONObject json=new JSONObject();
        // lastId is sent under the key hash. Each optional value is added only when it is
        // non-null, so missing values are left out of the body.
        if(lastId!=null){
            json.put("hash",lastId);
        }
        if(categories!=null){
            json.put("categoryId",categories);
        }
        if(titleFilter!=null){
            json.put("title",titleFilter);
        }
        if (latestTime != null) {
            json.put("latestTime", latestTime);
        }
        // Only a positive size replaces the stored one, and it stays in effect for later calls. A
        // null or zero size keeps the previous value, which starts at 20.
        if (pageSize != null && pageSize > 0) {
            this.pageSize = pageSize;
        }
        // pageNo is fixed at 1 on every call, so only hash and latestTime change between calls.
        json.put("pageNo",1);
        json.put("pageSize",this.pageSize);
        HttpUtils.getInstance().postJson(ApiConstants.INFORMATION_LIST,
                json.toJSONString(),
                this,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.getInstance().info(logTag,"  body=="+json.toJSONString()+result);
                        callback.onSuccess(200,result);
                    }
                    @Override
                    public void onError(HttpError error) {
                        Logger.getInstance().error(logTag,error.getMessage()+"  body=="+json.toJSONString());
                        callback.onError(100,error.getMessage());
                    }
                });
    }
    @Override
    public void loadList(String latestTime, ArrayList<String> categoties, final ResultCallback callback) {
        JSONObject json=new JSONObject();
        // loadList always asks for 20 items and ignores the stored pageSize field. It never sends
        // hash or pageNo.
        json.put("pageSize",20);
        if(categoties!=null){
            json.put("categoryId",categoties);
        }
        if(titleFilter!=null){
            json.put("title",titleFilter);
        }
        if (latestTime != null) {
            json.put("latestTime", latestTime);
        }

        HttpUtils.getInstance().postJson(ApiConstants.INFORMATION_LIST,
                json.toJSONString(),
                this,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.getInstance().info(logTag,"  body=="+json.toJSONString()+result);
                        callback.onSuccess(400,result);
                    }
                    @Override
                    public void onError(HttpError error) {
                        Logger.getInstance().error(logTag,error.getMessage()+"  body=="+json.toJSONString());
                        callback.onError(300,error.getMessage());
                    }
                });
    }
}
