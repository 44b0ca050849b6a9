/*
 * Shows one refund or adjustment record in a list row, split into the linked side and the record's
 * own side. The constructor looks up all the text views once. bind copies fields from the
 * MoneyDetailBean held by the BeanWrapper at the given position into them. The non-link views take
 * the getLinked values, and the views named link take the record's own project code, name,
 * department, money type, partner and status. This gives both sides a full project block. The
 * partner view's color shows whether the two partner names match.
 */
package com.ralbetra.newdevelop.view.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.MoneyDetailBean;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.List;

/**
 * 点击列表查看退费/调整联动模块明细
 */
public class RefundAdjustLinkHolder extends BaseViewHolder<BeanWrapper> {
    private TextView projectCodeView;
    private TextView titleView;
    private TextView amountView;
    private TextView projectNameView;
    private TextView departmentView;
    private TextView moneyTypeView;
    private TextView partnerView;
    private TextView statusView;
    private TextView remarkView;
    private TextView linkDepartmentView;
    private TextView linkMoneyTypeView;
    private TextView linkPartnerView;
    private TextView linkProjectCodeView;
    private TextView linkProjectNameView;
    private TextView linkStatusView;

    /**
     * bind sets every view looked up here without null checks, so the row layout must provide all
     * of these IDs, including the three link project views.
     */
    public RefundAdjustLinkHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.refund_adjust_title);
        projectCodeView = (TextView) itemView.findViewById(R.id.refund_adjust_project_code);
        amountView = (TextView) itemView.findViewById(R.id.refund_adjust_amount);
        projectNameView = (TextView) itemView.findViewById(R.id.refund_adjust_project_name);
        departmentView = (TextView) itemView.findViewById(R.id.refund_adjust_department);
        moneyTypeView = (TextView) itemView.findViewById(R.id.refund_adjust_type);
        partnerView = (TextView) itemView.findViewById(R.id.refund_adjust_partner);
        statusView = (TextView) itemView.findViewById(R.id.refund_adjust_status);
        remarkView = (TextView) itemView.findViewById(R.id.refund_adjust_remark);
        linkDepartmentView = (TextView) itemView.findViewById(R.id.refund_adjust_link_department);
        linkProjectCodeView = (TextView) itemView.findViewById(R.id.refund_adjust_link_project_code);
        linkProjectNameView = (TextView) itemView.findViewById(R.id.refund_adjust_link_project_name);
        linkMoneyTypeView = (TextView) itemView.findViewById(R.id.refund_adjust_link_type);
        linkPartnerView = (TextView) itemView.findViewById(R.id.refund_adjust_link_partner);
        linkStatusView = (TextView) itemView.findViewById(R.id.refund_adjust_link_status);
    }

    @Override
    public void bind(int position, List<BeanWrapper> data) {
        // A null or empty list, or a null entry at the position, returns before any view is
        // touched.
        if (data == null || data.size() <= 0 || data.get(position) == null) {
            return;
        }
        BeanWrapper bean = data.get(position);
        // The cast requires a MoneyDetailBean payload, and the bean is used without a null check.
        MoneyDetailBean detailBean = (MoneyDetailBean) bean.data;
        titleView.setText(bean.title);
        projectCodeView.setText(detailBean.getLinkedProjectCode());
        // The amount text is the formatted amount, then 万, then the amount description in
        // brackets.
        amountView.setText(FormatUtils.format(detailBean.getAmount()) + "万（" + detailBean.getAmountDesc() + ")");
        projectNameView.setText(detailBean.getLinkedProjectName());
        departmentView.setText(detailBean.getLinkedDepartmentName());
        moneyTypeView.setText(detailBean.getLinkedMoneyTypeName());
        partnerView.setText(detailBean.getLinkedPartnerName());
        // The record's own partner name is dereferenced and must not be null. One color is used
        // when it equals the linked partner name and the other color when it does not. Both
        // branches set a color, so a reused row cannot keep the previous one.
        if (detailBean.getPartnerName().equals(detailBean.getLinkedPartnerName())) {
            partnerView.setTextColor(Color.parseColor("#666666"));
        } else {
            partnerView.setTextColor(Color.parseColor("#E85043"));
        }
        statusView.setText(detailBean.getLinkedProjectStatusName());
        remarkView.setText(detailBean.getRemark());

        // This second block fills the link-named views from the record's own getters, mirroring
        // the linked values shown above.
        linkProjectCodeView.setText(detailBean.getProjectCode());
        linkProjectNameView.setText(detailBean.getProjectName());
        linkDepartmentView.setText(detailBean.getDepartmentName());
        linkMoneyTypeView.setText(detailBean.getMoneyTypeName());
        linkPartnerView.setText(detailBean.getPartnerName());
        linkStatusView.setText(detailBean.getProjectStatusName());
    }
}
