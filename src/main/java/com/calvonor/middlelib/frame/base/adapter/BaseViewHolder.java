/*
 * Base RecyclerView holder that keeps the item view's Context for subclasses, which fill their
 * views in bindData from the whole list and a position rather than from one item.
 */
package com.calvonor.middlelib.frame.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public abstract void bindData(int position, List<T> data);
}
