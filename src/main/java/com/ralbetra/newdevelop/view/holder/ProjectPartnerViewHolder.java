/*
 * Binds one project partner row. A title comes from the row's wrapper, and the partner's name,
 * contact, ID number, phone, company nature and registered address come from the
 * ProjectPartnerBean in its data. Company nature is assembled from separate yes/no flags into one
 * list of labels.
 */
package com.ralbetra.newdevelop.view.holder;

import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.ProjectPartnerBean;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.List;

public class ProjectPartnerViewHolder extends BaseViewHolder<BeanWrapper> {
    private TextView cooperationNameText;
    private TextView contactNameText;
    private TextView contactPhoneText;
    private TextView companyNatureText;
    private TextView regAddressText;
    private TextView cooperationTitleText;
    private TextView idCardText;
    public ProjectPartnerViewHolder(View itemView) {
        super(itemView);
        this.cooperationNameText = (TextView)itemView.findViewById(R.id.tv_cooperationname);
        this.contactNameText = (TextView)itemView.findViewById(R.id.tv_contackname);
        this.contactPhoneText = (TextView)itemView.findViewById(R.id.tv_contackphone);
        this.companyNatureText = (TextView)itemView.findViewById(R.id.tv_company_nature);
        this.regAddressText = (TextView)itemView.findViewById(R.id.tv_regaddress);
        this.cooperationTitleText = (TextView)itemView.findViewById(R.id.cooperation_title);
        this.idCardText = (TextView)itemView.findViewById(R.id.tv_idCard);
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        if(datas != null && datas.size() > 0) {
            if(datas.get(position) != null) {
                // The title is read from the wrapper itself, while every other value comes from
                // the bean.
                BeanWrapper title = datas.get(position);
                ProjectPartnerBean bean = (ProjectPartnerBean) datas.get(position).data;
                // A null bean leaves every view, the title included, with its previous text.
                if(bean != null) {
                    cooperationTitleText.setText(title.title);
                    cooperationNameText.setText(FormatUtils.formatText(bean.getCooperationName()));
                    contactNameText.setText(FormatUtils.formatText(bean.getContackName()));
                    idCardText.setText(FormatUtils.formatText(bean.getIdCard()));
                    contactPhoneText.setText(FormatUtils.formatText(bean.getContackPhone()));

                    // Each flag equal to 1 adds its label followed by "、", in the fixed order
                    // state-owned, listed, private, foreign, other. For isOthers the label is the
                    // formatted otherKind.
                    StringBuilder sb = new StringBuilder();
                    if(bean.getIsSoe() == 1) {
                        sb.append("国有企业、");
                    }
                    if(bean.getIsListedCompany() == 1) {
                        sb.append("上市公司、");
                    }
                    if(bean.getIsPrivateCompany() == 1) {
                        sb.append("民营企业、");
                    }
                    if(bean.getIsFie() == 1) {
                        sb.append("外资企业、");
                    }
                    if(bean.getIsOthers() == 1) {
                        sb.append(FormatUtils.formatText(bean.getOtherKind())+"、");
                    }
                    // Drops the trailing "、": with isSoe and isFie both 1, "国有企业、外资企业、" becomes
                    // "国有企业、外资企业". With no flag set the builder stays empty and the view gets
                    // empty text.
                    if(sb.length() > 1) {
                        sb.deleteCharAt(sb.length()-1);
                    }
                    companyNatureText.setText(sb.toString());
                    regAddressText.setText(FormatUtils.formatText(bean.getRegAddress()));
                }

            }
        }
    }
}
