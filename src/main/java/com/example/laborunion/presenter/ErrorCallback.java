package com.example.laborunion.presenter;

/**
 * Result hooks a model calls; onResult and onFailure carry a code, onMessage only text.
 */
public interface ErrorCallback {
    void onResult(int code, String body);
    void onFailure(int code, String message);
    void onMessage(String message);

}
