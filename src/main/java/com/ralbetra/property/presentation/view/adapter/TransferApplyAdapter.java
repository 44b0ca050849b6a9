/*
 * Lists task-transfer requests in one of two modes, chosen by which public constructor is used. In
 * action mode, rows whose status leaves the action row visible get reject and agree controls wired
 * to a TransferActionListener. In selectable mode those controls are hidden, and a checkbox
 * toggles the model's isChecked flag and reports it to a TransferCheckListener. Row text comes
 * from the TransferApplyModel fields, with the status code deciding the label, its color and
 * whether the action row shows.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.TransferApplyModel;
import com.ralbetra.property.presentation.view.base.adapter.StatefulListAdapter;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;

import java.util.List;

public class TransferApplyAdapter extends StatefulListAdapter<TransferApplyModel> {

    /**
     * Fixed at construction and true only for the check-listener constructor; when true it hides
     * the action row regardless of status.
     */
    private boolean selectable;
    private TransferActionListener actionListener;
    private TransferCheckListener checkListener;

    public TransferApplyAdapter(Context context, LoadMoreRecyclerView recyclerView, List<TransferApplyModel> list, TransferActionListener actionListener) {
        this(context, recyclerView, list, false, actionListener, null);
    }

    public TransferApplyAdapter(Context context, LoadMoreRecyclerView recyclerView, List<TransferApplyModel> list, TransferCheckListener checkListener) {
        this(context, recyclerView, list, true, null, checkListener);
    }

    /**
     * Both public constructors end here, so at most one of the two listeners is set on any
     * instance.
     */
    private TransferApplyAdapter(Context context, LoadMoreRecyclerView recyclerView, List<TransferApplyModel> list, boolean selectable, TransferActionListener actionListener, TransferCheckListener checkListener) {
        super(context, recyclerView, list);
        this.actionListener = actionListener;
        this.checkListener = checkListener;
        this.selectable = selectable;
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new TransferViewHolder(inflateLayout(R.layout.property_item_repair_turn, parent, false));
    }

    public class TransferViewHolder extends BaseViewHolder<TransferApplyModel> {
        TextView createUserText;
        TextView toUserText;
        TextView statusText;
        TextView reasonText;
        TextView nameText;
        TextView endTimeText;
        TextView positionText;

        TextView rejectText;
        TextView agreeText;

        ImageView checkbox;

        View handleLayout;

        TransferViewHolder(View view) {
            super(view);
            createUserText = (TextView) view.findViewById(R.id.tv_create_user);
            toUserText = (TextView) view.findViewById(R.id.tv_to_user);
            statusText = (TextView) view.findViewById(R.id.tv_stask_status);
            reasonText = (TextView) view.findViewById(R.id.tv_stask_reason);
            nameText = (TextView) view.findViewById(R.id.tv_stask_name);
            endTimeText = (TextView) view.findViewById(R.id.tv_task_endtime);
            positionText = (TextView) view.findViewById(R.id.tv_stask_site);

            rejectText = (TextView) view.findViewById(R.id.tv_reject_selected);
            agreeText = (TextView) view.findViewById(R.id.tv_agree_selected);
            handleLayout = view.findViewById(R.id.ll_task_handle);

            checkbox = (ImageView) view.findViewById(R.id.iv_task_checkbox);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bindData(final int position, List<TransferApplyModel> list) {
            final TransferApplyModel model = list.get(position);
            createUserText.setText(model.create_name);
            toUserText.setText(model.to_user_name);
            reasonText.setText("理由：" + model.transfer_reason);
            nameText.setText("任务名称：" + model.task_name);
            if (!TextUtils.isEmpty(model.detail_date)) {
                String time = "";
                try {
                    // detail_date holds "start,end"; the first five characters of each part are dropped
                    String[] temp = model.detail_date.split(",");
                    // If the date has no comma, or a part is shorter than five characters, the
                    // call throws, the error is printed and time stays empty, so "a,b" yields just
                    // the bare time label.
                    String startTime = temp[0].substring(5);
                    String endTime = temp[1].substring(5);
                    time = startTime + " — " + endTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                endTimeText.setText("任务时间：" + time);
            } else {
                endTimeText.setText("任务时间：");
            }
            positionText.setText("任务位置：" + model.task_position);

            String typeStr = "";
            String typeColor = "#999999";
            int layoutVisibility = View.VISIBLE;
            // Status "1" and any unlisted value keep the empty label, the default color and a
            // visible action row; "2", "3" and "4" each set a label and hide the action row, and
            // only "2" changes the color.
            switch (model.transfer_status) {
                case "1":
                    break;
                case "2":
                    typeStr = "已拒绝";
                    typeColor = "#E85043";
                    layoutVisibility = View.GONE;
                    break;
                case "3":
                    typeStr = "已同意";
                    layoutVisibility = View.GONE;
                    break;
                case "4":
                    typeStr = "已过期";
                    layoutVisibility = View.GONE;
                    break;
            }
            statusText.setText(typeStr);
            statusText.setTextColor(Color.parseColor(typeColor));
            handleLayout.setVisibility(layoutVisibility);

            // Listeners are attached only in action mode; each click passes the model captured in
            // this bind, so a rebind replaces the listener with one for the new row's model.
            if (actionListener != null) {
                rejectText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onReject(model);
                    }
                });
                agreeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onAgree(model);
                    }
                });
            }

            if (selectable) {
                // Selectable mode hides the action row even when status left it visible, replacing
                // the visibility chosen above.
                handleLayout.setVisibility(View.GONE);
                checkbox.setVisibility(View.VISIBLE);
                checkbox.setSelected(model.isChecked);
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag lives on the model, so the checked state survives view
                        // recycling and is restored by setSelected on the next bind.
                        model.isChecked = !model.isChecked;
                        checkbox.setSelected(model.isChecked);
                        // Rebinds this row so its views match the toggled model; position is the
                        // one captured when the row was last bound.
                        notifyItemRangeChanged(position, 1);
                        // The listener receives the model after the toggle, so isChecked already
                        // holds the new value.
                        if (checkListener != null) {
                            checkListener.onChecked(model);
                        }
                    }
                });
            }
        }
    }

    /**
     * Callbacks for action mode; each receives the model of the row whose control was tapped.
     */
    public interface TransferActionListener {
        void onReject(TransferApplyModel model);

        void onAgree(TransferApplyModel model);
    }

    public interface TransferCheckListener {
        void onChecked(TransferApplyModel model);
    }
}
