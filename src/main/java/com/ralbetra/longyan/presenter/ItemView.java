package com.ralbetra.longyan.presenter;

import com.ralbetra.longyan.presenter.base.LifecycleView;

/**
 * View callbacks for the load and submit phases, each tagged with its requestCode.
 */
public interface ItemView extends LifecycleView {
    void onLoadSuccess(int requestCode);
    void onLoadFailed(int requestCode);
    void onSubmitted(int requestCode);
    void onSubmitFailed(int requestCode);
    
    void onLoadStarted(int requestCode);
    void onLoadFinished(int requestCode);
}
