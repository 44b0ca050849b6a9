package com.ralbetra.longyan.view.base;

import com.ralbetra.longyan.framework.base.LoadingView;

/**
 * A loading view that also receives the text result of a request.
 */
public interface MessageView extends LoadingView {

    void onMessage(String message);
}
