package com.example.laborunion.presenter;

/**
 * Contract for presenters that load data for one user and can release their view.
 */
public interface LoadCallback {
    void load(String userId);
    void detach();
}
