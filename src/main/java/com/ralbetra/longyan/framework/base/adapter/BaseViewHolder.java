/*
 * Abstract RecyclerView holder whose subclasses bind from the whole item list and a position,
 * picking their own element.
 */
package com.ralbetra.longyan.framework.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * The list passed to bind is the adapter's own list, so a holder can read neighbouring items as
 * well as its own.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 展现给UI.
     */
    public abstract void bind(int position, List<T> items);
}
