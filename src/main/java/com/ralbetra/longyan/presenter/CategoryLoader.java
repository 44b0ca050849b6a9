/*
 * Loads categories and reports the outcome to the given callback.
 */
package com.ralbetra.longyan.presenter;

public interface CategoryLoader {
    void load(CategoryCallback callback);
}
