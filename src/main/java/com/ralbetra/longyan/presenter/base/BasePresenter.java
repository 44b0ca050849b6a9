/*
 * Base for presenters, holding the view of type T and an Android Context that subclasses use
 * directly.
 */
package com.ralbetra.longyan.presenter.base;

import android.content.Context;

public class BasePresenter<T> {

    protected T view;

    protected Context context;

    public BasePresenter(T view, Context context) {
        this.view = view;
        this.context = context;
    }
}
