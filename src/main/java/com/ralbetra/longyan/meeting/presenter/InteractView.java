/*
 * View contract adding a typed result callback to LoadingView's loading and error methods.
 */
package com.ralbetra.longyan.meeting.presenter;

import com.ralbetra.longyan.framework.base.LoadingView;

public interface InteractView extends LoadingView {
    void showResult(int type, String data);

}
