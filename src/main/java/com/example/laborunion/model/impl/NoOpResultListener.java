/*
 * Implements ResultListener with a loadData that does nothing, so the callback passed in is never
 * invoked.
 */
package com.example.laborunion.model.impl;

import com.example.laborunion.model.ResultListener;
import com.example.laborunion.presenter.ErrorCallback;

public class NoOpResultListener implements ResultListener {

    @Override
    public void loadData(ErrorCallback callback) {
        // 空实现
    }
}
