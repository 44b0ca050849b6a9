/*
 * Lists received payments, one row per ReceiptDetailBean.DataBean, and opens ReceiptDetailActivity
 * when a row is tapped. Every row gets the same ReceiptDetailHolder, which fills company, date and
 * amount and attaches the click handler during bind.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.ReceiptDetailBean;
import com.ralbetra.newdevelop.view.receipt.ReceiptDetailActivity;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.List;

public class ReceiptDetailAdapter extends StatefulRecyclerAdapter {

    public ReceiptDetailAdapter(Context context, List items) {
        super(context, items);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder class and layout.
        return new ReceiptDetailHolder(inflateView(R.layout.newdevelop_item_receipt_detail, parent));
    }

    class ReceiptDetailHolder extends BaseViewHolder<ReceiptDetailBean.DataBean> {
        private TextView companyView;
        private TextView dateView;
        private TextView amountView;
        private View itemView;

        public ReceiptDetailHolder(View view) {
            super(view);
            companyView = (TextView) view.findViewById(R.id.item_receipt_detail_company);
            dateView = (TextView) view.findViewById(R.id.item_receipt_detail_date);
            amountView = (TextView) view.findViewById(R.id.item_receipt_detail_amount);
            itemView = view;
        }

        @Override
        public void bind(int position, List<ReceiptDetailBean.DataBean> data) {
            final ReceiptDetailBean.DataBean dataBean = data.get(position);
            companyView.setText(dataBean.getPartnerName());
            dateView.setText(dataBean.getChargeDate());
            // The formatted amount always gets a leading "+"; FormatUtils decides the rest of the
            // text.
            amountView.setText("+" + FormatUtils.formatAmount(dataBean.getAmount()));
            // The listener is replaced on every bind, so a recycled row opens the bean it
            // currently shows rather than one from an earlier position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ReceiptDetailAdapter.this.context, ReceiptDetailActivity.class);
                    // The whole bean travels as the "data" extra, so DataBean has to be
                    // Serializable or Parcelable for putExtra to accept it, and the activity must
                    // read the same key.
                    intent.putExtra("data", dataBean);
                    ReceiptDetailAdapter.this.context.startActivity(intent);
                }
            });

        }
    }
}
