/*
 * Holder for the empty-content placeholder row; its layout has no data to show, so bindData does
 * nothing with the position or items.
 */
package com.calvonor.middlelib.frame.base.adapter.placeholder;

import android.view.View;

import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;

import java.util.List;

public class NoContentViewHolder extends BaseViewHolder {
    public NoContentViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(int position, List items) {

    }
}
