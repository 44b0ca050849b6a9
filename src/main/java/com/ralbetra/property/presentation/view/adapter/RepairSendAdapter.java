/*
 * Lists users who can be sent repair work, each row showing a UserListModel's name, station and
 * count of unfinished tasks. Tapping a row opens RepairSendTaskActivity with that user's id under
 * the "userId" extra, and the current screen is left open. The StatefulRecyclerAdapter base gets
 * the first chance to supply a holder for the view type; the send row is inflated only when the
 * base returns null.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.UserListModel;
import com.ralbetra.property.presentation.view.activity.task.RepairSendTaskActivity;

import java.util.List;

public class RepairSendAdapter extends StatefulRecyclerAdapter
{
    private Context context;

    /**
     * The context is kept here because the row click needs it to build and start the Intent.
     */
    public RepairSendAdapter(Context context, List data)
    {
        super(context, data);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        BaseViewHolder vh = super.createItemViewHolder(parent, viewType);
        if (vh == null)
        {
            vh = new RepairSendViewHolder(inflater.inflate(R.layout.property_item_repair_send, parent, false));
        }
        return vh;
    }

    class RepairSendViewHolder extends BaseViewHolder<UserListModel>
    {
        private View itemView;
        private TextView nameText, workText, unfinishText;

        private RepairSendViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.itemRepairSendTvName);
            workText = (TextView) itemView.findViewById(R.id.itemRepairSendTvWork);
            unfinishText = (TextView) itemView.findViewById(R.id.itemRepairSendTvUnfinish);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(int pos, List<UserListModel> data)
        {
            final UserListModel model = data.get(pos);
            nameText.setText(model.getUser_name());
            workText.setText(model.getStation_name());
            // Appending text turns the count into a string, so a count of 3 shows as "3个未完成".
            unfinishText.setText(model.getNot_finished_count() + "个未完成");
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(RepairSendAdapter.this.context, RepairSendTaskActivity.class);
                    intent.putExtra("userId", model.getUser_id());
                    RepairSendAdapter.this.context.startActivity(intent);
                }
            });
        }
    }
}
