/*
 * Shows a project's plot details from the getProjectPlot() of a WaitTodoDetailBeanV2 held in the
 * row's wrapper. Four fields are passed through FormatUtils.format. The three flag fields are
 * shown as "是" or "否". The bind stops without touching any view when the list, the wrapper, the
 * bean or its plot is null.
 */
package com.ralbetra.newdevelop.view.holder;

import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.WaitTodoDetailBeanV2;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.List;

/**
 * 项目地块
 */

public class PlotViewHolder extends BaseViewHolder<BeanWrapper> {
    /**
     * Kept from the constructor; bind uses only the view fields below.
     */
    private View rootView;

    private TextView plotKindText;
    private TextView plotRatioText;
    private TextView isGetPlotText;
    private TextView isGetPropertyText;
    private TextView isAdjustRequestText;
    private TextView plotSituationText;
    private TextView plotRemarkText;

    public PlotViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;

        plotKindText = rootView.findViewById(R.id.tv_plot_kind);
        plotRatioText = rootView.findViewById(R.id.tv_plot_ratio);
        isGetPlotText = rootView.findViewById(R.id.tv_isgetplot);
        isGetPropertyText = rootView.findViewById(R.id.tv_isgetproperty);
        isAdjustRequestText = rootView.findViewById(R.id.tv_isadjustrequest);
        plotSituationText = rootView.findViewById(R.id.tv_plotsituation);
        plotRemarkText = rootView.findViewById(R.id.tv_plot_remark);
    }

    @Override
    public void bind(int position, List<BeanWrapper> datas) {
        if (datas == null || datas.size() <= 0 || datas.get(position) == null) {
            return;
        }

        // wrapper.data must be a WaitTodoDetailBeanV2, or this cast throws ClassCastException.
        WaitTodoDetailBeanV2 dataBean = (WaitTodoDetailBeanV2) datas.get(position).data;
        // On this early return, a reused holder keeps the previous row's text in every view.
        if (dataBean == null || dataBean.getProjectPlot() == null) {
            return;
        }

        // The kind, ratio, situation and remark all go through FormatUtils.format before display.
        plotKindText.setText(FormatUtils.format(dataBean.getProjectPlot().getPlotKind()));
        plotRatioText.setText(FormatUtils.format(dataBean.getProjectPlot().getPlotRatio()));
        // Only the value 1 shows "是". Any other value, such as 0 or 2, shows "否". The same rule
        // applies to the next two flags.
        isGetPlotText.setText(dataBean.getProjectPlot().getIsGetPlot() == 1 ? "是" : "否");
        isGetPropertyText.setText(dataBean.getProjectPlot().getIsGetProperty() == 1 ? "是" : "否");
        isAdjustRequestText.setText(dataBean.getProjectPlot().getIsAdjustRequest() == 1 ? "是" : "否");
        plotSituationText.setText(FormatUtils.format(dataBean.getProjectPlot().getPlotSituation()));
        plotRemarkText.setText(FormatUtils.format(dataBean.getProjectPlot().getPlotRemark()));
    }

}
