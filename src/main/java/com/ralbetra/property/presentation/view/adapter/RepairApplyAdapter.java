/*
 * Lists repair requests with their name, report time, position, reporter and scene photos, plus a
 * status line whose text and color come from the task status and the mode field. bindData fills
 * the fixed fields and builds an ImageAdapter for the scene photos. For a handled task with an
 * assignee it also fills a record section with the finisher, finishing photos, description and
 * date. The status text, color and reassign link are collected in locals across the branches and
 * written to the views once at the end, after the mode 2 override for status 1.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.property.domain.model.RepairModel;
import com.ralbetra.property.R;
import com.ralbetra.property.util.DateUtils;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;
import com.calvonor.middlelib.frame.utils.ScreenUtils;

import java.util.Arrays;
import java.util.List;

/**
 * describe: 报修申请单Adapter
 */

public class RepairApplyAdapter extends PlaceholderAdapter {
    /**
     * 显示模式：为 2 时不显示再次分配，未分配的任务显示为待处理
     */
    private int mode = 2;

    public RepairApplyAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStateHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder createStateHolder(ViewGroup parent, int placeholderType) {
        BaseViewHolder baseStateViewHolder = super.createStateHolder(parent, placeholderType);
        // Only when the base class returns no placeholder holder is a request row inflated.
        return baseStateViewHolder == null ? new RepairApplyViewHolder(inflater
                .inflate(R.layout.property_item_repair_apply, parent, false))
                : baseStateViewHolder;
    }


    public class RepairApplyViewHolder extends BaseViewHolder<RepairModel> {
        TextView taskNameText;
        TextView createTimeText;
        TextView positionText;
        TextView assignText;
        TextView statusText;
        RecyclerView sceneImagesRecycler;
        View splitLine;
        View gapLine;
        LinearLayout recordLayout;
        TextView finisherText;
        TextView recordInfoText;
        RecyclerView recordImagesRecycler;
        TextView recordDateText;
        TextView sponsorText;
        TextView urgentText;

