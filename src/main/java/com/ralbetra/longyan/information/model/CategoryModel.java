/*
 * Contract for fetching the category list through a ResultCallback.
 */
package com.ralbetra.longyan.information.model;

import com.ralbetra.longyan.presenter.ResultCallback;

public interface CategoryModel {
    void loadCategories(ResultCallback callback);
}
