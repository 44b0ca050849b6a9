/*
 * Wraps five home and user-area server calls behind StringInteractor. Each call sends one request
 * through the shared HttpUtils singleton and turns the reply into a String for an
 * ItemUpdateCallback. Every call logs the reply or error under TAG and reports back under the
 * caller's requestId: onItemChanged on success, onItemFailed with the error message on failure.
 * The calls differ in endpoint and in how the reply is shaped. The JSON-posted share request
 * unwraps the data part, the download link arrives as a parsed JSONObject and is serialized again,
 * and the rest forward the raw body. No state is kept between calls, so they may be issued in any
 * order.
 */
package com.ralbetra.longyan.interactor.impl;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.longyan.interactor.StringInteractor;
import com.ralbetra.publictools.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class HomeUserInteractorImpl implements StringInteractor {
    private static final String TAG = "HomeUserInteractorImpl";

    public HomeUserInteractorImpl() {
    }

    @Override
    public void loadShareUrl(final int requestId, final ItemUpdateCallback<String> callback) {
        // Posts an empty JSON object as the body. The requestId goes to HttpUtils and is also
        // echoed back in both callback methods.
        HttpUtils.getInstance().postJson(ApiConstants.HOME_USER_SHARE, "{}", requestId, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // The cast expects the success value to be a String; any other type would throw
                // ClassCastException inside the callback.
                handleShareResult((String) response);
            }

            private void handleShareResult(String response) {
                Logger.getInstance().info(TAG, response);
                // JsonResponse wraps the raw text, and only its data part reaches the listener,
                // while the other loaders in this class pass the whole reply.
                JsonResponse res = new JsonResponse(response);
                callback.onItemChanged(requestId, res.getData());
            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().info(TAG, error.getMessage());
                callback.onItemFailed(requestId, error.getMessage());
            }
        });
    }

    @Override
    public void loadVersion(final int requestId, final ItemUpdateCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        // The only query parameter fixes the platform type to android; the reply body is forwarded
        // unchanged.
        params.put("platformType","android");
        // Unlike the other request calls here, this one passes requestId rather than this as the
        // fourth argument.
        HttpUtils.getInstance().request(1, ApiConstants.URL_GET_VERSION, params,requestId, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleVersionResult((String) response);
            }

            private void handleVersionResult(String response) {
                Logger.getInstance().info(TAG, response);
                callback.onItemChanged(requestId, response);
            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().info(TAG, error.getMessage());
                callback.onItemFailed(requestId, error.getMessage());
            }
        });
    }

    @Override
    public void accept(Object s) {

    }

    @Override
    public void loadAvatar(final int requestId, final ItemUpdateCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("", "");
        HttpUtils.getInstance().request(1, ApiConstants.QUERY_AVATAR, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleAvatarResult((String) response);
            }

            private void handleAvatarResult(String response) {
                Logger.getInstance().info(TAG, response);
                callback.onItemChanged(requestId, response);

            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().info(TAG, error.getMessage());
                callback.onItemFailed(requestId, error.getMessage());
            }
        });
    }

    @Override
    public void loadDownloadLink(final int requestId, final ItemUpdateCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("", "");
        // requestJsonResult delivers a fastjson JSONObject instead of text, so the handler turns
        // it back into JSON text with toJSONString before giving it to the String callback; a
        // reply parsed to {"a":1} reaches the listener as the text {"a":1}.
        HttpUtils.getInstance().requestJsonResult(1, ApiConstants.LONGYAN_DOWNLOAD, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleLinkResult((JSONObject) response);
            }

            private void handleLinkResult(JSONObject json) {
                Logger.getInstance().info(TAG, json);
                callback.onItemChanged(requestId, json.toJSONString());
            }

            @Override
            public void onError(HttpError error) {
                // Logs the HttpError object itself, while the other error paths log only its
                // message.
                Logger.getInstance().info(TAG, error);
                callback.onItemFailed(requestId, error.getMessage());
            }
        });
    }

    @Override
    public void loadPersonInfo(final int requestId, final ItemUpdateCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("", "");
        // The person-info reply is forwarded as raw text, so the listener parses it.
        HttpUtils.getInstance().request(1, ApiConstants.PERSON_INFO, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handlePersonInfoResult((String) response);
            }

            private void handlePersonInfoResult(String response) {
                Logger.getInstance().info(TAG, response);
                callback.onItemChanged(requestId, response);

            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().info(TAG, error.getMessage());
                callback.onItemFailed(requestId, error.getMessage());
            }
        });
    }


}
