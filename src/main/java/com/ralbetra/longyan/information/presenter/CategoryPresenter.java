/*
 * Presenter contract for loading categories and detaching the view.
 */
package com.ralbetra.longyan.information.presenter;

public interface CategoryPresenter {
    void loadCategories();
    void detachView();

}
