package com.ralbetra.longyan.callback.base;

/**
 * Result of a JSON interactor request: the data, an error, or a warning.
 */
public interface DataCallback<T> {

    void onDataLoaded(T data);

    void onDataError(String message);

    void onDataWarning(String message);
}
