/*
 * Hooks for an action's start, its code-and-message result, and its end.
 */
package com.calvonor.middlelib.frame.view;

public interface ActionCallback {
    void onStart();

    void onResult(String code, String message);

    void onFinish();
}