        RepairApplyViewHolder(View itemView) {
            super(itemView);
            taskNameText = (TextView) itemView.findViewById(R.id.tv_task_name);
            createTimeText = (TextView) itemView.findViewById(R.id.tv_create_time);
            positionText = (TextView) itemView.findViewById(R.id.tv_position_descr);
            assignText = (TextView) itemView.findViewById(R.id.tv_assign);
            statusText = (TextView) itemView.findViewById(R.id.tv_task_status);
            splitLine = itemView.findViewById(R.id.v_split_line);
            gapLine = itemView.findViewById(R.id.v_gap_line);
            sceneImagesRecycler = (RecyclerView) itemView.findViewById(R.id.rc_scene_imgs);
            // The column count is the screen width less 20dp, divided by 80dp and truncated, so
            // (1080 - 60) / 240 = 4 on a 1080px screen at density 3; the record grid uses the same
            // count.
            int showItemCountInRow = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(itemView.getContext(), 20.0F)) / ScreenUtils.dpToPx(itemView.getContext(), 80.0F);
            sceneImagesRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), showItemCountInRow));


            recordLayout = (LinearLayout) itemView.findViewById(R.id.item_repair_apply_record_ll);
            finisherText = (TextView) itemView.findViewById(R.id.item_repair_apply_man);
            recordInfoText = (TextView) itemView.findViewById(R.id.item_repair_apply_record_info);
            recordImagesRecycler = (RecyclerView) itemView.findViewById(R.id.item_repair_apply_record_recycle);
            recordImagesRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), showItemCountInRow));
            recordDateText = (TextView) itemView.findViewById(R.id.item_repair_apply_record_date);
            sponsorText = (TextView) itemView.findViewById(R.id.item_repair_apply_sponsor);
            urgentText = (TextView) itemView.findViewById(R.id.item_repair_apply_urgent);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(int position, List<RepairModel> data) {
            RepairModel model;
            try {
                // A position outside the list returns without touching any view.
                model = data.get(position);
            } catch (Exception e) {
                return;
            }

            taskNameText.setText(model.getTaskName());
            createTimeText.setText("申报时间：" + DateUtils.toMonthDayTime(model.getCreateDate()));
            positionText.setText("任务位置：" + model.getPositionDescribe());
            sponsorText.setText("发起人：" + model.getCreateName());


            // Null or blank scene URLs hide the grid and show the gap line in its place; with
            // photos present the gap line is hidden.
            if (model.getImgUrl() == null || model.getImgUrl().trim().length() == 0) {
                sceneImagesRecycler.setVisibility(View.GONE);
                gapLine.setVisibility(View.VISIBLE);
            } else {
                sceneImagesRecycler.setVisibility(View.VISIBLE);
                gapLine.setVisibility(View.GONE);
                // Each comma-separated part becomes one cell; a new ImageAdapter is built on every
                // bind with the outer adapter's context, which must be an Activity.
                String[] imgUrls = model.getImgUrl().split(",");
                ImageAdapter mIaImageAdapter = new ImageAdapter(
                        context, Arrays.asList(imgUrls));
                sceneImagesRecycler.setAdapter(mIaImageAdapter);
            }

            // Only the last row hides its bottom divider.
            if (position == data.size() - 1) {
                splitLine.setVisibility(View.GONE);
            } else {
                splitLine.setVisibility(View.VISIBLE);
            }

            String statusString = "";
            String assignString = "";
            int assignVisibility = View.GONE;

            int statusColor = Color.parseColor("#999999");
            // Hidden on every bind so a recycled holder does not keep the tag; it shows again only
            // for mode 1, status 2 and urgent "1".
            urgentText.setVisibility(View.GONE);
            // Every branch sets the record section's visibility, so a recycled row never keeps the
            // record of an earlier task.
            if ("1".equals(model.getTaskStatus())) {
                statusString = "未分配";
                statusColor = Color.parseColor("#999999");
                recordLayout.setVisibility(View.GONE);
            } else if ("2".equals(model.getTaskStatus())) {
                // Status 2 puts the assignee's name before the text, and the reassign link appears
                // only when mode is not 2.
                statusString = model.getAssignUserName() + "处理中";
                statusColor = Color.parseColor("#0091EA");
                if (mode != 2) {
                    assignString = "再次分配";
                    assignVisibility = View.VISIBLE;
                }
                recordLayout.setVisibility(View.GONE);
                //是否加急
                if (mode == 1 && "1".equals(model.getUrgent())) {
                    urgentText.setVisibility(View.VISIBLE);
                }
            } else if ("3".equals(model.getTaskStatus())) {
                // A handled task with no assignee name gets no record section.
                if (TextUtils.isEmpty(model.getAssignUserName())) {
                    statusString = "已处理";
                    statusColor = Color.parseColor("#999999");
                    recordLayout.setVisibility(View.GONE);
                } else {
                    statusString = "已处理";
                    statusColor = Color.parseColor("#999999");
                    recordLayout.setVisibility(View.VISIBLE);


                    // Finishing photos follow the same rule as scene photos: a null or blank value
                    // hides the grid.
                    if (model.getFinishImgUrl() == null || model.getFinishImgUrl().trim().length() == 0) {
                        recordImagesRecycler.setVisibility(View.GONE);
                    } else {
                        recordImagesRecycler.setVisibility(View.VISIBLE);
                        String[] imgUrls = model.getFinishImgUrl().split(",");
                        ImageAdapter mIaImageAdapter = new ImageAdapter(
                                context, Arrays.asList(imgUrls));
                        recordImagesRecycler.setAdapter(mIaImageAdapter);
                    }

                    if (TextUtils.isEmpty(model.getFinishTaskDescribe())) {
                        recordInfoText.setVisibility(View.GONE);
                    } else {
                        recordInfoText.setVisibility(View.VISIBLE);
                        recordInfoText.setText(model.getFinishTaskDescribe());
                    }

                    // This local assignText hides the field of the same name only inside this
                    // block, and the field is still set at the end of bindData; the assignee name
                    // is shown in blue before the completion text.
                    String assignText = String.format("<font color='#0091EA'>%s</font>完成维修任务", model.getAssignUserName());
                    finisherText.setText(Html.fromHtml(assignText));
                    // The record date comes from the update date, not from the creation date.
                    recordDateText.setText(DateUtils.toMonthDayTime(model.getUpdateDate()));
                }

            } else {
                // Any other status, null included, reads as handled and shows no record.
                statusString = "已处理";
                statusColor = Color.parseColor("#999999");
                recordLayout.setVisibility(View.GONE);
            }

            // Runs after the branches so that it overrides them: in mode 2 an unassigned task
            // reads 待处理 in blue with no reassign link, instead of 未分配 in grey.
            if (mode == 2 && "1".equals(model.getTaskStatus())) {
                statusString = "待处理";
                statusColor = Color.parseColor("#0091EA");
                assignString = "";
                assignVisibility = View.GONE;
            }

            statusText.setText(statusString);
            statusText.setTextColor(statusColor);
            statusText.setVisibility(View.VISIBLE);

            assignText.setText(assignString);
            assignText.setVisibility(assignVisibility);
        }
    }
}
