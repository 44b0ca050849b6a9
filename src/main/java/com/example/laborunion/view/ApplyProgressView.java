/*
 * Callbacks through which a screen receives progress messages and raw progress JSON.
 */
package com.example.laborunion.view;

import com.ralbetra.longyan.framework.base.LoadingView;

public interface ApplyProgressView extends LoadingView {

    void showMessage(String message);

    void onProgressLoaded(int code,String progressJson);
}
