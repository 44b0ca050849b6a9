/*
 * Shows an application's review history as a vertical timeline in a RecyclerView. Each row gets a
 * countdown label, the step description and a formatted audit time. The row at position 0 is
 * styled as the current step (unselected ring in blue, white text) and every later row as a past
 * step (selected state, gray text). The connector line above the first row and the one below the
 * last are hidden, so the timeline has open ends.
 */
package com.example.laborunion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.publictools.utils.DeviceUtils;
import com.example.laborunion.R;
import com.example.laborunion.bean.ApplyProgressBean;
import com.example.laborunion.holder.ApplyProgressHolder;

import java.util.List;

public class ApplyProgressAdapter extends RecyclerView.Adapter<ApplyProgressHolder> {

    private Context context;
    private ApplyProgressHolder holder;
    private List<ApplyProgressBean.ProcessBean> processes;

    public ApplyProgressAdapter(Context context, List<ApplyProgressBean.ProcessBean> processes) {
        this.context = context;
        this.processes = processes;
    }

    @Override public ApplyProgressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new ApplyProgressHolder(LayoutInflater.from(context).inflate(R.layout.laborunion_item_apply_progress, parent, false));
        return holder;
    }

    @Override public void onBindViewHolder(ApplyProgressHolder holder, int position) {
        // Guards against a null list or a position past its end; such rows keep whatever the
        // recycled holder last showed.
        if (processes == null || processes.size() <= position) {
            return;
        }
        ApplyProgressBean.ProcessBean process = processes.get(position);
        if (process != null) {
            // Counts down from the list size, so the top row carries the highest number: with 3
            // processes, positions 0, 1 and 2 show 3, 2 and 1.
            holder.ringStep.setText("第" + (processes.size() - position) + "次");
            // Appending "" turns a null description into the text "null" rather than passing null
            // to setText.
            holder.textTop.setText(process.getDescription() + "");
            holder.textBottom.setText(DeviceUtils.formatTime(process.getAuditTime()) + "");
            // Both branches set the selected state and all three colours, so a recycled holder
            // never keeps the styling of its previous position.
            if (position > 0) {
                holder.ringStep.setSelected(true);
                holder.ringStep.setTextColor(context.getResources().getColor(R.color.publictools_text_color_gray_ligth9));
                holder.linearText.setSelected(true);
                holder.textBottom.setTextColor(context.getResources().getColor(R.color.publictools_text_color_gray_ligth9));
                holder.textTop.setTextColor(context.getResources().getColor(R.color.publictools_text_color_gray_6));
            } else {
                holder.ringStep.setSelected(false);
                holder.ringStep.setTextColor(context.getResources().getColor(R.color.publictools_text_color_blue));
                holder.linearText.setSelected(false);
                holder.textBottom.setTextColor(context.getResources().getColor(R.color.publictools_text_color_white));
                holder.textTop.setTextColor(context.getResources().getColor(R.color.publictools_text_color_white));
            }
            // With a single process, position 0 is both first and last, so both connector lines
            // are hidden.
            if (position == 0) {
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.lineTop.setVisibility(View.VISIBLE);
            }
            if (position == processes.size() - 1) {
                holder.lineBottom.setVisibility(View.INVISIBLE);
            } else {
                holder.lineBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public int getItemCount() {
        return processes.size();
    }
}
