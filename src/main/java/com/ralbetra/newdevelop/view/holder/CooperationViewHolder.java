/*
 * Shows the cooperation terms of one project detail row in a list by choosing between two
 * alternative sections of the same item view. The constructor looks up every text view of both
 * sections once. bind then reads the WaitTodoDetailBeanV2 carried by the row's wrapper and
 * switches on the project kind string. Kind "4002" shows llWg and fills it from
 * getCooperationOther through bindOtherInfo, while kind "4005" shows llXyj and fills it from
 * getCooperationXyj through bindXyjInfo. Both fill methods take the same CooperationBean type but
 * read different fields, and they pass most values through FormatUtils, often with a unit label.
 */
package com.ralbetra.newdevelop.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.CooperationBean;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBeanV2;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.List;

/**
 * The holder keeps only looked-up views and nothing from the bean, so each bind has to set
 * visibility and text again for the row it is given.
 */
public class CooperationViewHolder extends BaseViewHolder<BeanWrapper> {
    private View rootView;
    /**
     * Made visible for project kind "4002" and gone for "4005". bind always sets it together with
     * llXyj, so after a matched bind only one of the two sections shows.
     */
    private LinearLayout llWg;
    /**
     * Counterpart of llWg: visible for kind "4005" and gone for kind "4002".
     */
    private LinearLayout llXyj;
    /**
     * Views from here to specialRemarksText are written only by bindOtherInfo.
     */
    private TextView barndCodeText;
    private TextView mallAddressText;
    private TextView plotAreaText;
    private TextView operateAreaText;
    private TextView buildAreaText;
    private TextView rentAreaText;
    private TextView fitmentStandardText;
    private TextView floorsText;
    private TextView worksScopeText;
    private TextView constructionPriceText;
    private TextView businessConsultingFeeText;
    private TextView buildConsultingFeeText;
    private TextView investmentAmountText;
    private TextView payTypeText;
    private TextView laterPaymentText;
    private TextView paytypeByYearText;
    private TextView cooperationYearText;
    private TextView specialRemarksText;
    /**
     * Views from here to xyjSpecialRemarksText are written only by bindXyjInfo. Several of them,
     * such as brand code, mall address and special remarks, mirror a field of the other section
     * under a separate id.
     */
    private TextView xyjBarndCodeText;
    private TextView projectTypeText;
    private TextView amProjectCodeText;
    private TextView turnText;
    private TextView hangText;
    private TextView coordinatedText;
    private TextView xyjMallAddressText;
    private TextView cooperationRangeText;
    private TextView cooperationAreaText;
    private TextView cooperationTypeText;
    private TextView shopStatusText;
    private TextView shopAreaText;
    private TextView consultingFeeText;
    private TextView investmentFeeText;
    private TextView professionalFeeText;
    private TextView concessionFeesText;
    private TextView cashDepositText;
    private TextView isSoldText;
    private TextView soldAreaText;
    private TextView isFutureSellText;
    private TextView isLeasebackText;
    private TextView leasebackAreaText;
    private TextView leasebackYearText;
    private TextView isRentText;
    private TextView rentalAreaText;
    private TextView rentalPeriodText;
    private TextView parkingSpaceText;
    private TextView occupancyRateText;
    private TextView rentPolicyText;
    private TextView xyjSpecialRemarksText;

    /**
     * Resolves the views of both sections up front, whichever section a row later uses, so that
     * bind only changes visibility and text. Each id is expected to exist in the inflated item
     * layout.
     */
    public CooperationViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.llWg = (LinearLayout)itemView.findViewById(R.id.ll_wg);
        this.llXyj = (LinearLayout)itemView.findViewById(R.id.ll_xyj);
        
