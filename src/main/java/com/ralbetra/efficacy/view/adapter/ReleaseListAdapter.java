/*
 * Lists releases from ReleaseBean.ResultsBean entries. createItemViewHolder returns placeholder
 * holders for the no-content and failed view types and a ReleaseVH for data rows, which finds its
 * views with findViewById rather than ButterKnife. Each bind writes the release label, system,
 * operator and a relative time. Taps are logged and then passed to the listener with the row
 * position.
 */
package com.ralbetra.efficacy.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.ReleaseBean;
import com.ralbetra.efficacy.util.DateUtils;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.FailedViewHolder;
import com.ralbetra.longyan.framework.base.adapter.NoContentViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.publictools.utils.Logger;

import java.util.List;

public class ReleaseListAdapter extends StatefulRecyclerAdapter<ReleaseBean.ResultsBean> {
    /**
     * Null until setListener is called; until then, taps are only logged.
     */
    private OnReleaseItemClickListener itemClickListener;

    public ReleaseListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_CONTENT) {
            // As in EfficacyInformationAdapter, the view type constant is inflated as the layout
            // resource.
            return new NoContentViewHolder(inflater.inflate(TYPE_NO_CONTENT, parent, false));
        } else if (viewType == TYPE_FAILED) {
            return new FailedViewHolder(context, inflater.inflate(TYPE_FAILED, parent, false));
        } else {
            return new ReleaseVH(inflater.inflate(R.layout.efficacy_release_list_item, parent, false));
        }

    }


    public void setListener(OnReleaseItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface OnReleaseItemClickListener {
        void onItemClick(int position, View view);
    }


    private class ReleaseVH extends BaseViewHolder<ReleaseBean.ResultsBean> {
        private TextView titleView;
        private TextView systemView;
        private TextView creatorView;
        private TextView timeView;
        private View rootView;

        public ReleaseVH(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_name);
            systemView = (TextView) itemView.findViewById(R.id.system_name);
            creatorView = (TextView) itemView.findViewById(R.id.create_name);
            timeView = (TextView) itemView.findViewById(R.id.create_time);
            rootView = itemView;
        }

        @Override
        public void bind(final int position, List<ReleaseBean.ResultsBean> items) {
            ReleaseBean.ResultsBean bean = items.get(position);
            // A null entry is skipped, so none of that row's views are updated.
            if (bean != null) {
                // Example: a pub_type of "A" and an id of 42 give "A - #42".
                titleView.setText(bean.pub_type + " - #" + bean.id);
                systemView.setText(bean.systemLabel);
                creatorView.setText(bean.operatorLabel);
                // Both times come from the bean, so the age is measured against the now_date it
                // carries rather than the device clock that the report adapters use.
                timeView.setText(DateUtils.describeRelativeTime(bean.local_date, bean.now_date));

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap writes a log entry at error level before the listener, if one
                        // is set, is called.
                        Logger.getInstance().error("click", "ReleaseListAdapter.java");
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, v);
                        }
                    }
                });
            }
        }
    }
}
