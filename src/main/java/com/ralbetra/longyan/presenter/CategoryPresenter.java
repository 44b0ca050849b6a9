/*
 * Connects category loading to a list view. loadCategories passes this presenter as the callback
 * to a CategoryLoaderImpl. The loader's success lists are forwarded to the view's
 * showSearchResults, and a failure message goes to showMessage.
 */
package com.ralbetra.longyan.presenter;

import com.ralbetra.longyan.presenter.impl.CategoryLoaderImpl;
import com.ralbetra.longyan.view.ValueListView;

import java.util.ArrayList;

public class CategoryPresenter implements CategoryCallback {

    private CategoryLoaderImpl categoryLoader;
    private ValueListView view;

    public CategoryPresenter(ValueListView view) {
        this.view = view;
        categoryLoader = new CategoryLoaderImpl();
    }

    public void loadCategories() {
        categoryLoader.load(this);
    }

    @Override
    public void onSuccess(ArrayList<String> parentNames, ArrayList<String> categoryIds) {
        view.showSearchResults(parentNames, categoryIds);
    }

    @Override
    public void onFailure(String message) {
        view.showMessage(message);
    }
}
