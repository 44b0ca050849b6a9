package com.ralbetra.longyan.view;

/**
 * Loading state and the result of a request by code: the response text, or the error text.
 */
public interface LoadStateView {

    void showLoading();

    void hideLoading();

    void showError(int code, String message);

    void showSuccess(int code, String result);
}
