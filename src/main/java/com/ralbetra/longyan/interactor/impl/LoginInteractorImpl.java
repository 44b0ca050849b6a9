/*
 * Handles sign-in. It encrypts the typed password, posts the credentials to the login endpoint
 * without caching, copies the returned user fields into the shared BaseMgr singleton and reports
 * the outcome to the callback given at construction. Results carry fixed ids rather than a
 * caller's request id: 1000 for the login and 1001 for the captcha image, while a server error
 * code of 90005 is passed through as its own id. loadCaptcha fetches the image whose code runTask
 * can then send as an optional third parameter. hasToken only reads stored preferences and makes
 * no request.
 */
package com.ralbetra.longyan.interactor.impl;

import com.ralbetra.longyan.bean.UserBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.interactor.TaskInteractor;
import com.ralbetra.longyan.utils.PasswordEncryptor;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：登录
 */

public class LoginInteractorImpl extends GetUserInfoInteractorImpl implements
        TaskInteractor {
    /**
     * The same callback is handed to the superclass; every result of this class is reported to it.
     */
    private ItemUpdateCallback<String> callback;

    public LoginInteractorImpl(ItemUpdateCallback<String> callback) {
        super(callback);
        this.callback = callback;

    }

    @Override
    public boolean hasToken() {
        // Any stored value, even an empty string, counts as a token; only a missing TOKEN key
        // gives false.
        String token = PreferenceHelper.getInstance().getString("TOKEN", null);
        return token != null;
    }

    @Override
    public void runTask(Object[] params) {
        // Expects params[0] as the user name and params[1] as the plain password; with fewer than
        // two entries the method returns without any callback.
        if (params == null || params.length < 2) return;
        Map<String, Object> param = new HashMap<>();
        // Only the encrypted form of the password is sent. Because toString is used, any object is
        // accepted as the password.
        String pwd = PasswordEncryptor.encrypt(params[1].toString());
        param.put("appId", "YOUR_APP_ID");
        param.put("appSecret", "YOUR_APP_SECRET");
        param.put("username", params[0]);
        param.put("password", pwd);
        // Only an array of exactly three entries sends imageCode, the value typed from the
        // loadCaptcha image; an array of four entries leaves it out.
        if (params.length == 3) {
            param.put("imageCode", params[2]);
        }

        HttpUtils.getInstance().requestNoCache(1, ApiConstants.LOGIN_URL, param, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleLoginResult((String) response);
            }

            private void handleLoginResult(String response) {
                System.out.println("LoginInteractorImpl   line 83  onSuccess 获取个人信息" + response);
                BaseMgr instance = BaseMgr.getInstance();
                // The tokenfeild preference is cleared on every successful reply, before the body
                // is parsed.
                PreferenceHelper.getInstance().setString("tokenfeild", "");

                UserBean userBean = new Gson().fromJson(response, UserBean.class);
                // A reply that parses but has no dataMap is reported as a failure with the raw
                // body. If Gson yields null, as it does for an empty body, neither callback method
                // is called.
                if (userBean != null && userBean.getDataMap() == null) {
                    callback.onItemFailed(1000, response);
                } else if (userBean != null) {
                    // Name, code, phone, emplid and sex are stored in BaseMgr before the success
                    // callback, so listeners can read them from there at once.
                    instance.setUserName(userBean.getDataMap().getName());
                    instance.setCode(userBean.getCode());
                    instance.setMobile(userBean.getDataMap().getPhone());
                    instance.setEmplid(userBean.getDataMap().getEmplid());
                    instance.setSex(userBean.getDataMap().getSex());
                    callback.onItemChanged(1000, response);

                }

            }

            @Override
            public void onError(HttpError error) {
                // Only the 90005 error code keeps its own id; every other HTTP error is reported
                // under 1000.
                if (error.code == 90005) {
                    callback.onItemFailed(90005, error.getMessage());
                } else {
                    callback.onItemFailed(1000, error.getMessage());
                }
                System.out.println("LoginInteractorImpl   line 114  onError " + error.getMessage());

            }
        });
    }

    @Override
    public void loadCaptcha() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("appSecret", "YOUR_APP_SECRET");
        HttpUtils.getInstance().requestBytes(0, ApiConstants.LOGIN_CODE_IMAGER, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleCaptchaResult((byte[]) response);
            }

            private void handleCaptchaResult(byte[] data) {
                // An empty byte array produces no callback. Otherwise Arrays.toString renders the
                // bytes as text such as "[1, 2, 3]", and the listener must parse that text back
                // into bytes.
                if (data.length > 0) {
                    callback.onItemChanged(1001, Arrays.toString(data));
                }
            }

            @Override
            public void onError(HttpError error) {
                System.out.println("loginfail: " + error.getMessage());
                callback.onItemFailed(1001, error.getMessage());
            }
        });
    }

}
