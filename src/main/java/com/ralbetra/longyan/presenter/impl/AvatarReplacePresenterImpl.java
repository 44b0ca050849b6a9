/*
 * Uploads and looks up the user's avatar, turning JSON replies into an image URL for a
 * StringCallbackView. uploadAvatar sends the file with the stored token through ImageUploadManager
 * and posts every outcome onto the main handler. queryAvatar asks the avatar endpoint through
 * HttpUtils and calls the view directly. Both paths parse with parseBean into AvatarBean and
 * report dataMap.avatarImg on success. Otherwise they pass the raw response or the error text to
 * onFailure.
 */
package com.ralbetra.longyan.presenter.impl;

import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.RequestCallback;
import com.ralbetra.longyan.framework.http.HttpConstants;
import com.ralbetra.longyan.presenter.AvatarPresenter;
import com.ralbetra.longyan.view.StringCallbackView;
import com.ralbetra.publictools.utils.MainHandler;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.upload.ImageUploadManager;
import com.ralbetra.publictools.utils.upload.UploadCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.Serializable;

public class AvatarReplacePresenterImpl implements AvatarPresenter {
    private StringCallbackView view;

    public AvatarReplacePresenterImpl(StringCallbackView view) {
        this.view = view;
    }

    @Override
    public void uploadAvatar(String path) {
        // Without a stored token, an empty string is passed to the uploader.
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");

        ImageUploadManager.getInstance().upload(path, "file", token, ApiConstants.UPDATE_AVATAR, new UploadCallback() {
            @Override
            public void getUrlSuccess(final String response) {
                // Both upload callbacks post to the main handler before touching the view.
                MainHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            AvatarBean bean = parseBean(response);
                            // Success needs a parsed bean, a data map and ok set to true, and then
                            // a code equal to SUCCESS_CODE or 0. Any other combination, including
                            // malformed JSON, falls through to onFailure with the raw response.
                            if (bean != null && bean.dataMap != null && bean.ok) {
                                if (bean.code == HttpConstants.SUCCESS_CODE || bean.code == 0) {
                                    view.onSuccess(bean.dataMap.avatarImg);
                                    return;
                                }
                            }
                        }

                        view.onFailure(response);
                    }
                });
            }

            @Override
            public void getUrlFailed(final String response) {
                MainHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        view.onFailure(response);
                    }
                });
            }
        });
    }

    @Override
    public void queryAvatar() {
        HttpUtils.getInstance().requestUrl(ApiConstants.QUERY_AVATAR, null, null, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    AvatarBean bean = parseBean(response);
                    // Unlike the upload path, the reply's code is not checked here: ok and a data
                    // map are enough.
                    if (bean != null && bean.dataMap != null && bean.ok) {
                        view.onSuccess(bean.dataMap.avatarImg);
                        return;
                    }
                }

                view.onFailure(response);
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // A null throwable yields an empty failure message instead of a
                // NullPointerException.
                String response = e == null ? "" : e.getMessage();
                view.onFailure(response);
            }
        });
    }

    /**
     * Returns null instead of throwing when the text is not valid JSON for AvatarBean, so callers
     * treat it as a failure.
     */
    private static AvatarBean parseBean(String response) {
        try {
            return new Gson().fromJson(response, AvatarBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Shape of the server reply: code, message, an ok flag and a dataMap carrying avatarImg. Field
     * names must match the JSON keys for Gson to fill them.
     */
    public static class AvatarBean implements Serializable {
        public int code;
        public String message;
        public boolean ok;
        public AvatarUrl dataMap;

        public static class AvatarUrl implements Serializable {
            public String avatarImg;
        }

        @Override
        public String toString() {
            // Serializes back to JSON, so printed beans show the same shape as the reply.
            return new Gson().toJson(this);
        }
    }
}
