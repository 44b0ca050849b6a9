/*
 * Declares a single asynchronous data load reported through an ErrorCallback.
 */
package com.example.laborunion.model;

import com.example.laborunion.presenter.ErrorCallback;

public interface ResultListener {
    void loadData(ErrorCallback callback);
}
