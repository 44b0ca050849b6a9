/*
 * Fills six read-only text views from one bank-flow record, a
 * RecognitionFundBean.BankFlowDetailBean taken from the row's wrapper. It shows the payer's name
 * and bank, the amount with its description, the payer's account, the payment remark and the
 * collecting company.
 */
package com.ralbetra.newdevelop.view.holder;

import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.RecognitionFundBean;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.List;

/**
 * 流水明细
 */

public class FundDetailViewHolder extends BaseViewHolder<BeanWrapper> {

    private TextView companyText;
    private TextView bankText;
    private TextView amountText;
    private TextView accountText;
    private TextView remarkText;
    private TextView receiveText;

    public FundDetailViewHolder(View rootView) {
        super(rootView);

        companyText = rootView.findViewById(R.id.fund_detail_company);
        bankText = rootView.findViewById(R.id.fund_detail_bank);
        amountText = rootView.findViewById(R.id.fund_detail_amount);
        accountText = rootView.findViewById(R.id.fund_detail_account);
        remarkText = rootView.findViewById(R.id.fund_detail_remark);
        receiveText = rootView.findViewById(R.id.fund_detail_receive);
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        // Only the list and the wrapper are checked. The wrapper's data is used without a null
        // check.
        if (datas==null || datas.size() <= 0 || datas.get(position) == null) {
            return;
        }

        // wrapper.data must be a BankFlowDetailBean, or this cast throws ClassCastException.
        RecognitionFundBean.BankFlowDetailBean dataBean = (RecognitionFundBean.BankFlowDetailBean) datas.get(position).data;

        companyText.setText(dataBean.getPayerName());
        bankText.setText(dataBean.getPayerBankName());
        // The amount shows as FormatUtils.format's output followed by "万(", the description and
        // ")". For example, "12.50" with description "x" shows "12.50万(x)".
        amountText.setText(FormatUtils.format(dataBean.getAmount()) + "万(" + dataBean.getAmountDesc() + ")");
        // The account number is passed through formatBankCode rather than shown raw.
        accountText.setText(FormatUtils.formatBankCode(dataBean.getPayerBankAccount()));
        // The remark and the collecting company are shown as returned, without formatting.
        remarkText.setText(dataBean.getPaymentRemark());
        receiveText.setText(dataBean.getCollectingCompanyName());
    }
}
