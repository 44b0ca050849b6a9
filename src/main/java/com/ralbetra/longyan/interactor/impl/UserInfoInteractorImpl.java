/*
 * Logs the user out. requestJson stops push delivery, asks the server to unbind the employee's
 * push tag, and sends the logout request. When the logout request returns, whether it succeeds or
 * not, IWyService.logout runs and the stored userDate preference is blanked. The listener is told
 * "ok" synchronously, before any of these requests answer. wyService is filled by ARouter
 * injection in the constructor.
 */
package com.ralbetra.longyan.interactor.impl;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.callback.base.DataCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.interactor.json.JsonInteractor;
import com.ralbetra.longyan.publicdata.service.IWyService;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class UserInfoInteractorImpl implements JsonInteractor {

    private DataCallback<String> listener;

    /**
     * Holds the params from the most recent requestJson call.
     */
    private Object[] args;


    @Autowired(name = "/public/service")
    IWyService wyService;

    /**
     * Injection runs first, so wyService is set before any response handler calls logout on it.
     */
    public UserInfoInteractorImpl(DataCallback<String> listener) {
        ARouter.getInstance().inject(this);
        this.listener = listener;
    }

    @Override
    public void requestJson(Object[] params) {
        this.args = params;

        // Push is stopped locally before the server unbind request is sent.
        JPushInterface.stopPush(MyApplication.getAppContext());
        destroyJPpush();
        request(params);
        // Success is reported without waiting, so the listener cannot tell whether the logout
        // reached the server.
        listener.onDataLoaded("ok");

    }

    /**
     * Same unbind request as in the password change: the tag equals the employee id, the request
     * is skipped when the id is null, and its replies are only logged.
     */
    private void destroyJPpush() {
        String emplid = BaseMgr.getInstance().getEmplid();
        if(emplid!=null) {
            //清除极光推送用户的标签
            Map<String, Object> params = new HashMap<>();
            params.put("platformType", "android");
            params.put("tag", emplid);

            HttpUtils.getInstance().requestJsonResult(1, ApiConstants.UNBIND_MSG, params, this, new HttpCallback() {
                @Override
                public void onSuccess(Object response) {
                    JSONObject res = (JSONObject) response;
                    System.out.println("UserInfoInteractorImpl destroyJPpush line 58 onSuccess" + res);
                }

                @Override
                public void onError(HttpError error) {
                    System.out.println("UserInfoInteractorImpl destroyJPpush line 66 onError" + error.getMessage());
                }
            });
        }
    }

    /**
     * params does not go into the request; only the fixed app credentials are sent.
     */
    private void request(Object[] params) {
        Map<String, Object> logoutParams = new HashMap<>();
        logoutParams.put("appId", "YOUR_APP_ID");
        logoutParams.put("appSecret", "YOUR_APP_SECRET");
        HttpUtils.getInstance().requestJsonResult(1, ApiConstants.USER_LOGOUT, logoutParams, this, new HttpCallback() {
            @Override
            public void onSuccess(Object res) {
                JSONObject response = (JSONObject) res;
                System.out.println("UserInfoInteractorImpl line81 onSuccess" + response);
                // Local logout state is cleared once the server responds; on error it is cleared
                // as well.
                wyService.logout();
                PreferenceHelper.getInstance().setString("userDate", "");
                try {
                    response.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(HttpError error) {
                System.out.println("UserInfoInteractorImpl line92 onError" + error.getMessage());
                wyService.logout();
                PreferenceHelper.getInstance().setString("userDate", "");
            }

        });
    }

}
