package com.ralbetra.longyan.view.base;

/**
 * Receives the results that a presenter routes to its error listener.
 */
public interface ErrorView {

    void onError(int requestCode, String message);
}
