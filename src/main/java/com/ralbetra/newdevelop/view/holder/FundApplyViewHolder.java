/*
 * Shows the applicant's name, department and apply date from the ProcessApplyBean held in the
 * row's BeanWrapper.
 */
package com.ralbetra.newdevelop.view.holder;

import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.ProcessApplyBean;

import java.util.List;

/**
 * 审批基础信息
 */

public class FundApplyViewHolder extends BaseViewHolder<BeanWrapper> {

    /**
     * Package-private fields for the three views, looked up once in the constructor.
     */
    TextView applyNameText;
    TextView applyDepartmentText;
    TextView applyTimeText;

    public FundApplyViewHolder(View rootView) {
        super(rootView);
        applyNameText = rootView.findViewById(R.id.fund_apply_name);
        applyDepartmentText = rootView.findViewById(R.id.fund_apply_department);
        applyTimeText = rootView.findViewById(R.id.fund_apply_time);

    }

    @Override
    public void bind(int position, List<BeanWrapper> data) {
        // A null or empty list, or a null wrapper, returns before any view is touched.
        if (data==null || data.size() <= 0 || data.get(position) == null) {
            return;
        }
        BeanWrapper wrapper = data.get(position);
        // If data is any other type, or null, the instanceof test fails. The three views then keep
        // the text from the holder's previous row.
        if (wrapper.data instanceof ProcessApplyBean) {
            ProcessApplyBean cityBean = (ProcessApplyBean) wrapper.data;

            applyNameText.setText(cityBean.getApplyName());
            applyDepartmentText.setText(cityBean.getApplyDepartmentName());
            applyTimeText.setText(cityBean.getApplyDate());
        }
    }
}
