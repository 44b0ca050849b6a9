/*
 * Drives the download, submit and update round trips for the type keys gongzufang, yiliao and
 * love, which map to the /house, /medical and /love endpoint groups under UrlConfig.unionBaseUrl.
 * Each public method turns the form type into a URL with its own builder (/apply, /commit or
 * /update), sends the request through the shared LaborHttpClient, and relays the raw response body
 * without parsing it. Download uses selector 0 with an empty body. Submit and update use selector
 * 1 and send the caller's JSONObject, serialized, as the body. The class holds no state, so the
 * operations can be called in any order.
 */
package com.example.laborunion.model.impl;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.publictools.utils.Logger;
import com.example.laborunion.api.LaborHttpClient;
import com.example.laborunion.api.UrlConfig;
import com.example.laborunion.model.FormService;
import com.example.laborunion.presenter.ErrorCallback;

/**
 * Success always reaches onResult with a per-operation code: 100 for download, 200 for submit, 300
 * for update. A shared callback can tell them apart by that code. Failures always reach onFailure
 * with code 0 and the error message.
 */
public class FormServiceImpl implements FormService {
    @Override
    public void downloadForm(String formType, String params, final ErrorCallback callback) {
        String downUrl = buildDownloadUrl(formType);
        LaborHttpClient.getInstance().requestWithJsonBody(0, downUrl, null, "", System.currentTimeMillis(), new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                Logger.getInstance().info("工会员工接口" ,"表单下载   onSuccess" + data);
                // The body is passed on unparsed, so the 100 only marks which operation succeeded.
                // It is not the server's status.
                callback.onResult(100, data);
            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().error("工会员工接口" ,"表单下载   onError" + error.getMessage());
                callback.onFailure(0,error.getMessage());
            }
        });
    }

    @Override
    public void submitForm(String formType, JSONObject objectRequest, final ErrorCallback callback) {
        String submitUrl = buildSubmitUrl(formType);
        // objectRequest is serialized before the request is sent, so a null request throws
        // NullPointerException here and neither callback method runs.
        LaborHttpClient.getInstance().requestWithJsonBody(1, submitUrl, null, objectRequest.toJSONString(), this, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                Logger.getInstance().info("工会员工接口" ,"表单提交   onSuccess" + data);
                callback.onResult(200, data);
            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().error("工会员工接口" ,"表单提交   onError" + error.getMessage());
                callback.onFailure(0,error.getMessage());
            }
        });
    }

    @Override
    public void updateForm(String formType, JSONObject objectRequest, final ErrorCallback callback) {
        String submitUrl = buildUpdateUrl(formType);
        // This has the same shape as submitForm. Only the /update URL and the success code 300
        // differ, so a change to the request format usually has to be made in both places.
        LaborHttpClient.getInstance().requestWithJsonBody(1, submitUrl, null, objectRequest.toJSONString(), this, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                Logger.getInstance().info("工会员工接口" ,"表单更新   onSuccess" + data);
                callback.onResult(300, data);
            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().error("工会员工接口" ,"表单更新   onError" + error.getMessage());
                callback.onFailure(0,error.getMessage());
            }
        });
    }

    /**
     * An unmatched formType is returned unchanged and used as the URL, and a null formType throws
     * NullPointerException at the switch. The other two builders follow the same rule.
     */
    private String buildSubmitUrl(String formType){
        String url = formType;
        switch (formType){
            case "gongzufang":
                url = UrlConfig.unionBaseUrl + "/house/commit";
                break;
            case "yiliao":
                url = UrlConfig.unionBaseUrl + "/medical/commit";
                break;
            case "love":
                url = UrlConfig.unionBaseUrl + "/love/commit";
                break;
        }
        return url;
    }

    /**
     * Maps the three type keys to their /update paths.
     */
    private String buildUpdateUrl(String formType){
        String url = formType;
        switch (formType){
            case "gongzufang":
                url = UrlConfig.unionBaseUrl + "/house/update";
                break;
            case "yiliao":
                url = UrlConfig.unionBaseUrl + "/medical/update";
                break;
            case "love":
                url = UrlConfig.unionBaseUrl + "/love/update";
                break;
        }
        return url;
    }

    /**
     * Maps the three type keys to their /apply paths, used for the form download.
     */
    private String buildDownloadUrl(String formType){
        String url = formType;
        switch (formType){
            case "gongzufang":
                url = UrlConfig.unionBaseUrl + "/house/apply";
                break;
            case "yiliao":
                url = UrlConfig.unionBaseUrl + "/medical/apply";
                break;
            case "love":
                url = UrlConfig.unionBaseUrl + "/love/apply";
                break;
        }
        return url;
    }
}
