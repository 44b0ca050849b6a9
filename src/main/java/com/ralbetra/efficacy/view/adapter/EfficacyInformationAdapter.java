/*
 * Lists people with their worked hours. createItemViewHolder picks a holder by view type:
 * placeholder holders for the no-content and failed states, otherwise an EfficacyInformationVH
 * filled by ButterKnife. Each bind shows the name and rounded hours of one
 * EfficacyInformationBean.ResultsBean and sends taps to the listener along with that bean.
 */
package com.ralbetra.efficacy.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.EfficacyInformationBean;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.FailedViewHolder;
import com.ralbetra.longyan.framework.base.adapter.NoContentViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;

import java.util.List;

public class EfficacyInformationAdapter extends StatefulRecyclerAdapter {
    private OnInformationItemClickListener itemClickListener;

    /**
     * The listener can come from here or later from setListener; the later call replaces it.
     */
    public EfficacyInformationAdapter(Context context, List<EfficacyInformationBean.ResultsBean> items, OnInformationItemClickListener listener) {
        super(context, items);
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder vh;
        View view;
        if (viewType == TYPE_NO_CONTENT) {
            // The type constant itself is passed to inflate as the layout resource.
            view = inflater.inflate(TYPE_NO_CONTENT, parent, false);
            vh = new NoContentViewHolder(view);
        } else if (viewType == TYPE_FAILED) {
            view = inflater.inflate(TYPE_FAILED, parent, false);
            vh = new FailedViewHolder(context, view);
        } else {
            view = inflater.inflate(R.layout.efficacy_item_infromation_serach, parent, false);
            vh = new EfficacyInformationVH(view);
            // Only the data row is bound by ButterKnife; the state holders are built from their
            // views alone.
            ButterKnife.bind(vh, view);
        }
        return vh;
    }


    public void setListener(OnInformationItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnInformationItemClickListener {
        /**
         * Hands over the tapped row's bean rather than its position.
         */
        void onItemClick(View view, EfficacyInformationBean.ResultsBean bean);
    }


    class EfficacyInformationVH extends BaseViewHolder<EfficacyInformationBean.ResultsBean> {
        @BindView(R.id.informationSearchName)
        TextView tv_name;
        @BindView(R.id.informationSearchTotalHours)
        TextView tv_total;
        @BindView(R.id.informationSearchProjectHours)
        TextView tv_project;

        View rootView;

        public EfficacyInformationVH(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        @Override
        public void bind(final int position, List<EfficacyInformationBean.ResultsBean> items) {
            final EfficacyInformationBean.ResultsBean bean = items.get(position);
            // The Chinese and English names are joined with no separator between them.
            tv_name.setText(bean.getChinesename()+bean.getEnglishname());

            // hours are rounded half up before display
            int project = (int)(bean.getReal_project_hours() + 0.5);
            int total = (int)(bean.getReal_hours() + 0.5);
            // Example: 12.6 project hours give "项目工时:13h(", then the rate exactly as received,
            // then ")"; 7.4 total hours give "总工时:7h".
            tv_project.setText("项目工时:"+project+"h("+bean.getReal_project_hours_rate()+")");
            tv_total.setText("总工时:"+total+"h");
            // bean is final, so the click handler sends the entry bound at this time.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, bean);
                    }
                }
            });

        }

    }
}
