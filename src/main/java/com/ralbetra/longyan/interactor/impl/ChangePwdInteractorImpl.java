/*
 * Changes the signed-in user's password. requestJson first asks the server to unbind the current
 * employee's push tag and resets the web-app state. Then, given at least two params, it encrypts
 * the old and new passwords, adds the stored emplId and fixed app credentials, and posts them. The
 * server's msg text goes to the DataCallback and transport errors go to onDataError. The unbind
 * request runs on its own, and its replies are only logged.
 */
package com.ralbetra.longyan.interactor.impl;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.callback.base.DataCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.h5sdk.ExitWebApp;
import com.ralbetra.longyan.interactor.json.JsonInteractor;
import com.ralbetra.longyan.utils.PasswordEncryptor;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdInteractorImpl implements JsonInteractor {

    private DataCallback<String> listener;

   public ChangePwdInteractorImpl(DataCallback<String> listener){
       this.listener = listener;
   }

    @Override
    public void requestJson(Object[] params) {
        destroyJPpush();
        ExitWebApp.reset();
        // With null or fewer than two params nothing is sent and the listener is never called,
        // although the unbind and reset above have already run.
        if(params == null || params.length < 2)return;
        Map<String, Object> requestParams = new HashMap<>();
        // emplId is read from preferences with an empty-string default, so the request still goes
        // out when no id was stored.
        String emplId = PreferenceHelper.getInstance().getString("emplId", "");
        requestParams.put("emplid", emplId);
        // params[0] is the old password and params[1] the new one. Both are encrypted before
        // sending, and toString() throws on a null element.
        String oldPWD = PasswordEncryptor.encrypt(params[0].toString());
        String newPWD = PasswordEncryptor.encrypt(params[1].toString());

        requestParams.put("oldPassword",oldPWD);
        requestParams.put("newPassword",newPWD);
        requestParams.put("appId", "YOUR_APP_ID");
        requestParams.put("appSecret", "YOUR_APP_SECRET");
        System.out.println("=====111   emplid=="+requestParams.get("emplid"));
        System.out.println("=====111   appId=="+requestParams.get("appId"));
        System.out.println("=====111   ============================================");
        HttpUtils.getInstance().requestJsonResult(1, ApiConstants.CHANGE_PWD, requestParams,this,new HttpCallback() {
            @Override
            public void onSuccess(Object res) {
                JSONObject response =(JSONObject)res;
                System.out.println("ChangePwdInteractorImpl onSuccess line61"+response);
                try {
                    // A JSONException here is only printed, and the listener then receives no call
                    // at all.
                    String msg = response.getString("msg");
                    listener.onDataLoaded(msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(HttpError error) {
                System.out.println("ChangePwdInteractorImpl onError line72  "+error.getMessage());
                listener.onDataError(error.getMessage());

            }
        });
    }


    /**
     * Asks the server to drop the push tag equal to the employee id, and is skipped when BaseMgr
     * has no id. Its outcome does not affect the password change.
     */
    private void destroyJPpush() {
        String emplid = BaseMgr.getInstance().getEmplid();
        if(emplid!=null) {
            //清除极光推送用户的标签
            Map<String, Object> params = new HashMap<>();
            params.put("platformType", "android");
            params.put("tag", emplid);

            HttpUtils.getInstance().requestJsonResult(1, ApiConstants.UNBIND_MSG, params,this, new HttpCallback() {
                @Override
                public void onSuccess(Object res) {
                    JSONObject response =(JSONObject)res;
                    System.out.println("ChangePwdInteractorImpl destroyJPpush line 89 onSuccess" + response);
                }

                @Override
                public void onError(HttpError error) {
                    System.out.println("ChangePwdInteractorImpl destroyJPpush line 95 onError" + error.getMessage());
                }
            });
        }
    }
}
