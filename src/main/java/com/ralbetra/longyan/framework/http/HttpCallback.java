/*
 * Request result callback that receives either the decoded data or an HttpError.
 */
package com.ralbetra.longyan.framework.http;

public interface HttpCallback<T> {
	//请求成功
    void onSuccess(T data);
    //请求失败
    void onError(HttpError error);
}
