package com.ralbetra.publictools.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.publictools.config.AppConfig;

import java.io.File;

/**
 * A page's image_picker call: opens the camera (ability "camera"; the photo is written to
 * AppConfig.IMAGE_DIR + filename + ".jpg", or the call's id + ".jpg") with request code 4, or the
 * gallery with request code 5. The host's onActivityResult answers the page.
 */
public class ImagePickerBridge {
    public static final int REQUEST_CAMERA = 4;
    public static final int REQUEST_GALLERY = 5;

    public void pickImage(String param, Activity activity, WebView webView, String callbackId) {
        JSONObject json = JSONObject.parseObject(param);
        String fileName = json == null ? null : json.getString("filename");
        if (fileName == null || fileName.length() == 0) {
            fileName = callbackId;
        }
        if (json != null && "camera".equals(json.getString("ability"))) {
            File file = new File(AppConfig.IMAGE_DIR + fileName + ".jpg");
            file.getParentFile().mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        }
    }
}
