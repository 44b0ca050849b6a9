package com.ralbetra.longyan.callback.base;

/**
 * Result of one interactor request, tagged with the caller's request code.
 */
public interface ItemUpdateCallback<T> {

    void onItemChanged(int requestCode, T item);

    void onItemFailed(int requestCode, String message);

    void onItemRemoved(int requestCode, String message);
}
