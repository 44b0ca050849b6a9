/*
 * Lists daily reports, one row per CurrentRecordsBean, showing the date, its weekday and the
 * report text or a prompt to write one. All rows use ReportOfDayHolder, and a tap is forwarded to
 * the adapter's OnItemClickListener with the row position.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.ReportOfDayBean;
import com.ralbetra.publictools.utils.DateUtils;

import java.util.List;

/**
 * description 日报 adapter
 */
public class ReportOfDayAdapter extends StatefulRecyclerAdapter {

    public ReportOfDayAdapter(Context context, List items) {
        super(context, items);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportOfDayHolder(inflateView(R.layout.newdevelop_itme_day_report, parent));
    }

    private class ReportOfDayHolder extends BaseViewHolder<ReportOfDayBean.PageDataBean.CurrentRecordsBean> {
        private View itemView;
        private TextView timeView;
        private TextView weekView;
        private TextView reportView;

        public ReportOfDayHolder(View itemView) {
            super(itemView);
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
            this.weekView = (TextView) itemView.findViewById(R.id.tv_week);
            this.reportView = (TextView) itemView.findViewById(R.id.tv_report);
            this.itemView = itemView;
        }

        @Override
        public void bind(final int position, List<ReportOfDayBean.PageDataBean.CurrentRecordsBean> data) {
            // A null or empty list, or a null entry at this position, leaves the row untouched, so
            // a recycled view keeps whatever it last showed.
            if (null == data || data.size() <= 0 || data.get(position) == null) {
                return;
            }
            final ReportOfDayBean.PageDataBean.CurrentRecordsBean currentRecordsBean = data.get(position);
            timeView.setText(currentRecordsBean.daily_date);
            // The weekday is derived from gmt_create through DateUtils, not from daily_date, so
            // the two labels come from different fields.
            weekView.setText(DateUtils.getInstance().getChineseWeekday(currentRecordsBean.gmt_create));
            // Both branches set the color as well as the text, because a recycled view would
            // otherwise keep the other branch's color: empty content shows a light grey (#999999)
            // prompt to write the report, and filled content shows the text in darker grey
            // (#666666).
            if(TextUtils.isEmpty(currentRecordsBean.daily_content)){
                reportView.setTextColor(Color.parseColor("#999999"));
                reportView.setText("你还没有写日报，现在就写");
            }else {
                reportView.setTextColor(Color.parseColor("#666666"));
                reportView.setText(currentRecordsBean.daily_content);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is looked up at click time, so one set after binding still
                    // receives taps; with none set, the tap does nothing.
                    OnItemClickListener listener = ReportOfDayAdapter.this.listener;
                    if (listener != null) {
                        listener.onItemClick(position, view);
                    }
                }
            });
        }
    }
}
