/*
 * xUtils progress callback with every method left empty, so a subclass overrides only the events
 * it needs. The context and dialog flag are stored but not used in this class. onFailure is an
 * extra hook outside the xUtils interface and is not called here.
 */
package com.ralbetra.longyan.framework.http;

import android.content.Context;

import org.xutils.common.Callback;

public class RequestCallback<T> implements Callback.ProgressCallback<T> {
    private Context context;
    private Boolean dialog;

    public RequestCallback() {
    }

    public RequestCallback(Context context, Boolean dialog) {
        this.context = context;
        this.dialog = dialog;
    }


    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onSuccess(T result) {

    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    public void onFailure(String errCode, String errMsg) {

    }

}
