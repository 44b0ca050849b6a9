package com.example.laborunion.presenter;

/**
 * Result hooks a model calls; onError and onFailure carry a code, onMessage only text.
 */
public interface ErrorCallback {
    void onError(int code, String message);
    void onFailure(int code, String message);
    void onMessage(String message);

}
