/*
 * Sends requests through the HttpUtils singleton, and each method builds a fresh ArrayMap of extra
 * parameters keyed by the PlatformRequestService constants. requestWithPlatform adds only the
 * platform type. requestWithClientInfo and requestWithParams also add the client version and
 * empCode; the first targets a plain URL and the second a prepared RequestParams. requestCached
 * builds no map and passes the URL and platform type straight to the static
 * HttpUtils.downloadFile.
 */
package com.ralbetra.longyan.api;

import android.support.v4.util.ArrayMap;

import com.ralbetra.longyan.framework.http.RequestCallback;
import com.ralbetra.longyan.framework.http.HttpUtils;

import org.xutils.http.RequestParams;

public class PassportApi implements PlatformRequestService {
    @Override
    public void requestWithPlatform(String url, String platformType, RequestCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put(PLATFORM_TYPE_KEY, platformType);
        HttpUtils.getInstance().requestUrlSimple(url, params, callback);
    }

    public void requestWithClientInfo(String url, String platformType, String clientVersion,String empCode ,RequestCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put(PLATFORM_TYPE_KEY, platformType);
        params.put(CLIENT_VERSION_KEY, clientVersion);
        // The empCode key is a literal rather than an interface constant, so renaming it means
        // changing it both here and in requestWithParams.
        params.put("empCode",empCode);
        HttpUtils.getInstance().requestUrlSimple(url, params, callback);
    }

    public void requestWithParams(RequestParams entity, String platformType, String clientVersion,String empCode, RequestCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put(PLATFORM_TYPE_KEY, platformType);
        params.put(CLIENT_VERSION_KEY, clientVersion);
        params.put("empCode",empCode);
        HttpUtils.getInstance().requestParamsSimple(entity, params, callback);
    }

    @Override
    public void requestCached(String url, String platformType, RequestCallback callback) {
        HttpUtils.downloadFile(url, platformType, true, false, callback);
    }
}
