/*
 * Downloads a URL to a local path through HttpUtils.downloadFile with fixed flag values, passing
 * results to the given callback.
 */
package com.ralbetra.longyan.utils;

import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.RequestCallback;

public class RequestUtils {

    public static void request(String url, String path, RequestCallback callback) {
        HttpUtils.downloadFile(url, path, true, false, callback);
    }
}
