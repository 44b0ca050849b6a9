/*
 * Bridges a web page request to ImageUploadManager: it reads uploadURL, name and localURL from a
 * JSON string and uploads the file with the stored TOKEN while a loading dialog shows. It answers
 * the page by handing a javascript:_app_callback(...) string to the caller's UrlLoader, with code
 * ok, upload_error or parameter_error.
 */
package com.ralbetra.publictools.utils.upload;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片上传
 */
public class ImageUploader {

    /**
     * Overwritten by each call; callbacks use the final copy localPath, so a later call cannot
     * change what an earlier upload reports.
     */
    private String localUrl;

    public void uploadImage(String jsonStr, Activity mContext, final String callbackId, final UrlLoader loader) {
        // 首先要获取TOKEN,参数包括 上传的地址 和 文件名,和文件在本地的URL路径

        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        JSONObject stringEntityStr = JSONObject.parseObject(jsonStr);
        String uploadUrl = (String) stringEntityStr.get("uploadURL");
        String name = (String) stringEntityStr.get("name");
        localUrl = (String) stringEntityStr.get("localURL");
        // Any key missing or empty answers parameter_error with no dialog and no network call.
        if (uploadUrl == null || uploadUrl.length() == 0 || name == null || name.length() == 0
                || localUrl == null || localUrl.length() == 0) {
            notifyJs(callbackId, "parameter_error", "", localUrl, loader);
        } else {
            File localFile = new File(localUrl);
            final String localPath = localUrl;
            if (localFile.exists()) {
                // Both callbacks dismiss the dialog, so it closes however the upload ends.
                LoadingDialog2.show(mContext, true, "图片上传中...", true);
                ImageUploadManager.getInstance().upload(localUrl, name, token, uploadUrl, new UploadCallback() {
                    @Override
                    public void getUrlSuccess(String url) {
                        // 上传成功; 三个步骤: 1.压缩图片 2.上传 3.回传给H5
                        System.out.println("downpic url=" + url);
                        notifyJs(callbackId, "ok", url, localPath, loader);
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void getUrlFailed(String errorMessage) {
                        notifyJs(callbackId, "upload_error", errorMessage, localPath, loader);
                        LoadingDialog2.dismiss();
                    }
                });
            } else {
                ToastHelper.getInstance().showProgressWithContext(mContext, "本地图片不存在！");
                notifyJs(callbackId, "parameter_error", "", localPath, loader);
            }
        }
    }

    public interface UrlLoader {
        void loadUrl(String jsStr);
    }

    /**
     * An empty string or a plain error message does not parse as a JSON object and becomes {}, so
     * for upload_error the page gets an empty resp and only the code.
     */
    private void notifyJs(String callbackId, String code, String resp, String localUr, UrlLoader loader) {
        // 此处的resp是json字符串, 需要转成json对象 再回传
        JsonObject respObject;
        JsonParser parser;
        try {
            parser = new JsonParser();
            respObject = parser.parse(resp).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            parser = new JsonParser();
            respObject = parser.parse("{}").getAsJsonObject();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("resp", respObject);
        map.put("code", code);
        map.put("localURL", localUr);
        map.put("source", "");
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String param = gson.toJson(map);
        // param is JSON-encoded a second time so it arrives as an escaped JS string literal;
        // callbackId is quoted the same way, and a null id becomes the string null.
        loader.loadUrl("javascript:_app_callback(" + gson.toJson(String.valueOf(callbackId)) + "," + gson.toJson(param) + ")");
    }
}
