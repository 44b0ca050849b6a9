package com.example.laborunion.presenter;

/**
 * Same shape as LoadCallback: a load for one application type plus releasing the view.
 */
public interface SimpleCallback {
    void load(String applyType);

    void detach();
}
