/*
 * Shows a refund batch's title, amount, date and brief description. In main-list mode, an options
 * icon opens a RefundOptionPopup whose delete and edit choices call the RefundBatchListener. Those
 * calls always pass index 0, whatever the row's position or title. isMainList decides the amount
 * format and the icon's visibility. Outside main-list mode, the bottom row also gets a 12dp bottom
 * margin.
 */
package com.ralbetra.newdevelop.view.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.RefundBean;
import com.ralbetra.newdevelop.view.adapter.RefundAdapter;
import com.ralbetra.newdevelop.widget.RefundOptionPopup;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.List;

/**
 * 退房批次信息
 */

public class RefundBatchSummaryViewHolder extends BaseViewHolder<BeanWrapper> {
    /**
     * Must be an Activity, because the tap handler on the icon casts it when it creates the popup.
     */
    Context context;
    LinearLayout itemLayout;
    TextView titleText;
    TextView amountText;
    TextView dateText;
    TextView remarkText;
    ImageView optionIcon;
    boolean isMainList;
    RefundAdapter.RefundBatchListener actionListener;

    public RefundBatchSummaryViewHolder(View rootView, Context context, boolean isMainList, RefundAdapter.RefundBatchListener actionListener) {
        super(rootView);
        this.context = context;
        // The root view must be a LinearLayout, and its layout params must be MarginLayoutParams
        // for bind's margin casts.
        itemLayout = (LinearLayout) rootView;

        titleText = rootView.findViewById(R.id.refund_batch_title);
        amountText = rootView.findViewById(R.id.refund_batch_amount);
        dateText = rootView.findViewById(R.id.refund_batch_date);
        remarkText = rootView.findViewById(R.id.refund_batch_remark);
        optionIcon = rootView.findViewById(R.id.refund_batch_option);

        this.isMainList = isMainList;
        this.actionListener = actionListener;
    }

    @Override
    public void bind(final int position, final List<BeanWrapper> datas) {
        if (datas==null || datas.size()<=0 || datas.get(position)==null) { return; }
        // wrapper.data must be a RefundBatchListBean; its fields are read without a null check.
        final RefundBean.RefundBatchListBean dataBean = (RefundBean.RefundBatchListBean) datas.get(position).data;

        // The margin is reset in both branches, so a reused holder does not carry the 12dp margin
        // onto a row that is not at the bottom.
        if (dataBean.isBottom && !isMainList) {
            ((ViewGroup.MarginLayoutParams)itemLayout.getLayoutParams()).setMargins(0, 0, 0, DeviceUtils.dp2px(12.0F));
            itemLayout.requestLayout();
        } else {
            ((ViewGroup.MarginLayoutParams)itemLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
            itemLayout.requestLayout();
        }

        titleText.setText(dataBean.getTitle());
        dateText.setText(dataBean.getRefundDate());
        remarkText.setText(dataBean.getBriefDescription());

        // The amount is written only here. Main-list mode shows the formatted value plus "万", and
        // other mode adds the amount name in full-width brackets.
        if (isMainList) {
            amountText.setText(FormatUtils.format(dataBean.getRefundAmount()) + "万");
            optionIcon.setVisibility(View.VISIBLE);
        } else {
            amountText.setText(FormatUtils.format(dataBean.getRefundAmount()) + "万（" + dataBean.getRefundAmountName() + "）");
            // INVISIBLE keeps the icon's space in the row.
            optionIcon.setVisibility(View.INVISIBLE);
        }

        optionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the context given to the constructor is not an
                // Activity.
                RefundOptionPopup optionPopup = new RefundOptionPopup((Activity) context, new RefundOptionPopup.OnRefundOptionListener() {
                    @Override
                    public void onOptionSelected(int optionId, String text) {
                        if (optionId == RefundOptionPopup.DELETE_ID) {
                            // Index 0 is passed for both delete and edit, whatever position the
                            // row has.
                            actionListener.onBatchItemClick(0, dataBean, RefundAdapter.ACTION_BATCH_DELETE);
                        }

                        if (optionId == RefundOptionPopup.EDIT_ID) {
                            actionListener.onBatchItemClick(0, dataBean, RefundAdapter.ACTION_BATCH_EDIT);
                        }
                    }
                });
                // The popup is anchored to the tapped icon.
                optionPopup.show(optionIcon);
            }
        });
    }

}
