package com.example.laborunion.presenter;

/**
 * Contract for presenters that load data for one application type and can release their view.
 */
public interface LoadCallback {
    void load(String applyType);
    void detach();
}
