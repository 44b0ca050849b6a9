/*
 * Receives either a parsed result or an HttpError, tagged with the caller's request code.
 */
package com.ralbetra.efficacy.common;

import com.ralbetra.longyan.framework.http.HttpError;

public interface ResultCallback<T> {

    void onSuccess(int requestCode, T data);
    void onError(int requestCode, HttpError error);
}
