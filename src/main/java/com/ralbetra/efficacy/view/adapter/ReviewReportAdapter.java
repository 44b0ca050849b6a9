/*
 * Lists review reports on the same efficacy_item_report layout as AcceptReportAdapter.
 * createItemViewHolder inflates it and lets ButterKnife fill the holder, and bind writes one
 * ReviewRepoerListBean into it. The name and time shown depend on the report's status. Taps reach
 * the listener set by setItemClickListener, along with the row's position.
 */
package com.ralbetra.efficacy.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.ReviewReportListBean;
import com.ralbetra.efficacy.util.DateUtils;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;

import java.util.List;

public class ReviewReportAdapter extends StatefulRecyclerAdapter {
    /**
     * Null until setItemClickListener is called; taps are ignored until then.
     */
    private OnReviewItemClickListener itemClickListener;

    public ReviewReportAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the report layout.
        View itemView = inflater.inflate(R.layout.efficacy_item_report, parent, false);
        AcceptReportVH acceptReportVH = new AcceptReportVH(itemView);
        // Fills title, project, name and time before bind reads them.
        ButterKnife.bind(acceptReportVH, itemView);
        return acceptReportVH;
    }


    public void setItemClickListener(OnReviewItemClickListener listener) {
        this.itemClickListener = listener;
    }


    class AcceptReportVH extends BaseViewHolder<ReviewReportListBean.ReviewRepoerListBean> {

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
        public void bind(final int position, List<ReviewReportListBean.ReviewRepoerListBean> items) {
            final ReviewReportListBean.ReviewRepoerListBean listBean = items.get(position);
            // The title is "回访报告—" followed by the product version; unlike AcceptReportAdapter,
            // the name width is not capped here.
            title.setText("回访报告—"+listBean.getProductVersion());
            project.setText(listBean.getProductName());
            // Status 1 shows the user name and the actual date; any other status shows the
            // originator and the creation date, both measured against the current time.
            if (listBean.getStatus() == 1){
                name.setText(listBean.getUserName());
                time.setText(DateUtils.describeRelativeTime(listBean.getActualDate(),DateUtils.nowDateTime()));
            }else {
                name.setText(listBean.getOriginator());
                time.setText(DateUtils.describeRelativeTime(listBean.getCreateDate(),DateUtils.nowDateTime()));
            }

            // Replaced on every bind, so a recycled row reports its latest position.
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


    public interface OnReviewItemClickListener {
        void onItemClick(int position, View view);
    }

}
