package com.ralbetra.publictools.utils.download;

import org.xutils.common.Callback;

/**
 * Callbacks of a download, all on the main thread; override the ones needed. onFinished comes
 * last, after onSuccess or onError.
 */
public class DownloadCallback<T> implements Callback.CommonCallback<T> {

    public void onSuccess(T result) {
    }

    public void onError(Throwable error, boolean isOnCallback) {
    }

    public void onFinished() {
    }

    public void onCancelled(CancelledException cex) {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }
}
