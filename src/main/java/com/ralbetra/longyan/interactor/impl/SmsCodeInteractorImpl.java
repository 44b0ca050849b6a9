/*
 * Drives password recovery by SMS. requestSmsCode first calls the phone-check endpoint and, once
 * that request succeeds, sends the recovery SMS; resetPassword then submits the received code
 * together with a new password. The two requests of requestSmsCode are chained, so the SMS request
 * is made only after a successful check response, and the check reply itself is not inspected.
 * Every outcome goes to the callback given at construction, tagged with the caller's taskCode. The
 * SMS reply body is forwarded on success, while a successful reset carries no body.
 */
package com.ralbetra.longyan.interactor.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.interactor.ActionInteractor;
import com.ralbetra.longyan.utils.PasswordEncryptor;

import java.util.HashMap;
import java.util.Map;

public class SmsCodeInteractorImpl implements ActionInteractor {
    /**
     * Declared as a raw ItemUpdateCallback, so the String results are passed on without a generic
     * type check.
     */
    private ItemUpdateCallback callback;

    public SmsCodeInteractorImpl(ItemUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSmsCode(final int taskCode, final Object[] params) {
        // params[0] must hold the mobile number; a null or empty array returns without any
        // callback.
        if (params == null || params.length < 1) return;
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", params[0]);
        param.put("appId", "YOUR_APP_ID");
        param.put("appSecret", "YOUR_APP_SECRET");
        // Any successful check reply, whatever its content, moves on to sendPasswordSms; only an
        // HTTP error stops the chain and reports failure under taskCode.
        HttpUtils.getInstance().request(0, ApiConstants.GETCODE_CHECK_PHONE, param, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handlePhoneCheckResult((String) response);
            }

            private void handlePhoneCheckResult(String response) {
                sendPasswordSms(taskCode, params);

            }

            @Override
            public void onError(HttpError error) {
                callback.onItemFailed(taskCode, error.getMessage());
            }
        });
    }

    /**
     * 密码找回短信发送
     *
     * @param taskCode 回调使用的任务码
     * @param params   params[0] 为手机号
     */
    private void sendPasswordSms(final int taskCode, final Object[] params) {

        Map<String, Object> param = new HashMap<>();
        // params is the same array requestSmsCode received, already checked to hold a mobile
        // number in its first entry.
        param.put("mobile", params[0]);
        //短信发送模板id
        param.put("smsTemplateId", new Integer(10003));
        param.put("appId", "YOUR_APP_ID");
        param.put("appSecret", "YOUR_APP_SECRET");
        // channelName and businessName are fixed, so this method sends only password-recovery SMS
        // through the sso channel.
        param.put("channelName", "sso");
        param.put("businessName", "password");
        HttpUtils.getInstance().request(1, ApiConstants.GETCODE_PWD_URL, param, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSmsSendResult((String) response);
            }

            private void handleSmsSendResult(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                //请求验证码
                if (jsonObject != null) {
                    Log.i("请求验证码", "请求验证码返回结果为：\n        " + jsonObject.getIntValue("code"));
                }
                // The reply code is only logged above. Whatever its value, the raw body goes to
                // onItemChanged, so the listener must check the code itself.
                callback.onItemChanged(taskCode, response);
                System.out.println("密码找回发送成功 line77 = " + response);


            }

            @Override
            public void onError(HttpError error) {
                if (error != null) {
                    Log.i("请求验证码", "请求错误验证码返回结果为：\n        " + error.getMessage());
                }
                callback.onItemFailed(taskCode, error.getMessage());
                System.out.println("密码找回发送是失败 line83 = " + error.getMessage());
            }
        });
    }


    @Override
    public void resetPassword(int taskCode, Object[] params) {
        // The order differs from requestSmsCode: params[0] is the SMS code, params[1] the mobile
        // number and params[2] the new plain password, which is encrypted before sending.
        if (params == null || params.length < 3) return;
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", params[1]);
        param.put("smsCode", params[0]);
        String pwd = PasswordEncryptor.encrypt(params[2].toString());
        param.put("password", pwd);
        param.put("appId", "YOUR_APP_ID");
        param.put("appSecret", "YOUR_APP_SECRET");
        // requestJsonResult delivers a parsed JSONObject whose content is not read; a successful
        // reset reaches the listener only as taskCode with an empty string.
        HttpUtils.getInstance().requestJsonResult(1, ApiConstants.LOST_PWD_URL, param, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResetResult((JSONObject) response);
            }

            private void handleResetResult(JSONObject json) {
                callback.onItemChanged(taskCode, "");
            }

            @Override
            public void onError(HttpError error) {
                callback.onItemFailed(taskCode, error.getMessage());
            }
        });
    }
}
