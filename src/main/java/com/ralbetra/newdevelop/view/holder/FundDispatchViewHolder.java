/*
 * Shows one money-dispatch record, a RecognitionFundBean.MoneyDetailListBean, in ten text views.
 * The heading comes from the wrapper's own title field, and every other value comes from the bean.
 * The amount is formatted with FormatUtils and followed by its description. Every other field is
 * set as returned.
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
 * 流水派遣
 */

public class FundDispatchViewHolder extends BaseViewHolder<BeanWrapper> {

    /**
     * Takes wrapper.title, not a bean field, so the heading is whatever the wrapper list builder
     * set.
     */
    private TextView titleText;
    private TextView projectNameText;
    private TextView departmentText;
    private TextView moneyTypeText;
    private TextView amountText;
    private TextView leaderText;
    private TextView statusText;
    private TextView partnerText;
    private TextView remarkText;
    /**
     * Shows the partner code.
     */
    private TextView sapText;

    public FundDispatchViewHolder(View rootView) {
        super(rootView);

        titleText = rootView.findViewById(R.id.fund_dispatch_title);
        projectNameText = rootView.findViewById(R.id.fund_dispatch_proname);
        departmentText = rootView.findViewById(R.id.fund_dispatch_department);
        moneyTypeText = rootView.findViewById(R.id.fund_dispatch_type);
        amountText = rootView.findViewById(R.id.fund_dispatch_amount);
        leaderText = rootView.findViewById(R.id.fund_dispatch_leader);
        statusText = rootView.findViewById(R.id.fund_dispatch_status);
        partnerText = rootView.findViewById(R.id.fund_dispatch_partner);
        remarkText = rootView.findViewById(R.id.fund_dispatch_remark);
        sapText = rootView.findViewById(R.id.fund_dispatch_sap);
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        // Only the list and the wrapper are checked. The wrapper's data is used without a null
        // check.
        if (datas==null || datas.size() <= 0 || datas.get(position) == null) {
            return;
        }

        BeanWrapper wrapper = datas.get(position);
        // wrapper.data must be a MoneyDetailListBean, or this cast throws ClassCastException.
        RecognitionFundBean.MoneyDetailListBean dataBean = (RecognitionFundBean.MoneyDetailListBean) wrapper.data;

        titleText.setText(wrapper.title);
        projectNameText.setText(dataBean.getProjectName());
        departmentText.setText(dataBean.getDepartmentName());
        moneyTypeText.setText(dataBean.getMoneyTypeName());
        // The amount appears as the formatted amount, then "万(", the description and ")". For
        // example, "3.00" with description "y" gives "3.00万(y)".
        amountText.setText(FormatUtils.format(dataBean.getAmount()) + "万(" + dataBean.getAmountDesc() + ")");
        leaderText.setText(dataBean.getProjectUserName());
        statusText.setText(dataBean.getProjectStatusName());
        partnerText.setText(dataBean.getPartnerName());
        // The view with id fund_dispatch_sap receives getPartnerCode().
        sapText.setText(dataBean.getPartnerCode());
        // The remark is set last, without formatting.
        remarkText.setText(dataBean.getRemark());
    }
}
