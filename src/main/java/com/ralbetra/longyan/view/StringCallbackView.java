package com.ralbetra.longyan.view;

/**
 * Receives a text result or the failure text.
 */
public interface StringCallbackView {

    void onSuccess(String result);

    void onFailure(String message);
}
