/*
 * Lists acceptance reports. createItemViewHolder inflates efficacy_item_report and has ButterKnife
 * fill the holder's four TextViews, and each bind writes one AcceptReportListBean.ReportListBean
 * into them. The person and time shown depend on the report's status. A tap on a row reaches the
 * listener given to setItemClickListener, along with that row's position and view.
 */
package com.ralbetra.efficacy.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.AcceptReportListBean;
import com.ralbetra.efficacy.util.DateUtils;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.publictools.utils.DeviceUtils;

import java.util.List;

public class AcceptReportAdapter extends StatefulRecyclerAdapter {
    /**
     * Null until setItemClickListener is called; taps before then are ignored.
     */
    private OnAcceptItemClickListener itemClickListener;

    public AcceptReportAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row gets the report layout whatever its type.
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view.
        View itemView = inflater.inflate(R.layout.efficacy_item_report, parent, false);
        AcceptReportVH acceptReportVH = new AcceptReportVH(itemView);
        // Must run before bind, which reads title, project, name and time.
        ButterKnife.bind(acceptReportVH, itemView);
        return acceptReportVH;
    }


    public void setItemClickListener(OnAcceptItemClickListener listener) {
        this.itemClickListener = listener;
    }


    class AcceptReportVH extends BaseViewHolder<AcceptReportListBean.ReportListBean> {

        @BindView(R.id.item_report_title)
        TextView title;
        @BindView(R.id.item_report_project)
        TextView project;
        @BindView(R.id.item_report_name)
        TextView name;
        @BindView(R.id.item_report_time)
        TextView time;

        View rootView;

        public AcceptReportVH(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        @Override
        public void bind(final int position, List<AcceptReportListBean.ReportListBean> items) {
            final AcceptReportListBean.ReportListBean listBean = items.get(position);
            title.setText("验收报告—"+listBean.getProjectPlan());
            project.setText(listBean.getProjectName());
            // Caps the name at screen width minus 135dp; for example, on a 1080px screen at
            // density 3 that is 1080 - 405 = 675px. The cast requires the adapter's context to be
            // an Activity.
            name.setMaxWidth(DeviceUtils.getScreenWidth((Activity) context) - DeviceUtils.dp2px(135.0F));
            // Status 1 shows the acceptor and the actual date; any other status shows the
            // originator and the creation date, both measured against the current time.
            if (listBean.getStatus()== 1){
                name.setText(listBean.getAcceptor());
                time.setText(DateUtils.describeRelativeTime(listBean.getActualDate(),DateUtils.nowDateTime()));
            }else {
                name.setText(listBean.getOriginator());
                time.setText(DateUtils.describeRelativeTime(listBean.getCreateDate(),DateUtils.nowDateTime()));
            }

            // A new listener replaces the old one on each bind, so a recycled row reports the
            // position it was last bound to.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, v);
                    }
                }
            });
        }

    }


    public interface OnAcceptItemClickListener {
        void onItemClick(int position, View view);
    }

}
