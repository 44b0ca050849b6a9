/*
 * Shows a project's investigation progress in one list row, in four sections: market research,
 * property research, operation research and company decision. bind reads the WaitTodoDetailBeanV2
 * held by the BeanWrapper at the given position. It fills each section only when that section's
 * object is non-null. Dates are converted by DateUtils to a year-month-day pattern, and areas get
 * a unit of ten thousand square metres through FormatUtils.formatWithUnit. The other values go
 * through FormatUtils.format, and yes-or-no flags become 是 or 否.
 */
package com.ralbetra.newdevelop.view.holder;

import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBeanV2;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.List;

/**
 * 考察进度明细
 */
public class ResearchHolder extends BaseViewHolder<BeanWrapper> {

    private View rootView;

    // 市场调研
    private TextView marketSearchPersonView;
    private TextView marketSearchTimeView;
    private TextView marketMarkView;
    private TextView marketRemarkView;

    // 物业考察
    private TextView propertyAreaNumberView;
    private TextView propertyFloorView;
    private TextView propertyPartnerAreaView;
    private TextView propertyProgressView;
    private TextView propertySearchPersonView;
    private TextView propertySearchTimeView;
    private TextView propertyMarkView;
    private TextView propertyRemarkView;

    // 运营考察
    private TextView operationAreaView;
    private TextView operationShareRatView;
    private TextView operationOpenTimeView;
    private TextView operationTypeRatView;
    private TextView operationMallAddressView;
    private TextView operationIsCarryView;
    private TextView operationSearchPersonView;
    private TextView operationSearchTimeView;
    private TextView operationMarkView;
    private TextView operationRemarkView;

    // 公司决策
    private TextView companyDecisionMarkView;
    private TextView companyDecisionRemarkView;

