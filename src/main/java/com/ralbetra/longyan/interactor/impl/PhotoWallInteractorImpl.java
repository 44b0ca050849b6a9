/*
 * Talks to the photo-wall endpoints: it loads the wall, sends a like or collect action, and lists
 * the photos a user has collected or liked. Each method sends one request through the HttpUtils
 * singleton and parses the text reply in its callback. It calls onItemChanged only when the
 * reply's code equals HttpConstants.SUCCESS_CODE. Otherwise it calls onItemFailed with the
 * server's msg, the parse-failure text or the HTTP error message. Task codes 103 to 106 both
 * choose the endpoint and come back as the callback id, so one listener can tell the actions
 * apart. No fields are kept, so calls are independent.
 */
package com.ralbetra.longyan.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.bean.photowall.PhotoWallImgBean;
import com.ralbetra.longyan.bean.photowall.PhotoWallListBean;
import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpResult;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.HttpConstants;
import com.ralbetra.longyan.interactor.PhotoWallInteractor;
import com.ralbetra.publictools.utils.JsonUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class PhotoWallInteractorImpl implements PhotoWallInteractor {
    @Override
    public void loadPhotoWall(final int requestId, Map<String, Object> params, final ItemUpdateCallback<PhotoWallListBean> callback) {
        // The caller's params are sent as given. requestId is not passed to HttpUtils and is only
        // echoed back in the callback.
        String url = ApiConstants.PHOTO_WALL_GET_PHOTO;
        HttpUtils.getInstance().request(0, url, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handlePhotoWallResult((String) response);
            }

            private void handlePhotoWallResult(String response) {
                System.out.println("PhotoWallInteractorImpl line31   网络获取照片墙 onsuccess" + response);
                // Gson returns null for an empty body, and that case is reported as the
                // parse-failure text instead of reaching the code check.
                PhotoWallListBean photoWallListBean = new Gson().fromJson(response, PhotoWallListBean.class);
                if (photoWallListBean == null) {
                    callback.onItemFailed(requestId, "解析异常");
                    return;
                }
                // On success only the data part of the bean goes to the listener; on any other
                // code the server's msg is passed on.
                if (photoWallListBean.getCode() == HttpConstants.SUCCESS_CODE) {
                    callback.onItemChanged(requestId, photoWallListBean.getData());
                } else {
                    callback.onItemFailed(requestId, photoWallListBean.getMsg());

                }
            }

            @Override
            public void onError(HttpError error) {
                callback.onItemFailed(requestId, error.getMessage());
                System.out.println("PhotoWallInteractorImpl line42 网络获取照片墙 onerror" + error.getMessage());
            }
        });
    }

    //点赞 or 收藏

    @Override
    public void uploadPhoto(final int taskCode, JSONObject params, final ItemUpdateCallback<HttpResult<Boolean>> callback) {
        // Task code 103 selects the hit-like endpoint and 104 the collect endpoint. The same code
        // is also the request id given to postJson and the id in every callback.
        String url = "";
        switch (taskCode) {
            case 103:
                url = ApiConstants.PHOTO_WALL_HIT_LIKE;
                break;
            case 104:
                url = ApiConstants.PHOTO_WALL_HIT_COLLECT;
                break;
        }
        // The JSONObject is posted as its JSON text, so params holding id 5 are sent as the body
        // {"id":5}.
        HttpUtils.getInstance().postJson(url, params.toString(), taskCode, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleHitResult((String) response);
            }

            private void handleHitResult(String response) {
                System.out.println("PhotoWallInteractorImpl line63   照片墙点赞 onsuccess" + response);
                // HttpResult is parsed as a raw type, so the Boolean data is not checked. On
                // success the whole result object, not just its data, goes to the listener.
                HttpResult result = new Gson().fromJson(response, HttpResult.class);
                if (result == null) {
                    callback.onItemFailed(taskCode, "解析异常");
                    return;
                }
                if (result.getCode() == HttpConstants.SUCCESS_CODE) {
                    callback.onItemChanged(taskCode, result);
                } else {
                    callback.onItemFailed(taskCode, result.getMsg());

                }
            }

            @Override
            public void onError(HttpError error) {
                callback.onItemFailed(taskCode, error.getMessage());
                System.out.println("PhotoWallInteractorImpl line75 照片墙点赞  onerror" + error.getMessage());
            }
        });
    }

    //获取我的收藏 or 我的点赞

    @Override
    public void loadPhotoList(final int taskCode, Map<String, Object> params, final ItemUpdateCallback<List<PhotoWallImgBean>> callback) {
        String url = "";
        // Task code 105 selects the my-collection endpoint and 106 the my-likes endpoint; the code
        // is also the id in every callback.
        switch (taskCode) {
            case 105:
                url = ApiConstants.PHOTO_WALL_GET_MYCOLLECTION;
                break;
            case 106:
                url = ApiConstants.PHOTO_WALL_GET_MYHITLIKE;
                break;
        }
        HttpUtils.getInstance().request(0, url, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleListResult((String) response);
            }

            private void handleListResult(String response) {
                System.out.println("PhotoWallInteractorImpl line115   网络获取我的收藏or我的点赞 onsuccess" + response);

                // Parsed with fastjson because the list sits under the dataMap key. A reply such
                // as {"code":...,"dataMap":[{...},{...}]} gives two PhotoWallImgBean items.
                JSONObject jsonObj = JSON.parseObject(response);


                // A missing dataMap is reported as a parse failure before the code is checked, so
                // an error reply without dataMap shows the parse-failure text rather than its msg.
                List<PhotoWallImgBean> imgBeanList = jsonObj.getJSONArray("dataMap") == null ? null : JsonUtils.listFromJson(jsonObj.getJSONArray("dataMap").toJSONString(), PhotoWallImgBean.class);

                if (imgBeanList == null) {
                    callback.onItemFailed(taskCode, "解析异常");
                    return;
                }
                // imgBeanList is already known to be non-null here, so only the code decides
                // between success and the server's msg.
                if (jsonObj.getInteger("code") == HttpConstants.SUCCESS_CODE && imgBeanList != null) {
                    callback.onItemChanged(taskCode, imgBeanList);
                } else {
                    callback.onItemFailed(taskCode, jsonObj.getString("msg"));
                }
            }

            @Override
            public void onError(HttpError error) {
                callback.onItemFailed(taskCode, error.getMessage());
                System.out.println("PhotoWallInteractorImpl line131 网络获取我的收藏or我的点赞 onerror" + error.getMessage());
            }
        });
    }

}