        this.barndCodeText = (TextView)itemView.findViewById(R.id.tv_barndCode);
        this.mallAddressText = (TextView)itemView.findViewById(R.id.tv_malladdress);
        this.plotAreaText = (TextView)itemView.findViewById(R.id.tv_plotarea);
        this.operateAreaText = (TextView)itemView.findViewById(R.id.tv_operatearea);
        this.buildAreaText = (TextView)itemView.findViewById(R.id.tv_buildarea);
        this.rentAreaText = (TextView)itemView.findViewById(R.id.tv_rentarea);
        this.fitmentStandardText = (TextView)itemView.findViewById(R.id.tv_fitmentstandard);
        this.floorsText = (TextView)itemView.findViewById(R.id.tv_floors);
        this.worksScopeText = (TextView)itemView.findViewById(R.id.tv_worksscopename);
        this.constructionPriceText = (TextView)itemView.findViewById(R.id.tv_constructionprice);
        this.businessConsultingFeeText = (TextView)itemView.findViewById(R.id.tv_businessconsultingfee);
        this.buildConsultingFeeText = (TextView)itemView.findViewById(R.id.tv_buildconsultingfee);
        this.investmentAmountText = (TextView)itemView.findViewById(R.id.tv_investmentamount);
        this.payTypeText = (TextView)itemView.findViewById(R.id.tv_payType);
        this.laterPaymentText = (TextView)itemView.findViewById(R.id.tv_laterpayment);
        this.paytypeByYearText = (TextView)itemView.findViewById(R.id.tv_paytype_byyear);
        this.cooperationYearText = (TextView)itemView.findViewById(R.id.tv_cooperation_year);
        this.specialRemarksText = (TextView)itemView.findViewById(R.id.tv_specialremarks);
        
