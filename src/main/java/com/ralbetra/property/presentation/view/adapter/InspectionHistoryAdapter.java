/*
 * Shows one row per InspectionHistoryModel with the day and the completed, incomplete and total
 * inspection task counts. Holders come from the PlaceholderAdapter base when it has one for the
 * view type, and otherwise from the history row layout. The context used to look up colors comes
 * from the base class, since none is declared here.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.InspectionHistoryModel;
import com.ralbetra.property.util.DateUtils;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;

import java.util.List;

public class InspectionHistoryAdapter extends PlaceholderAdapter {
    public InspectionHistoryAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder stateHolder = super.createStateHolder(parent, viewType);
        if (stateHolder == null) {
            // Reached only when the base returns null for this view type.
            stateHolder = new InspectionHistoryViewHolder(inflateView(R.layout.property_item_inspection_history, parent));
        }
        return stateHolder;
    }

    public class InspectionHistoryViewHolder extends BaseViewHolder<InspectionHistoryModel> {
        private TextView dateText, completeText, incompleteText, totalText;

        InspectionHistoryViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.item_inspection_history_date);
            completeText = (TextView) itemView.findViewById(R.id.item_inspection_history_complete);
            incompleteText = (TextView) itemView.findViewById(R.id.item_inspection_history_not_complete);
            totalText = (TextView) itemView.findViewById(R.id.item_inspection_history_total);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(int pos, List<InspectionHistoryModel> list) {
            InspectionHistoryModel item = list.get(pos);
            dateText.setText(DateUtils.toDateOnly(item.getCountDate()));
            // Appending "" turns a numeric count into text, so setText shows it instead of
            // treating it as a string resource id.
            completeText.setText(item.getCompleteCount() + "");
            // Any outstanding task draws the incomplete count in the highlight color, and zero
            // falls back to black. Both branches set a color because holders are reused; otherwise
            // a row would keep the previous row's color.
            if (item.getIncompleteCount() > 0) {
                incompleteText.setTextColor(context.getResources().getColor(R.color.property_task_submit_text));
            } else {
                incompleteText.setTextColor(context.getResources().getColor(R.color.property_text_black));
            }
            incompleteText.setText(item.getIncompleteCount() + "");
            totalText.setText("巡检任务总数：" + item.getTaskCount() + "个");
        }
    }
}
