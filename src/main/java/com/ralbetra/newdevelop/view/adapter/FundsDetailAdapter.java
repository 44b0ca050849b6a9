/*
 * Shows incoming fund records, each row with a formatted amount, an arrival date and a payment
 * remark that the row can expand or collapse. The open state lives in each bean's showTip flag.
 * bind reads that flag to restore the tip and arrow when a row is reused, and the click handler
 * flips it. Because the state is kept in the beans rather than in the views, a row keeps its open
 * or closed state after scrolling away and back.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.FundsDetailBean;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.List;

public class FundsDetailAdapter extends StatefulRecyclerAdapter {


    public FundsDetailAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FundsDetailViewHolder(inflateView(R.layout.newdevelop_item_fund_detail, parent));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    class FundsDetailViewHolder extends BaseViewHolder<FundsDetailBean>{
        private TextView amountText;
        private TextView dateText;
        private TextView tipText;
        private RelativeLayout contentLayout;
        private ImageView arrowImage;
        private View rootView;

        public FundsDetailViewHolder(View itemView) {
            super(itemView);
            amountText = (TextView) itemView.findViewById(R.id.item_fund_detail_amount);
            dateText = (TextView) itemView.findViewById(R.id.item_fund_detail_tv_date);
            tipText = (TextView) itemView.findViewById(R.id.item_fund_detail_tv_tip);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_fund_detail_rl_content);
            arrowImage = (ImageView) itemView.findViewById(R.id.item_fund_detail_iv);
            rootView = itemView;
        }

        @Override
        public void bind(final int position, List<FundsDetailBean> items) {
            final FundsDetailBean bean = items.get(position);
            // FormatUtils.formatAmount turns the raw amount into display text.
            amountText.setText(FormatUtils.formatAmount(bean.getAmount()));
            dateText.setText(bean.getArrivalDate());
            tipText.setText(bean.getPaymentRemark());
            // Visibility and arrow angle are set from showTip on every bind, so a recycled row
            // does not keep another record's state. Open shows the tip with the arrow at 180°, and
            // closed hides the tip with the arrow at 0°.
            tipText.setVisibility(bean.showTip ? View.VISIBLE : View.GONE);
            arrowImage.setRotation(bean.showTip ? 180f : 0f);
            // Only the content area toggles the tip; the click does not change the tip text
            // itself, which is set once in bind.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle updates the views directly without notifying the adapter. The
                    // arrow turns 180° when open and back to 0° when closed. The bean is written
                    // back into items at the bind-time position.
                    bean.showTip = !bean.showTip;
                    tipText.setVisibility(bean.showTip ? View.VISIBLE : View.GONE);
                    FundsDetailAdapter.this.items.set(position, bean);
                    if(bean.showTip){
                        arrowImage.setRotation(180f);
                    }else{
                        arrowImage.setRotation(0f);
                    }

                }
            });
        }
    }


}
