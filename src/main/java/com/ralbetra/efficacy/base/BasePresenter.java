/*
 * Holds the view and Android context that a presenter subclass works with, both set once through
 * the constructor.
 */
package com.ralbetra.efficacy.base;

import android.content.Context;

/**
 * Base presenter for views.
 */
public class BasePresenter<T> {
    protected T view;
    protected Context context;

    public BasePresenter(T view, Context context) {
        this.view = view;
        this.context = context;
    }
}
