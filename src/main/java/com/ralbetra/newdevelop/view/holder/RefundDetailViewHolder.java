/*
 * Binds one refund record to nine text views in a list row: the five that
 * RefundDetailSimpleViewHolder shows, plus paying bank, accounting subject, payment instructions
 * and payment method. Views are looked up once in the constructor. Each bind that passes the guard
 * overwrites all nine, so no text from an earlier binding survives when the row is recycled.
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

public class RefundDetailViewHolder extends BaseViewHolder<BeanWrapper> {

    TextView totalText;
    TextView companyText;
    TextView receiptAccountText;
    TextView receiptNameText;
    TextView bankCodeText;
    TextView receiptBankText;
    TextView checkText;
    TextView remarkText;
    TextView wayText;

    public RefundDetailViewHolder(View itemView) {
        super(itemView);
        totalText = (TextView) itemView.findViewById(R.id.refund_detail_total);
        companyText = (TextView) itemView.findViewById(R.id.refund_detail_company);
        receiptAccountText = (TextView) itemView.findViewById(R.id.refund_detail_receipt_account);
        receiptNameText = (TextView) itemView.findViewById(R.id.refund_detail_receipt_name);
        // This layout's bank code view has the id refund_detail_bank_code, not the
        // refund_detail_receipt_bank_code id that the simple holder looks up.
        bankCodeText = (TextView) itemView.findViewById(R.id.refund_detail_bank_code);
        receiptBankText = (TextView) itemView.findViewById(R.id.refund_detail_receipt_bank);
        checkText = (TextView) itemView.findViewById(R.id.refund_detail_check);
        remarkText = (TextView) itemView.findViewById(R.id.refund_detail_remark);
        wayText = (TextView) itemView.findViewById(R.id.refund_detail_way);
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        // Only the list and the wrapper are checked for null; the wrapper's data must be a
        // RefundBean, or the cast throws ClassCastException.
        if (datas != null && datas.size() > 0 && datas.get(position) != null) {
            RefundBean detail = (RefundBean) datas.get(position).data;
            // The same total format as the simple holder: formatted amount, unit text, amount name
            // in brackets.
            totalText.setText(FormatUtils.formatAmount(detail.getRefundAmountTotal()) + "万（" + detail.getRefundAmountName() + ")");
            companyText.setText(detail.getPaymentCompanyName());
            receiptAccountText.setText(detail.getReceiptAccount());
            receiptNameText.setText(detail.getReceiptName());
            bankCodeText.setText(detail.getBankUnionCode());
            // The paying bank name is shown in the receipt bank view.
            receiptBankText.setText(detail.getPaymentBankName());
            checkText.setText(detail.getAccountingSubjectName());
            remarkText.setText(detail.getPaymentInstructions());
            wayText.setText(detail.getPaymentMethodName());
        }
    }
}
