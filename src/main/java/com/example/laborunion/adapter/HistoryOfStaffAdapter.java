/*
 * Lists past submissions by title and creation date, and opens a detail screen for the tapped row.
 * The adapter reads straight from the list passed to its constructor. Each bind attaches a fresh
 * click listener that sends the row's id as a string extra.
 */
package com.example.laborunion.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.publictools.utils.DateUtils;
import com.example.laborunion.R;
import com.example.laborunion.bean.HistoryOfSuggestBean;
import com.example.laborunion.holder.HistoryHolder;
import com.example.laborunion.view.activity.HistoryDetailOfStaffActivity;

import java.util.ArrayList;

public class HistoryOfStaffAdapter extends RecyclerView.Adapter<HistoryHolder> {

    private final Context context;
    //数据
    private final ArrayList<HistoryOfSuggestBean.DataMapBean> historyItems;
    //布局
    private HistoryHolder holder;

    public HistoryOfStaffAdapter(Context context, ArrayList<HistoryOfSuggestBean.DataMapBean> historyItems) {
        this.context = context;
        this.historyItems = historyItems;
    }

    @Override public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.laborunion_recycleview_listhis_historyofstaf, parent, false));
        return holder;
    }

    @Override public void onBindViewHolder(HistoryHolder holder, final int position) {
        holder.title.setText(historyItems.get(position).getTitle());
        // createTime is read as epoch milliseconds and shown as two-digit month and day only, with
        // no year or time.
        String announcementTime = DateUtils.getInstance().formatMillis("MM-dd", historyItems.get(position).getCreateTime());
        holder.date.setText(announcementTime);

        // A new listener replaces the previous one on every bind, so a recycled container opens
        // the row it currently shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent nIntent = new Intent(context, HistoryDetailOfStaffActivity.class);
                //实例化Bundle类
                Bundle bundle = new Bundle();
                // Prefixing "" converts the id to its string form whatever numeric type getId
                // returns; it is stored under the key "ID".
                bundle.putString("ID", "" + historyItems.get(position).getId());
                if (bundle != null) {
                    //把bundle对象的数据传递给nIntent
                    nIntent.putExtras(bundle);
                }
                context.startActivity(nIntent);
            }
        });
    }

    @Override public int getItemCount() {
        return historyItems.size();
    }
}
