/*
 * Shows one row per clock-in record with its time, location description and remark, read straight
 * from the public fields of ClockRecordBean.DataListBean.ListBean. Rows have no click handling.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.ClockRecordBean;

import java.util.List;

public class ClockRecordAdapter extends StatefulRecyclerAdapter {


    public ClockRecordAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ClockRecordViewHolder(inflateView(R.layout.newdevelop_clock_record_item, parent));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All view types share one row holder, so viewType is not used.
        return createItemViewHolder(parent, viewType);
    }

    private class ClockRecordViewHolder extends BaseViewHolder<ClockRecordBean.DataListBean.ListBean> {


        private TextView timeText;
        private TextView locateText;
        private TextView remarkText;

        public ClockRecordViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            locateText = (TextView) itemView.findViewById(R.id.tv_locate);
            remarkText = (TextView) itemView.findViewById(R.id.tv_remark);
        }


        @Override
        public void bind(int position, List<ClockRecordBean.DataListBean.ListBean> items) {
            // A null or empty list, or a null entry, leaves the row's previous text in place,
            // which matters when a recycled row is reused.
            if(items != null && items.size() > 0){
                ClockRecordBean.DataListBean.ListBean bean = items.get(position);
                if(bean != null){
                    timeText.setText(bean.hour_minute);
                    locateText.setText(bean.location_desc);
                    // A null or empty remark is replaced by the fixed text 无备注, so the remark
                    // field never shows blank.
                    remarkText.setText(TextUtils.isEmpty(bean.remark) ? "无备注" : bean.remark);
                }
            }
        }
    }
}
