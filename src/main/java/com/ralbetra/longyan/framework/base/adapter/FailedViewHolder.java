/*
 * Holder for the adapter's failed-state row; its layout is shown as inflated, with nothing bound.
 */
package com.ralbetra.longyan.framework.base.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

public class FailedViewHolder extends BaseViewHolder {

    /**
     * The context is accepted but not stored.
     */
    public FailedViewHolder(Context context, View view) {
        super(view);
    }

    @Override
    public void bind(int position, List items) {

    }
}
