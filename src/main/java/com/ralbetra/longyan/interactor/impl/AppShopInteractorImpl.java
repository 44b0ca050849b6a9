/*
 * Sends shop requests through the shared HttpUtils singleton and turns each reply into exactly one
 * ItemUpdateCallback call. fetchShopList parses the raw response text with Gson and forwards only
 * the dataMap part when the code matches the success code. saveShopInfo decides success with
 * JsonResponse and reports a fixed text. Transport errors in either method become onItemFailed
 * with the error's message.
 */
package com.ralbetra.longyan.interactor.impl;

import com.ralbetra.longyan.bean.APPshopListBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.longyan.framework.http.HttpConstants;
import com.ralbetra.longyan.interactor.AppShopInteractor;
import com.google.gson.Gson;

import java.util.Map;

public class AppShopInteractorImpl implements AppShopInteractor {

    @Override
    public void fetchShopList(int requestCode, Map<String, Object> params, final ItemUpdateCallback<APPshopListBean.DataMapEntity> callback) {
        HttpUtils.getInstance().request(1, ApiConstants.GET_APPSHOPDYINFO, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                String res=(String)response;
                System.out.println("AppMarketActivity line91   网络获取应用商城列表 onsuccess"+res);
                // The response is cast to String, so this path depends on request() delivering raw
                // text; text Gson cannot map makes it throw inside onSuccess, and then no callback
                // is made.
                APPshopListBean userData = new Gson().fromJson(res, APPshopListBean.class);
                // A non-success code sends the server's own message to onItemFailed in place of
                // the dataMap.
                if(userData.getCode()==HttpConstants.SUCCESS_CODE) {
                    APPshopListBean.DataMapEntity dataMap = userData.getDataMap();
                    callback.onItemChanged(requestCode,dataMap);

                }else{
                    callback.onItemFailed(requestCode,userData.getMessage());
                }

            }

            @Override
            public void onError(HttpError error) {
                callback.onItemFailed(requestCode,error.getMessage());
                System.out.println("AppMarketActivity line96  网络获取应用商城列表 onerror"+error.getMessage());
            }
        });
    }

    @Override
    public void saveShopInfo(final int requestCode, Map<String, Object> params, final ItemUpdateCallback callback) {
        HttpUtils.getInstance().request(1, ApiConstants.SAVE_APPSHOPDYINFO,params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                String res=(String)response;
                System.out.println("AppMarketAdapter line134   保存个人应用列表 onsuccess"+res);
                // Unlike fetchShopList, success here is judged by JsonResponse.isSuccess, and only
                // fixed messages reach the callback, never server data.
                JsonResponse data=new JsonResponse(res);
                if(data.isSuccess()){
                    callback.onItemChanged(requestCode,"提交成功");
                }else{
                    callback.onItemFailed(requestCode,"提交失败");
                }
            }

            @Override
            public void onError(HttpError error) {
                System.out.println("AppMarketAdapter line140  保存个人应用列表 onerror"+error.getMessage());
                callback.onItemFailed(requestCode,error.getMessage());

            }
        });
    }
}