        this.xyjBarndCodeText = (TextView)itemView.findViewById(R.id.tv_xyj_barndCode);
        this.amProjectCodeText = (TextView)itemView.findViewById(R.id.tv_amprojectcode);
        this.projectTypeText = (TextView)itemView.findViewById(R.id.tv_project_type);
        this.xyjMallAddressText = (TextView)itemView.findViewById(R.id.tv_xyj_malladdress);
        this.turnText = (TextView)itemView.findViewById(R.id.tv_turn);
        this.hangText = (TextView)itemView.findViewById(R.id.tv_Hang);
        this.coordinatedText = (TextView)itemView.findViewById(R.id.tv_coordinated);
        this.cooperationRangeText = (TextView)itemView.findViewById(R.id.tv_cooperationrange);
        this.cooperationAreaText = (TextView)itemView.findViewById(R.id.tv_cooperationarea);
        this.cooperationTypeText = (TextView)itemView.findViewById(R.id.tv_cooperationtype);
        this.shopStatusText = (TextView)itemView.findViewById(R.id.tv_shopStatus);
        this.shopAreaText = (TextView)itemView.findViewById(R.id.tv_shoparea);
        this.consultingFeeText = (TextView)itemView.findViewById(R.id.tv_consultingfee);
        this.investmentFeeText = (TextView)itemView.findViewById(R.id.tv_investmentfee);
        this.professionalFeeText = (TextView)itemView.findViewById(R.id.tv_professionalee);
        this.concessionFeesText = (TextView)itemView.findViewById(R.id.tv_concessionFees);
        this.cashDepositText = (TextView)itemView.findViewById(R.id.tv_cashDeposit);
        this.isSoldText = (TextView)itemView.findViewById(R.id.tv_isSold);
        this.soldAreaText = (TextView)itemView.findViewById(R.id.tv_soldArea);
        this.isFutureSellText = (TextView)itemView.findViewById(R.id.tv_isFutureSell);
        this.isLeasebackText = (TextView)itemView.findViewById(R.id.tv_isLeaseback);
        this.leasebackAreaText = (TextView)itemView.findViewById(R.id.tv_leasebackArea);
        this.leasebackYearText = (TextView)itemView.findViewById(R.id.tv_leasebackear);
        this.isRentText = (TextView)itemView.findViewById(R.id.tv_isRent);
        this.rentalAreaText = (TextView)itemView.findViewById(R.id.tv_rentalArea);
        this.rentalPeriodText = (TextView)itemView.findViewById(R.id.tv_rentalPeriod);
        this.parkingSpaceText = (TextView)itemView.findViewById(R.id.tv_parkingspace);
        this.occupancyRateText = (TextView)itemView.findViewById(R.id.tv_occupancyrate);
        this.rentPolicyText = (TextView)itemView.findViewById(R.id.tv_rentpolicy);
        this.xyjSpecialRemarksText = (TextView)itemView.findViewById(R.id.tv_xyj_specialremarks);
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        // A row is filled only when the list is non-empty and the entry at position is non-null.
        // position must still be a valid index, because get throws for any index outside the list.
        if(datas != null && datas.size() > 0) {
            if(datas.get(position) != null) {
                // The wrapper's data must be a WaitTodoDetailBeanV2, since any other type fails
                // this cast with a ClassCastException.
                WaitTodoDetailBeanV2 detailBean = (WaitTodoDetailBeanV2) datas.get(position).data;
                if(detailBean != null && detailBean.getProject() != null) {
                    // A kind other than "4002" or "4005" matches no case, and a matching kind
                    // whose cooperation bean is null is skipped. In both cases llWg and llXyj keep
                    // the visibility the view already had, so a recycled view can still show an
                    // earlier row's section.
                    switch (detailBean.getProject().getProjectKind()) {
                        case "4002":
                            if(detailBean.getCooperationOther() != null) {
                                llWg.setVisibility(View.VISIBLE);
                                llXyj.setVisibility(View.GONE);
                                bindOtherInfo(detailBean.getCooperationOther());
                            }
                            break;
                        case "4005":
                            if(detailBean.getCooperationXyj() != null) {
                                llWg.setVisibility(View.GONE);
                                llXyj.setVisibility(View.VISIBLE);
                                bindXyjInfo(detailBean.getCooperationXyj());
                            }
                            break;
                    }
                }
            }
        }

    }

    /**
     * Fills the llXyj section. Yes/no flags are compared against 1 only, so isTurn 1 gives "是" and
     * 0 or any other value gives "否". Plain values go through FormatUtils.formatText, and measured
     * values go through formatWithUnit with a label such as "万平方米" for area or "万元" for money.
     */
    private void bindXyjInfo(CooperationBean cooperationBean) {
        // The brand code, like isFinishCoordinate a few lines down, is set as it is, without
        // formatText.
        this.xyjBarndCodeText.setText(cooperationBean.barndCode);
        this.amProjectCodeText.setText(FormatUtils.formatText(cooperationBean.amProjectCode));
        this.turnText.setText(cooperationBean.isTurn == 1 ? "是" : "否");
        this.hangText.setText(cooperationBean.isHang == 1 ? "是" : "否");
        this.coordinatedText.setText(cooperationBean.isFinishCoordinate);
        this.projectTypeText.setText(FormatUtils.formatText(cooperationBean.projectType));
        this.xyjMallAddressText.setText(FormatUtils.formatText(cooperationBean.mallAddress));
        this.cooperationRangeText.setText(FormatUtils.formatText(cooperationBean.cooperationRange));
        this.cooperationAreaText.setText(FormatUtils.formatWithUnit(cooperationBean.cooperationArea, "万平方米"));
        this.cooperationTypeText.setText(FormatUtils.formatText(cooperationBean.cooperationType));
        this.shopStatusText.setText(FormatUtils.formatText(cooperationBean.shopStatus));
        this.shopAreaText.setText(FormatUtils.formatWithUnit(cooperationBean.shopArea, "万平方米"));
        this.consultingFeeText.setText(FormatUtils.formatWithUnit(cooperationBean.consultingFee, "万元"));
        this.investmentFeeText.setText(FormatUtils.formatWithUnit(cooperationBean.investmentFee, "万元"));
        this.professionalFeeText.setText(FormatUtils.formatWithUnit(cooperationBean.professionalFee, "万元/年"));
        // franchiseCost fills the concession fee view. Like cashDeposit, leasebackArea, rentalArea
        // and rentalPeriod, it is turned into text with + "" and passed through formatNumber
        // before the unit is added.
        this.concessionFeesText.setText(FormatUtils.formatWithUnit(FormatUtils.formatNumber(cooperationBean.franchiseCost + ""), "万元/年"));
        this.cashDepositText.setText(FormatUtils.formatWithUnit(FormatUtils.formatNumber(cooperationBean.cashDeposit + ""), "万元"));
        this.isSoldText.setText(cooperationBean.isSold == 1 ? "是" : "否");
        this.soldAreaText.setText(FormatUtils.formatWithUnit(cooperationBean.soldArea, "万平方米"));
        this.leasebackAreaText.setText(FormatUtils.formatWithUnit(FormatUtils.formatNumber(cooperationBean.leasebackArea + ""), "万平方米"));
        this.isFutureSellText.setText(cooperationBean.isFutureSell == 1 ? "是" : "否");
        this.isLeasebackText.setText(cooperationBean.isLeaseback == 1 ? "是" : "否");
        // The year label is appended outside formatText, so whatever formatText returns is always
        // followed by "年".
        this.leasebackYearText.setText(FormatUtils.formatText(cooperationBean.leasebackYear)+"年");
        this.isRentText.setText(cooperationBean.isRent == 1 ? "是" : "否");
        this.rentalAreaText.setText(FormatUtils.formatWithUnit(FormatUtils.formatNumber(cooperationBean.rentalArea + ""), "万平方米"));
        this.rentalPeriodText.setText(FormatUtils.formatWithUnit(FormatUtils.formatNumber(cooperationBean.rentalPeriod + ""), "年"));
        this.parkingSpaceText.setText(FormatUtils.formatText(cooperationBean.parkingSpace));
        this.occupancyRateText.setText(FormatUtils.formatText(cooperationBean.occupancyRate));
        this.rentPolicyText.setText(FormatUtils.formatText(cooperationBean.rentPolicy));
        this.xyjSpecialRemarksText.setText(FormatUtils.formatText(cooperationBean.specialRemarks));
    }

    /**
     * Fills the llWg section. Plain values use formatText, and values with a unit label use
     * formatWithUnit, for example "亩" for plot and operating area or "元/平方米" for construction
     * price.
     */
    private void bindOtherInfo(CooperationBean cooperationBean) {
        this.barndCodeText.setText(FormatUtils.formatText(cooperationBean.barndCode));
        this.mallAddressText.setText(FormatUtils.formatText(cooperationBean.mallAddress));
        this.plotAreaText.setText(FormatUtils.formatWithUnit(cooperationBean.plotArea, "亩"));
        this.operateAreaText.setText(FormatUtils.formatWithUnit(cooperationBean.operateArea, "亩"));
        this.buildAreaText.setText(FormatUtils.formatWithUnit(cooperationBean.buildArea, "万平方米"));
        // Here the unit is concatenated to rentArea before formatText, so the string handed to
        // formatText always ends in "万平方米" instead of the unit being added by formatWithUnit.
        this.rentAreaText.setText(FormatUtils.formatText(cooperationBean.rentArea+"万平方米"));
        this.fitmentStandardText.setText(FormatUtils.formatText(cooperationBean.fitmentStandard));
        this.floorsText.setText(FormatUtils.formatWithUnit(cooperationBean.floors, "层"));
        this.worksScopeText.setText(FormatUtils.formatText(cooperationBean.worksScope));
        this.constructionPriceText.setText(FormatUtils.formatWithUnit(cooperationBean.constructionPrice, "元/平方米"));
        this.businessConsultingFeeText.setText(FormatUtils.formatWithUnit(cooperationBean.businessConsultingFee, "万元"));
        this.buildConsultingFeeText.setText(FormatUtils.formatWithUnit(cooperationBean.buildConsultingFee, "万元"));
        // investmentAmountText shows the bean's investmentFee, the same field that the llXyj
        // section shows as investment fee.
        this.investmentAmountText.setText(FormatUtils.formatWithUnit(cooperationBean.investmentFee, "万元"));
        this.payTypeText.setText(FormatUtils.formatText(cooperationBean.payType));
        // Views and fields pair up differently from their names here: laterPaymentText shows
        // fyCommissionCharge in 万元, paytypeByYearText shows laterPayment, and cooperationYearText
        // shows cooperationPeriod.
        this.laterPaymentText.setText(FormatUtils.formatWithUnit(cooperationBean.fyCommissionCharge, "万元"));
        this.paytypeByYearText.setText(FormatUtils.formatText(cooperationBean.laterPayment));
        this.cooperationYearText.setText(FormatUtils.formatText(cooperationBean.cooperationPeriod));
        this.specialRemarksText.setText(FormatUtils.formatText(cooperationBean.specialRemarks));
    }
}
