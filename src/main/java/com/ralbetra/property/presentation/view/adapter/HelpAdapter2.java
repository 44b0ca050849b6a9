/*
 * Lists MainTaskModel entries by task name and turns a tap on a row into navigation. The tapped
 * model is passed to TaskFormActivity under the "issue" extra, and then the current screen is
 * closed. Row holders come from the PlaceholderAdapter base first; the help row layout is inflated
 * only when the base supplies none.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.presentation.view.activity.inspection.TaskFormActivity;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;

import java.util.List;

public class HelpAdapter2 extends PlaceholderAdapter
{
    private Context context;

    public HelpAdapter2(Context context, List data)
    {
        super(context, data);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The base is asked first; a null result means this view type is an ordinary row, so a
        // HelpViewHolder is built for it.
        BaseViewHolder stateHolder = super.createStateHolder(parent, viewType);
        if (stateHolder == null)
        {
            stateHolder = new HelpViewHolder(inflateView(R.layout.property_item_help, parent));
        }
        return stateHolder;
    }

    public class HelpViewHolder extends BaseViewHolder<MainTaskModel>
    {
        private View itemView;
        private TextView titleText;

        HelpViewHolder(View itemView)
        {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_help_text);
            this.itemView = itemView;
        }

        @Override
        public void bindData(int position, List<MainTaskModel> data)
        {
            final MainTaskModel item = data.get(position);
            titleText.setText(item.getTaskName());
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(HelpAdapter2.this.context, TaskFormActivity.class);
                    // The whole model goes into the extra, so MainTaskModel must be a type an
                    // Intent can carry.
                    intent.putExtra("issue", item);
                    // Right after starting, the context is cast to Activity, so this adapter must
                    // be built with an Activity or the click throws ClassCastException; finishing
                    // takes the list screen off the back stack.
                    HelpAdapter2.this.context.startActivity(intent);
                    ((Activity) HelpAdapter2.this.context).finish();
                }
            });

        }
    }
}
