/*
 * Completion hooks for an operation that yields no data, only success or an error text.
 */
package com.example.laborunion.presenter;

public interface ListCallback {
    void onComplete();
    void onError(String error);
}
