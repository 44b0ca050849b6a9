/*
 * Generic listener for a request outcome: parsed data or an HttpError, each with a type int.
 */
package com.ralbetra.newdevelop.api;

import com.ralbetra.longyan.framework.http.HttpError;

public interface ResultCallback<T> {

    void onSuccess(int type, T data);

    void onError(int type, HttpError error);
}
