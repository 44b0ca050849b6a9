package com.ralbetra.longyan.view.base;

import com.ralbetra.longyan.framework.base.LoadingView;

/**
 * A loading view that receives each result tagged with its request code.
 */
public interface ResultView extends LoadingView {

    void onResult(int requestCode, Object result);
}
