/*
 * Reports a request's outcome by request code, or an exception's error text.
 */
package com.ralbetra.longyan.presenter;

public interface ResultCallback {
    void onSuccess(int requestCode, String msg);

    void onError(int requestCode, String msg);

    void onException(String errorInfo);
}
