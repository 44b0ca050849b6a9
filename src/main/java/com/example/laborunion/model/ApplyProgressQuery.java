/*
 * Declares an asynchronous progress lookup keyed by an application type string.
 */
package com.example.laborunion.model;

import com.example.laborunion.presenter.ErrorCallback;

public interface ApplyProgressQuery {
    void queryProgress(String applyType, ErrorCallback callback);
}
