package com.ralbetra.longyan.view;

/**
 * A paged screen: results and errors by request code, and the state change of one tab item.
 */
public interface PageStateView {

    void onResult(int requestCode, Object result);

    void showError(int requestCode, String message);

    void updateTabState(int type, boolean success, int id, int state);
}
