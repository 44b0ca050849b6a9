/*
 * Lists company names for the receipt search filter, one row per DictBean, with a check mark on
 * each bean whose isSelect is true. The selection lives in the beans: the adapter reports taps to
 * the base listener with the position but does not change isSelect. The click handler must
 * therefore update the beans and refresh the list for the marks to change. Several rows can show a
 * mark at once, since each row reads only its own bean's flag.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.DictBean;

import java.util.List;

/**
 * <p>Title: ReceiptCompanyAdapter</p>
 * <p>Descrip ion: 发票查询公司名称筛选</p>
 */

public class ReceiptCompanyAdapter extends StatefulRecyclerAdapter {


    public ReceiptCompanyAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ReceiptCompanyViewHolder(inflateView(R.layout.newdevelop_item_receipt_company, parent));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same holder serves every view type.
        return createItemViewHolder(parent, viewType);
    }

    class ReceiptCompanyViewHolder extends BaseViewHolder<DictBean> {
        private TextView nameText;
        private ImageView selectImage;
        private View rootView;

        public ReceiptCompanyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_receipt_name);
            selectImage = (ImageView) itemView.findViewById(R.id.item_receipt_select);
            rootView = itemView;
        }

        @Override
        public void bind(final int position, List<DictBean> items) {
            final DictBean bean = items.get(position);
            nameText.setText(bean.getItemName());
            // When the bean is not selected, GONE removes the check mark and its space.
            if (bean.isSelect()) {
                selectImage.setVisibility(View.VISIBLE);
            } else {
                selectImage.setVisibility(View.GONE);
            }
            // The listener is set again on each bind so that it carries the current position.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, v);
                    }
                }
            });
        }
    }
}
