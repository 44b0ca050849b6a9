/*
 * Loads feedback categories and submits feedback through JSON POSTs. loadFeedbackTypes answers at
 * once from the list cached in preferences, or from a built-in default when nothing is cached. It
 * answers a second time only when the server returns a fresh list, which then replaces the cache.
 * submitFeedback sends the caller's JSON and reports either success with a fixed string or failure
 * with the server's msg.
 */
package com.ralbetra.longyan.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ralbetra.longyan.bean.FeedBackTypeBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.HttpConstants;
import com.ralbetra.longyan.interactor.FeedBackInteractor;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;

import java.util.List;

public class FeedBackInteractorImpl implements FeedBackInteractor {

    private static final String TAG = "FeedBackInteractorImpl";

    /**
     * Preference key that holds the last server-provided type list as a JSON array string.
     */
    private static final String CACHE_KEY = "feedback";


    /**
     * Fallback JSON array of feedback types, used only when the cache key has no stored value. It
     * is parsed with the same TypeReference as the server data.
     */
    private String DEFAULT_TYPES_JSON = "[{\"id\":1,\"name\":\"功能建议\",\"code\":\"gnjy\",\"createDate\":1540261064000,\"createUser\":null,\"updateDate\":1540261064000,\"updateUser\":null,\"isUse\":1,\"sort\":1},{\"id\":2,\"name\":\"体验相关\",\"code\":\"tyxg\",\"createDate\":1540261064000,\"createUser\":null,\"updateDate\":1540261064000,\"updateUser\":null,\"isUse\":1,\"sort\":2},{\"id\":3,\"name\":\"其他\",\"code\":\"qt\",\"createDate\":1540261064000,\"createUser\":null,\"updateDate\":1540261064000,\"updateUser\":null,\"isUse\":1,\"sort\":3}]";

    @Override
    public void loadFeedbackTypes(final int requestCode, final ItemUpdateCallback<List<FeedBackTypeBean>> callback) {
        String json = PreferenceHelper.getInstance()
                .getString(CACHE_KEY, DEFAULT_TYPES_JSON);
        // The callback fires synchronously, before the request is sent, so the caller has a list
        // of types even when the network fails.
        List<FeedBackTypeBean> cache = JSON.parseObject(json, new TypeReference<List<FeedBackTypeBean>>(){});
        callback.onItemChanged(requestCode, cache);

        // An empty JSON object is sent as the request body.
        HttpUtils.getInstance().postJson(ApiConstants.FEEDBACK_TYPE, "{}", requestCode, new HttpCallback() {
            @Override
            public void onSuccess(Object res) {
                handleResponse((String) res);
            }

            @Override
            public void onError(HttpError error) {
                // Errors are only logged, and the caller keeps the cached or default list it
                // already received.
                Logger.getInstance().error(TAG, error.getMessage());
            }

            public void handleResponse(String json) {
                Logger.getInstance().info("getFeedBackType", json);
                JSONObject jsonObject = JSON.parseObject(json);
                // getInteger returns an Integer, so a reply without a code fails when it is
                // unboxed to int.
                int code = jsonObject.getInteger("code");
                if(code == HttpConstants.SUCCESS_CODE){
                    JSONArray json_datum = jsonObject.getJSONArray("dataMap");
                    // dataMap must be an array; it is read only once code is 200.
                    List<FeedBackTypeBean> datum = JSON.parseObject(json_datum.toJSONString(), new TypeReference<List<FeedBackTypeBean>>(){});
                    callback.onItemChanged(requestCode, datum);
                    // The cache is written after the callback and stores the array exactly as
                    // received, so the next call starts from it.
                    PreferenceHelper.getInstance().setString(CACHE_KEY, json_datum.toJSONString());
                } else {
                    Logger.getInstance().info(TAG, jsonObject.getString("msg"));
                }
            }
        });
    }

    @Override
    public void submitFeedback(final int requestCode, JSONObject feedback, final ItemUpdateCallback callback) {
        // feedback must be non-null, because its toString() is the request body.
        HttpUtils.getInstance().postJson(ApiConstants.FEEDBACK_SUBMIT, feedback.toString(), requestCode, new HttpCallback() {
            @Override
            public void onSuccess(Object res) {
                handleResponse((String) res);
            }

            @Override
            public void onError(HttpError error) {
                // Transport errors arrive as onItemRemoved, while server-side rejections below
                // arrive as onItemFailed, so the caller has to handle both.
                callback.onItemRemoved(requestCode, error.getMessage());
            }

            public void handleResponse(String json) {
                Logger.getInstance().info("postFeedBack", json);
                JSONObject jsonObject = JSON.parseObject(json);
                int code = jsonObject.getInteger("code");
                if(code == HttpConstants.SUCCESS_CODE){
                    callback.onItemChanged(requestCode, "success");
                } else {
                    callback.onItemFailed(requestCode, jsonObject.getString("msg"));
                }
            }
        });
    }
}
