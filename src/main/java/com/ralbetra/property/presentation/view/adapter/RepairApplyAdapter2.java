/*
 * Renders repair requests for three list screens, with the mode fixed by the factory that built
 * the adapter: 0 for all requests, 1 for the manager's pending list, 2 for the worker's pending
 * list. Each bind fills in the request's name, time, position, sponsor and scene photos. It then
 * derives the assign button and status label from task_status and mode, and for finished jobs
 * shows the completion record. Taps on the assign button go to the OnAssignClickListener with the
 * bound RepairApplyModel, and item holders are supplied through StatefulListAdapter's
 * createItemHolder.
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

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.RepairApplyModel;
import com.ralbetra.property.presentation.view.base.adapter.StatefulListAdapter;
import com.ralbetra.property.util.DateUtils;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.utils.ScreenUtils;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;

import java.util.Arrays;
import java.util.List;

public class RepairApplyAdapter2 extends StatefulListAdapter<RepairApplyModel>
{
    /**
     * May be null, in which case no click handler is attached to the assign button.
     */
    private OnAssignClickListener listener;
    // 0：全部申报，1：待分配待处理（管理员），2：待处理（维修人员）
    private int mode;

    /**
     * 针对项目管理员，全部申报列表页的adapter
     *
     * @param context        Context
     * @param data           数据list
     * @param onAssignClick click listener
     * @return RepairApplyAdapter2
     */
    public static RepairApplyAdapter2 createForAll(Context context, LoadMoreRecyclerView recyclerView, List<RepairApplyModel> data, OnAssignClickListener onAssignClick)
    {
        return new RepairApplyAdapter2(context, recyclerView, data, 0, onAssignClick);
    }

    /**
     * 针对项目管理员，待分配待处理申报列表页的adapter
     *
     * @param context        Context
     * @param data           数据list
     * @param onAssignClick click listener
     * @return RepairApplyAdapter2
     */
    public static RepairApplyAdapter2 createForManager(Context context, LoadMoreRecyclerView recyclerView, List<RepairApplyModel> data, OnAssignClickListener onAssignClick)
    {
        return new RepairApplyAdapter2(context, recyclerView, data, 1, onAssignClick);
    }

    /**
     * 针对维修人员，待处理的申报adapter
     *
     * @param context        Context
     * @param data           数据list
     * @param onAssignClick click listener
     * @return RepairApplyAdapter2
     */
    public static RepairApplyAdapter2 createForWorker(Context context, LoadMoreRecyclerView recyclerView, List<RepairApplyModel> data, OnAssignClickListener onAssignClick)
    {
        return new RepairApplyAdapter2(context, recyclerView, data, 2, onAssignClick);
    }

    /**
     * Private so that mode can only be 0, 1 or 2, set through the three factory methods.
     */
    private RepairApplyAdapter2(Context context, LoadMoreRecyclerView recyclerView, List<RepairApplyModel> data, int mode, OnAssignClickListener onAssignClick)
    {
        super(context, recyclerView, data);
        listener = onAssignClick;
        this.mode = mode;
    }


    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType)
    {
        return new RepairApplyViewHolder(inflateLayout(R.layout.property_item_repair_apply, parent, false));
    }

    public class RepairApplyViewHolder extends BaseViewHolder<RepairApplyModel>
    {
        TextView taskNameText, createTimeText, positionText, assignButton, statusText;
        TextView manNameText, recordInfoText, recordDateText, sponsorText, urgentText;
        View gapLine, splitLine;
        RecyclerView sceneImages, recordImages;
        LinearLayout recordLayout;

        RepairApplyViewHolder(final View itemView)
        {
            super(itemView);
            taskNameText = (TextView) itemView.findViewById(R.id.tv_task_name);
            createTimeText = (TextView) itemView.findViewById(R.id.tv_create_time);
            positionText = (TextView) itemView.findViewById(R.id.tv_position_descr);
            assignButton = (TextView) itemView.findViewById(R.id.tv_assign);
            statusText = (TextView) itemView.findViewById(R.id.tv_task_status);
            splitLine = itemView.findViewById(R.id.v_split_line);
            gapLine = itemView.findViewById(R.id.v_gap_line);
            sceneImages = (RecyclerView) itemView.findViewById(R.id.rc_scene_imgs);
            // 按屏幕宽度计算每行可放下的图片数
            float columnCount = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(itemView.getContext(), 20.0F)) / ScreenUtils
                    .dpToPx(itemView.getContext(), 80.0F);
            // Columns = (screen width − 20dp) / 80dp, truncated. On a 1080px screen at 3x density
            // that is (1080 − 60) / 240 = 4.25, so 4 columns; the completion photo grid uses the
            // same count.
            GridLayoutManager lm = new GridLayoutManager(itemView.getContext(), (int) columnCount);
            sceneImages.setLayoutManager(lm);

            recordLayout = (LinearLayout) itemView.findViewById(R.id.item_repair_apply_record_ll);
            manNameText = (TextView) itemView.findViewById(R.id.item_repair_apply_man);
            recordInfoText = (TextView) itemView.findViewById(R.id.item_repair_apply_record_info);
            recordImages = (RecyclerView) itemView.findViewById(R.id.item_repair_apply_record_recycle);
            recordImages.setLayoutManager(new GridLayoutManager(itemView.getContext(), (int) columnCount));
            recordDateText = (TextView) itemView.findViewById(R.id.item_repair_apply_record_date);
            sponsorText = (TextView) itemView.findViewById(R.id.item_repair_apply_sponsor);
            urgentText = (TextView) itemView.findViewById(R.id.item_repair_apply_urgent);

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(final int position, final List<RepairApplyModel> data)
        {
            final RepairApplyModel item = data.get(position);
            taskNameText.setText(item.task_name);
            createTimeText.setText("申报时间：" + DateUtils.toMonthDayTime(item.create_date));
            positionText.setText("任务位置：" + item.position_describe);
            // The listener is set only in the constructor, so every holder of this adapter calls
            // the same one; the click captures the item bound at this moment.
            if (listener != null)
            {
                assignButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        listener.onAssign(item);
                    }
                });
            }
            sponsorText.setText("发起人：" + item.create_name);
            // A null, empty or whitespace-only img_url hides the photo grid and shows the gap line
            // instead. Otherwise each comma-separated URL becomes one cell, with a new
            // ImageAdapter created on each bind.
            if (item.img_url != null && item.img_url.trim().length() != 0)
            {
                sceneImages.setVisibility(View.VISIBLE);
                gapLine.setVisibility(View.GONE);
                String[] imgUrls = item.img_url.split(",");
                ImageAdapter adapter = new ImageAdapter(context, Arrays.asList
                        (imgUrls));
                sceneImages.setAdapter(adapter);
            } else
            {
                sceneImages.setVisibility(View.GONE);
                gapLine.setVisibility(View.VISIBLE);
            }

            // The last row drops its divider.
            if (position == data.size() - 1)
            {
                splitLine.setVisibility(View.GONE);
            } else
            {
                splitLine.setVisibility(View.VISIBLE);
            }

            // The defaults describe a handled request: the grey "已处理" label is shown and the
            // assign button is hidden. The urgent badge and record block are hidden before the
            // branches because holders are reused and a previous row may have shown them. Any
            // task_status other than 1, 2 or 3 keeps these defaults.
            String assignString = "", statusString = "已处理";
            String colorString = "#999999";
            int assignVisibility = View.GONE, statusVisibility = View.VISIBLE;
            urgentText.setVisibility(View.GONE);
            recordLayout.setVisibility(View.GONE);
            // Status 1 is unassigned: the assign button reads "分配" and the status label is hidden.
            if ("1".equals(item.task_status))
            {
                assignString = "分配";
                assignVisibility = View.VISIBLE;
                statusString = "";
                statusVisibility = View.GONE;
                recordLayout.setVisibility(View.GONE);
            } else if ("2".equals(item.task_status))
            {
                // Status 2 is in progress. Workers get no button, while the other modes can
                // reassign. The label names the assignee in blue, and only the manager list shows
                // the urgent badge, when urgent is "1".
                if (mode == 2)
                {
                    assignVisibility = View.GONE;
                    assignString = "";
                } else
                {
                    assignString = "再次分配";
                    assignVisibility = View.VISIBLE;
                }
                statusString = item.assign_user_name + "处理中";
                colorString = "#0091EA";
                recordLayout.setVisibility(View.GONE);
                if (mode == 1)
                {
                    if ("1".equals(item.urgent))
                    {
                        urgentText.setVisibility(View.VISIBLE);
                    }
                }
            } else if ("3".equals(item.task_status))
            {
                // Status 3 is finished. Without an assignee only the default grey label is shown;
                // with one, the record block lists completion photos, the description and the
                // update time.
                assignVisibility = View.GONE;
                assignString = "";
                if (TextUtils.isEmpty(item.assign_user_name))
                {
                    recordLayout.setVisibility(View.GONE);
                    statusVisibility = View.VISIBLE;
                } else
                {
                    // 显示完成记录
                    recordLayout.setVisibility(View.VISIBLE);
                    // Completion photos follow the same rule as scene photos: a blank value hides
                    // the grid, otherwise there is one cell per comma-separated URL.
                    if (item.finish_img_url != null && item.finish_img_url.trim().length
                            () != 0)
                    {
                        recordImages.setVisibility(View.VISIBLE);
                        String[] imgUrls = item.finish_img_url.split(",");
                        ImageAdapter adapter = new ImageAdapter(context, Arrays.asList
                                (imgUrls));
                        recordImages.setAdapter(adapter);
                    } else
                    {
                        recordImages.setVisibility(View.GONE);
                    }
                    // An empty description hides its text view instead of leaving a blank line.
                    if (TextUtils.isEmpty(item.finish_task_describe))
                    {
                        recordInfoText.setVisibility(View.GONE);
                    } else
                    {
                        recordInfoText.setVisibility(View.VISIBLE);
                        recordInfoText.setText(item.finish_task_describe);
                    }
                    // The name is HTML-escaped before it goes inside the font tag, so characters
                    // such as < or & in a name are shown as text rather than read as markup.
                    String source = String.format("<font color='#0091EA'>%s</font>" + "完成维修任务",
                            TextUtils.htmlEncode(item.assign_user_name));
                    manNameText.setText(Html.fromHtml(source));
                    recordDateText.setText(DateUtils.toMonthDayTime(item.update_date));
                }
            }
            // Applied after the branches so that it overrides status 1 for workers, who see a blue
            // "待处理" label instead of an assign button.
            if (mode == 2 && "1".equals(item.task_status))
            {
                assignString = "";
                assignVisibility = View.GONE;
                statusString = "待处理";
                statusVisibility = View.VISIBLE;
                colorString = "#0091EA";
            }
            // The label and button state chosen above is written here unconditionally, so every
            // path sets text, color and visibility for both views.
            statusText.setText(statusString);
            statusText.setTextColor(Color.parseColor(colorString));
            statusText.setVisibility(statusVisibility);
            assignButton.setText(assignString);
            assignButton.setVisibility(assignVisibility);
        }
    }

    /**
     * Receives the model of the row whose assign button was tapped.
     */
    public interface OnAssignClickListener
    {
        void onAssign(RepairApplyModel model);
    }
}
