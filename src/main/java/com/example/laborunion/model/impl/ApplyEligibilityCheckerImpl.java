/*
 * Sends a request to a per-type pre-check endpoint and relays the server's answer to an
 * ErrorCallback. buildCheckUrl maps the three known type keys to paths under
 * UrlConfig.unionBaseUrl. checkEligibility sends the request with selector 0 and an empty body, as
 * the other read calls in this package do. Its anonymous HttpCallback parses the reply and
 * forwards the body's own code, or sends an HTTP error to onFailure with code 0. Nothing is kept
 * between calls.
 */
package com.example.laborunion.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.publictools.utils.Logger;
import com.example.laborunion.api.LaborHttpClient;
import com.example.laborunion.api.UrlConfig;
import com.example.laborunion.model.ApplyEligibilityChecker;
import com.example.laborunion.presenter.ErrorCallback;

public class ApplyEligibilityCheckerImpl implements ApplyEligibilityChecker {

    @Override
    public void checkEligibility(final String applyType, final ErrorCallback callback) {
        String url = buildCheckUrl(applyType);
        // The url can never be null, because buildCheckUrl starts from an empty string. An unknown
        // type leaves it empty, so this return is the unknown-type path: no request is sent and
        // the caller's callback is never invoked.
        if(url == null || url.length() <= 0)return;
        LaborHttpClient.getInstance().requestWithJsonBody(0, url, null, "", this, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The client's success payload is cast to String, so a payload of any other type
                // throws ClassCastException before anything is logged.
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                Logger.getInstance().info("工会员工接口","验校是否申请 " + applyType + "   onSuccess" + data);
                // An empty body produces no callback. Otherwise the server's own code field is
                // forwarded through onResult, and a missing code reads as 0.
                if(data != null && data.length()>0){
                    // A body that is not a JSON object makes parseObject throw, and nothing here
                    // catches it, so in that case onResult is never reached.
                    JSONObject jsonObject = JSON.parseObject(data);
                    int code = jsonObject.getIntValue("code");
                    callback.onResult(code,data);
                }

            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().error("工会员工接口","验校是否申请 " + applyType + "   onError" + error.getMessage());
                callback.onFailure(0,error.getMessage());
            }
        });
    }

    /**
     * Maps gongzufang, yiliao and love to /house/pre, /medical/pre and /love/pre. Any other key
     * returns the empty string, and a null key makes the String switch throw NullPointerException.
     */
    private String buildCheckUrl(String applyType){
        String url = "";
        switch (applyType){
            case "gongzufang":
                url = UrlConfig.unionBaseUrl + "/house/pre";
                break;
            case "yiliao":
                url = UrlConfig.unionBaseUrl + "/medical/pre";
                break;
            case "love":
                url = UrlConfig.unionBaseUrl + "/love/pre";
                break;
        }
        return url;
    }
}
