/*
 * Result and failure callbacks, each echoing the caller's int request code.
 */
package com.ralbetra.newdevelop.callback;

public interface ListCallback<T> {
    void onData(T t, int code);
    void onFail(String message, int code);
}
