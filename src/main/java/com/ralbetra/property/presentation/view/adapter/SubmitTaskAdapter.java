/*
 * Lists the items gathered for submitting a finished inspection. Each is a SubmitTaskModel of type
 * "repair", "repair_add" or "task", shown with its title, position, time and a four-column photo
 * grid. The type decides which field is the title, how the date is cut and whether the delete
 * button is shown: "repair_add" rows show it, and "repair" and "task" rows hide it. Taps on the
 * delete button go to the OnDeleteListener. Holders come from the PlaceholderAdapter base when it
 * has one, and otherwise from the submit task layout.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:完成巡检任务的Adapter
 *
 */
public class SubmitTaskAdapter extends PlaceholderAdapter
{
    private Context context;
    private OnDeleteListener listener;

    public SubmitTaskAdapter(Context context, List data)
    {
        super(context, data);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        BaseViewHolder stateHolder = super.createStateHolder(parent, viewType);
        if (stateHolder == null)
        {
            stateHolder = new SubmitTaskViewHolder(inflater.inflate(R.layout.property_item_submit_task,
                    parent, false));
        }
        return stateHolder;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position reports its own view type, so RecyclerView only reuses a holder for the
        // same position; the base's state-holder check also receives this position as the type.
        return position;
    }

    public void setOnDeleteListener(OnDeleteListener listener)
    {
        // Must be set before any delete button is tapped, because the click calls the listener
        // without a null check.
        this.listener = listener;
    }

    private class SubmitTaskViewHolder extends BaseViewHolder<SubmitTaskModel>
    {
        private TextView titleText, positionText, timeText;
        private RecyclerView imagesRecycler;
        private TextView deleteButton;

        SubmitTaskViewHolder(View itemView)
        {
            super(itemView);
            titleText = (TextView) this.itemView.findViewById(R.id.item_submit_task_title);
            positionText = (TextView) this.itemView.findViewById(R.id.item_submit_task_position);
            timeText = (TextView) this.itemView.findViewById(R.id.item_submit_task_time);
            imagesRecycler = (RecyclerView) this.itemView.findViewById(R.id.item_submit_task_recyler);
            deleteButton = (TextView) this.itemView.findViewById(R.id.item_submit_task_delete);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(final int position, final List<SubmitTaskModel> data)
        {
            SubmitTaskModel item = data.get(position);

            imagesRecycler.setLayoutManager(new GridLayoutManager(SubmitTaskAdapter.this.context, 4));
            String imgUrl = item.getImg_path();
            if (!TextUtils.isEmpty(imgUrl))
            {
                imagesRecycler.setVisibility(View.VISIBLE);
                // Each comma-separated path becomes one photo cell; an empty path hides the grid.
                String[] urls = imgUrl.split(",");
                List<String> list = new ArrayList<>();
                Collections.addAll(list, urls);
                ImageAdapter imageAdapter = new ImageAdapter(SubmitTaskAdapter.this.context, list);
                imagesRecycler.setAdapter(imageAdapter);
            } else
            {
                imagesRecycler.setVisibility(View.GONE);
            }
            positionText.setText("任务位置：" + item.getPosition_describe());
            String date = item.getDate();
            String type = item.getType();
            // type must not be null, since a switch on a null String throws NullPointerException.
            // Any other unlisted type leaves the title, time and delete button as a previous bind
            // set them.
            switch (type)
            {
                case "repair":
                    titleText.setText(item.getTask_name());
                    deleteButton.setVisibility(View.GONE);
                    // Keeps characters 5 through 15 of the date, so the date must be at least 16
                    // characters long or substring throws.
                    timeText.setText("申报时间：" + date.substring(5, 16));
                    break;
                // Added repairs use their description as the title and show the delete button.
                case "repair_add":
                    titleText.setText(item.getTask_describe());
                    deleteButton.setVisibility(View.VISIBLE);
                    timeText.setText("申报时间：" + date.substring(5, 16));
                    break;
                case "task":
                    titleText.setText(item.getTask_name());
                    deleteButton.setVisibility(View.GONE);
                    // A comma-joined date is shown as a range, with the first five characters cut
                    // from each part; a single value is cut like the repair dates. An empty date
                    // leaves the time text unchanged.
                    if (!TextUtils.isEmpty(date))
                    {
                        String[] strings = date.split(",");
                        if (strings.length > 1)
                        {
                            timeText.setText("任务时间：" + strings[0].substring(5) + " — " + strings[1].substring(5));
                        } else
                        {
                            timeText.setText("任务时间：" + item.getDate().substring(5, 16));
                        }

                    }
                    break;
            }
            deleteButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Passes the button, the bound position and the delete view's id, so the
                    // listener can tell which row to remove.
                    listener.onDelete(deleteButton, position, R.id.item_submit_task_delete);
                }
            });

        }
    }

    public interface OnDeleteListener
    {
        void onDelete(View deleteButton, int position, long id);
    }
}
