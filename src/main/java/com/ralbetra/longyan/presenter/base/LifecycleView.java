/*
 * Start and stop hooks shared by the view and presenter contracts built on it.
 */
package com.ralbetra.longyan.presenter.base;

public interface LifecycleView {
    void onStart();
    void onStop();
}
