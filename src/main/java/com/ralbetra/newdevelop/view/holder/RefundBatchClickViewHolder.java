/*
 * Row that starts adding a refund batch. A tap anywhere on the row calls the adapter's
 * RefundBatchListener with index -1, the row's RefundBatchListBean and ACTION_BATCH_ADD. The row's
 * divider is hidden when the bean is flagged as the bottom row.
 */
package com.ralbetra.newdevelop.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.RefundBean;
import com.ralbetra.newdevelop.view.adapter.RefundAdapter;

import java.util.List;

/**
 * 退房批次点击 添加批次
 */

public class RefundBatchClickViewHolder extends BaseViewHolder<BeanWrapper> {
    Context context;
    LinearLayout itemLayout;
    boolean isMainList;
    RefundAdapter.RefundBatchListener actionListener;
    View dividerView;

    public RefundBatchClickViewHolder(View rootView, Context context, boolean isMainList, RefundAdapter.RefundBatchListener actionListener) {
        super(rootView);
        this.context = context;
        // The root view itself must be a LinearLayout, or this cast throws ClassCastException.
        itemLayout = (LinearLayout) rootView;

        this.isMainList = isMainList;
        this.actionListener = actionListener;
        dividerView = rootView.findViewById(R.id.refund_data_new_divider);
    }

    @Override
    public void bind(int position, final List<BeanWrapper> datas) {
        if (datas==null || datas.size()<=0 || datas.get(position)==null) { return; }
        // wrapper.data must be a RefundBatchListBean. Its isBottom flag is read without a null
        // check.
        final RefundBean.RefundBatchListBean dataBean = (RefundBean.RefundBatchListBean) datas.get(position).data;

        if (dataBean.isBottom) {
            // INVISIBLE hides the divider but keeps its space in the layout. The else branch
            // restores it on reused holders.
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is passed as the index because an add has no existing batch. The bean is the
                // row's own placeholder data.
                actionListener.onBatchItemClick(-1, dataBean, RefundAdapter.ACTION_BATCH_ADD);
            }
        });

    }

}
