/*
 * Fetches the progress record for one application type and passes the raw response text to an
 * ErrorCallback. buildProgressUrl picks the /process endpoint for the three known type keys, and
 * queryProgress sends the request with selector 0 and an empty body. The body is never parsed, so
 * any successful HTTP reply becomes onResult with the fixed code 200.
 */
package com.example.laborunion.model.impl;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.publictools.utils.Logger;
import com.example.laborunion.api.LaborHttpClient;
import com.example.laborunion.api.UrlConfig;
import com.example.laborunion.model.ApplyProgressQuery;
import com.example.laborunion.presenter.ErrorCallback;

public class ApplyProgressQueryImpl implements ApplyProgressQuery {

    @Override
    public void queryProgress(String applyType, final ErrorCallback callback) {
        // Success is passed to onResult with code 200 and the raw body; HTTP errors go to onFailure
        // with code 0.
        String url = buildProgressUrl(applyType);
        // There is no empty-URL guard here, unlike the eligibility check, because buildProgressUrl
        // never returns an empty string for a non-empty key; an unknown key is sent as the URL
        // itself.
        LaborHttpClient.getInstance().requestWithJsonBody(0, url, null, "", this, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                Logger.getInstance().info("工会员工接口","申请进度查询 onSuccess" + data);
                // The 200 is fixed whatever the body contains. Callers must read the server's own
                // code from data, whereas ApplyEligibilityCheckerImpl forwards that code directly.
                callback.onResult(200,data);
            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().error("工会员工接口","申请进度查询 onError" + error.getMessage());
                callback.onFailure(0,error.getMessage());
            }
        });

    }

    /**
     * The result starts as applyType, so an unmatched key passes through unchanged: for example,
     * "other" yields the URL "other". A null key throws NullPointerException at the switch.
     */
    private String buildProgressUrl(String applyType){
        String url = applyType;
        switch (applyType){
            case "gongzufang":
                url = UrlConfig.unionBaseUrl + "/house/process";
                break;
            case "yiliao":
                url = UrlConfig.unionBaseUrl + "/medical/process";
                break;
            case "love":
                url = UrlConfig.unionBaseUrl + "/love/process";
                break;
        }
        return url;
    }
}
