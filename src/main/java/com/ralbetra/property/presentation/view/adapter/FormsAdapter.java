/*
 * Binds form summary rows, each showing a user name, a total task count and an unfinished task
 * count, inside a placeholder-aware list adapter. createStateHolder lets the superclass build a
 * holder first and only falls back to an inflated form row when it gets none. That row's holder
 * then reads its model from the shared list by position.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.FormsModel;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;

import java.util.List;

public class FormsAdapter extends PlaceholderAdapter {

    public FormsAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder createStateHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.createStateHolder(parent, viewType);
        // The superclass gets first say for each viewType; a null result means the row is built as
        // an ordinary form entry.
        if (holder == null) {
            holder = new FormsViewHolder(inflater.inflate(R.layout.property_item_forms_vh, parent, false));
        }
        return holder;
    }

    private class FormsViewHolder extends BaseViewHolder<FormsModel> {

        private TextView nameText;
        private TextView allTaskText;
        private TextView undoTaskText;

        FormsViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            allTaskText = (TextView) view.findViewById(R.id.tv_alltask);
            undoTaskText = (TextView) view.findViewById(R.id.tv_undo_task);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(int position, List<FormsModel> list) {
            // A null or empty list means nothing to bind, so the row keeps whatever text it
            // already had.
            if (list == null || list.size() == 0) {
                return;
            }
            FormsModel model = list.get(position);
            if (model != null) {
                nameText.setText(model.user_name);
                allTaskText.setText(model.taskCount + "");
                // Zero unfinished tasks are shown in the muted color and any other count in the
                // highlight color, so taskUnFinish 3 shows "3" highlighted while 0 shows "0"
                // muted.
                if(model.taskUnFinish == 0){
                    undoTaskText.setTextColor(Color.parseColor("#999999"));
                } else {
                    undoTaskText.setTextColor(Color.parseColor("#DE4343"));
                }
                undoTaskText.setText(model.taskUnFinish + "");
            }
        }
    }
}
