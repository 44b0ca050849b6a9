/*
 * Fetches the current employee's home profile and copies the name, market description and id into
 * the shared BaseMgr singleton. load sends the employee id from BaseMgr along with fixed app
 * credentials. Once the fields are updated it tells the listener with an empty payload; on failure
 * it passes the exception or error message.
 */
package com.ralbetra.longyan.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.bean.UserBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.interactor.LoadInteractor;
import com.ralbetra.publictools.base.BaseMgr;

import java.util.HashMap;
import java.util.Map;

public class GetUserInfoInteractorImpl implements LoadInteractor{

    private static final int REQUEST_TYPE = 10;

    private ItemUpdateCallback listener;

    private BaseMgr baseMgr;


    @Override
    public void load(final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("appSecret", "YOUR_APP_SECRET");
        params.put("emplId", baseMgr.getEmplid());
        HttpUtils.getInstance().requestJsonResult(0, ApiConstants.USER_INFO_HOME, params, type, new HttpCallback() {
            @Override
            public void onSuccess(Object res) {
                JSONObject response =(JSONObject)res;
                try {
                    // The whole response is mapped to UserBean. Any exception from parsing or from
                    // the setters is caught and reported through onItemFailed.
                    UserBean userData = JSON.parseObject(response.toString(), UserBean.class);
                    // The listener is told after the BaseMgr fields are set, and even when
                    // dataMap is null.
                    if(userData!=null&&userData.getDataMap()!=null) {
                        baseMgr.setUserName(userData.getDataMap().getName());
                        baseMgr.setAddress(userData.getDataMap().getMarketDescr());
                        // Concatenating with an empty string turns the id into text, so an id of
                        // 1024 is stored as "1024".
                        baseMgr.setID(""+userData.getDataMap().getEmplid());
                    }
                    listener.onItemChanged(type,"");
                    System.out.println("GetUserInfoInteractorImpl   line56 onSuccess  "+response);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onItemFailed(type,e.getMessage());
                }


            }

            @Override
            public void onError(HttpError error) {
                listener.onItemFailed(type,error.getMessage());
                System.out.println("GetUserInfoInteractorImpl  +  line66   "+error.getMessage());
            }
        });
    }

    /**
     * BaseMgr is captured once here, and load depends on this field being set by the constructor.
     */
    public GetUserInfoInteractorImpl(ItemUpdateCallback listener){

        this.listener = listener;
        baseMgr = BaseMgr.getInstance();



    }



}
