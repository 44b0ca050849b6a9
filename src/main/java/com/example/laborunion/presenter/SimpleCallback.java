package com.example.laborunion.presenter;

/**
 * Same shape as LoadCallback: a load for one user plus releasing the view.
 */
public interface SimpleCallback {
    void load(String userId);

    void detach();
}
