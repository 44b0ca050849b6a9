package com.ralbetra.newdevelop.callback;

import android.content.Context;

/**
 * MVP 的 Presenter 基类, 持有 View 及 Context
 */
public class BasePresenter<T> {
    protected T view;

    protected Context context;

    /**
     * Keeps the view and context passed in; neither is checked for null.
     */
    public BasePresenter(T t, Context context) {
        this.view = t;
        this.context = context;
    }
}