    /**
     * Looks up all section views once. bind writes into them without null checks, so the layout
     * must contain every ID listed.
     */
    public ResearchHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        marketSearchPersonView = (TextView) itemView.findViewById(R.id.tv_market_search_person);
        marketSearchTimeView = (TextView) itemView.findViewById(R.id.tv_market_search_time);
        marketMarkView = (TextView) itemView.findViewById(R.id.tv_market_mark);
        marketRemarkView = (TextView) itemView.findViewById(R.id.tv_market_remark);
        propertyAreaNumberView = (TextView) itemView.findViewById(R.id.tv_property_area_number);
        propertyFloorView = (TextView) itemView.findViewById(R.id.tv_property_floor);
        propertyPartnerAreaView = (TextView) itemView.findViewById(R.id.tv_property_partner_area);
        propertyProgressView = (TextView) itemView.findViewById(R.id.tv_property_progress);
        propertySearchPersonView = (TextView) itemView.findViewById(R.id.tv_property_search_person);
        propertySearchTimeView = (TextView) itemView.findViewById(R.id.tv_property_search_time);
        propertyMarkView = (TextView) itemView.findViewById(R.id.tv_property_mark);
        propertyRemarkView = (TextView) itemView.findViewById(R.id.tv_property_remark);
        operationAreaView = (TextView) itemView.findViewById(R.id.tv_operation_area);
        operationShareRatView = (TextView) itemView.findViewById(R.id.tv_operation_share_rat);
        operationOpenTimeView = (TextView) itemView.findViewById(R.id.tv_operation_open_time);
        operationTypeRatView = (TextView) itemView.findViewById(R.id.tv_operation_type_rat);
        operationMallAddressView = (TextView) itemView.findViewById(R.id.tv_operation_mall_address);
        operationIsCarryView = (TextView) itemView.findViewById(R.id.tv_operation_iscarry);
        operationSearchPersonView = (TextView) itemView.findViewById(R.id.tv_operation_search_person);
        operationSearchTimeView = (TextView) itemView.findViewById(R.id.tv_operation_search_time);
        operationMarkView = (TextView) itemView.findViewById(R.id.tv_operation_mark);
        operationRemarkView = (TextView) itemView.findViewById(R.id.tv_operation_remark);
        companyDecisionMarkView = (TextView) itemView.findViewById(R.id.tv_company_decision_mark);
        companyDecisionRemarkView = (TextView) itemView.findViewById(R.id.tv_company_decision_remark);
    }

    @Override
    public void bind(int position, List<BeanWrapper> data) {
        // A null or empty list, or a null entry at the position, returns before any view is
        // written.
        if (data == null || data.size() <= 0 || data.get(position) == null) {
            return;
        }

        BeanWrapper wrapper = data.get(position);
        // The payload must be a WaitTodoDetailBeanV2, or the cast throws.
        WaitTodoDetailBeanV2 bean = (WaitTodoDetailBeanV2) wrapper.data;
        // A null payload leaves every section untouched.
        if (bean != null) {
            // 市场调查
            if (bean.getMarketResearch() != null) {
                marketSearchPersonView.setText(FormatUtils.format(bean.getMarketResearch().assignPerson));
                // The completion date is rewritten with the pattern yyyy年MM月dd日, so year, month
                // and day are each followed by 年, 月 and 日.
                marketSearchTimeView.setText(DateUtils.getInstance().convertDateFormat(bean.getMarketResearch().completeDate, "yyyy年MM月dd日"));
                marketMarkView.setText(FormatUtils.format(bean.getMarketResearch().researchScore));
                marketRemarkView.setText(FormatUtils.format(bean.getMarketResearch().auditRemark));
            }
            // 物业调查
            if (bean.getPropertyResearch() != null) {
                // Cooperation area comes through a getter, while the other property values are
                // read straight from fields. All of them go through the format helpers.
                propertyAreaNumberView.setText(FormatUtils.formatWithUnit(bean.getPropertyResearch().getCooperationArea(), "万平方米"));
                propertyFloorView.setText(FormatUtils.format(bean.getPropertyResearch().cooperationFloors));
                propertyPartnerAreaView.setText(FormatUtils.format(bean.getPropertyResearch().cooperationRegion));
                propertyProgressView.setText(FormatUtils.format(bean.getPropertyResearch().jobProgressDesc));
                propertySearchPersonView.setText(FormatUtils.format(bean.getPropertyResearch().assignPerson));
                propertySearchTimeView.setText(DateUtils.getInstance().convertDateFormat(bean.getPropertyResearch().completeDate, "yyyy年MM月dd日"));
                propertyMarkView.setText(FormatUtils.format(bean.getPropertyResearch().researchScore));
                propertyRemarkView.setText(FormatUtils.format(bean.getPropertyResearch().auditRemark));
            }
            // 运营调查
            if (bean.getOperationResearch() != null) {
                // Both the build area and the rent area get the 万平方米 unit, meaning ten thousand
                // square metres.
                operationAreaView.setText(FormatUtils.formatWithUnit(bean.getOperationResearch().buildArea, "万平方米"));
                operationShareRatView.setText(FormatUtils.formatWithUnit(bean.getOperationResearch().rentArea, "万平方米"));
                operationOpenTimeView.setText(DateUtils.getInstance().convertDateFormat(bean.getOperationResearch().expectOpeningTime, "yyyy年MM月dd日"));
                operationTypeRatView.setText(FormatUtils.format(bean.getOperationResearch().houseRatio));
                operationMallAddressView.setText(FormatUtils.format(bean.getOperationResearch().mallAddress));
                // Only isPropel equal to 1 shows 是 (yes); 0 and every other value show 否 (no).
                operationIsCarryView.setText(bean.getOperationResearch().isPropel == 1 ? "是" : "否");
                operationSearchPersonView.setText(FormatUtils.format(bean.getOperationResearch().assignPerson));
                operationSearchTimeView.setText(DateUtils.getInstance().convertDateFormat(bean.getOperationResearch().completeDate, "yyyy年MM月dd日"));
                operationMarkView.setText(FormatUtils.format(bean.getOperationResearch().researchScore));
                operationRemarkView.setText(FormatUtils.format(bean.getOperationResearch().auditRemark));
            }
            // 决策
            if (bean.getFocusResearch() != null) {
                // The decision section has only a score and an audit remark, with no person or
                // date.
                companyDecisionMarkView.setText(FormatUtils.format(bean.getFocusResearch().researchScore));
                companyDecisionRemarkView.setText(FormatUtils.format(bean.getFocusResearch().auditRemark));
            }
        }
    }
}
