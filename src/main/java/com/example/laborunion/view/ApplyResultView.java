/*
 * View callbacks for showing an empty state or a text message.
 */
package com.example.laborunion.view;

import com.ralbetra.longyan.framework.base.LoadingView;

public interface ApplyResultView extends LoadingView {

    void showEmpty();

    void showMessage(String message);
}
