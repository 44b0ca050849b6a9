/*
 * Contract for HTTP requests that carry a platform type; its two constants name the parameter keys
 * implementations put into each request.
 */
package com.ralbetra.longyan.api;

import com.ralbetra.longyan.framework.http.RequestCallback;

/**
 * 类说明：
 * 带有平台和客户端版本的HTTP请求
 */

public interface PlatformRequestService {
    String PLATFORM_TYPE_KEY = "platformType";
    String CLIENT_VERSION_KEY = "clientVersion";

    void requestWithPlatform(String url, String platformType, RequestCallback callback);

    void requestCached(String url, String platformType, RequestCallback callback);
}
