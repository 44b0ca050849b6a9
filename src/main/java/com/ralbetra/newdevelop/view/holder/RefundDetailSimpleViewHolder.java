/*
 * Binds one refund record to five text views in a list row. The constructor looks each view up
 * once, and bind fills them from the RefundBean wrapped at the given position, so a recycled row
 * has all five texts overwritten.
 */
package com.ralbetra.newdevelop.view.holder;

import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.RefundBean;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.List;

public class RefundDetailSimpleViewHolder extends BaseViewHolder<BeanWrapper> {

    TextView totalText;
    TextView companyText;
    TextView receiptAccountText;
    TextView receiptNameText;
    TextView bankCodeText;

    public RefundDetailSimpleViewHolder(View itemView) {
        super(itemView);
        totalText = (TextView) itemView.findViewById(R.id.refund_detail_total);
        companyText = (TextView) itemView.findViewById(R.id.refund_detail_company);
        receiptAccountText = (TextView) itemView.findViewById(R.id.refund_detail_receipt_account);
        receiptNameText = (TextView) itemView.findViewById(R.id.refund_detail_receipt_name);
        bankCodeText = (TextView) itemView.findViewById(R.id.refund_detail_receipt_bank_code);
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        // The guard checks the list and the wrapper but not the wrapper's data field, which must
        // hold a RefundBean or the cast below throws ClassCastException.
        if (datas != null && datas.size() > 0 && datas.get(position) != null) {
            RefundBean detail = (RefundBean) datas.get(position).data;
            // The total line is the formatted total, the unit text, then the amount name in
            // brackets.
            totalText.setText(FormatUtils.formatAmount(detail.getRefundAmountTotal()) + "万（" + detail.getRefundAmountName() + ")");
            companyText.setText(detail.getPaymentCompanyName());
            receiptAccountText.setText(detail.getReceiptAccount());
            receiptNameText.setText(detail.getReceiptName());
            bankCodeText.setText(detail.getBankUnionCode());
        }
    }
}
