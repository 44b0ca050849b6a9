/*
 * Holder for the adapter's no-content row; bind does nothing, so the inflated layout shows
 * unchanged.
 */
package com.ralbetra.longyan.framework.base.adapter;

import android.view.View;

import java.util.List;

public class NoContentViewHolder extends BaseViewHolder {

    public NoContentViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(int position, List items) {

    }
}
