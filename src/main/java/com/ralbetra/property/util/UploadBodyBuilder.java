/*
 * Builds OkHttp multipart parts for an upload: each map entry as a plain form field, then each
 * path as a "file" part with its base name and an octet-stream type.
 */
package com.ralbetra.property.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传的 multipart 内容：表单字段与文件（字段名 file）
 */
public class UploadBodyBuilder {

    public static List<MultipartBody.Part> build(Map<String, String> params, List<String> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            parts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue()));
        }
        for (String path : files) {
            File file = new File(path);
            // All files share the field name "file", so several paths give repeated parts.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        return parts;
    }
}
