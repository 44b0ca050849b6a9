/*
 * Shows information items as rows with title, category, a month-day time and an optional cover
 * image. The adapter fills its own list from what callers pass in. setItems replaces the contents
 * and addItems appends, as when another page arrives. On a row tap, it shows a toast when there is
 * no network; otherwise it opens the item through InformationNavigator. Either way it then tells
 * an optional OnItemClickListener.
 */
package com.ralbetra.longyan.information.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.information.InformationListBean;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表展示适配器
 */

public class InformationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list. Callers' lists are copied into it element by element, so later
     * changes to a caller's list do not reach the adapter.
     */
    private List<InformationListBean.DataMapBean.PageDateBean> items = new ArrayList<>();
    private OnItemClickListener clickListener;
    private Activity activity;

    /**
     * A null or empty list leaves the adapter empty.
     */
    public InformationListAdapter(List<InformationListBean.DataMapBean.PageDateBean> items, Activity activity) {
        this.activity = activity;
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    /**
     * A null argument leaves the current items in place, while an empty list clears them. Neither
     * this method nor addItems notifies the RecyclerView, so the caller must do that after
     * changing items.
     */
    public void setItems(List<InformationListBean.DataMapBean.PageDateBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void addItems(List<InformationListBean.DataMapBean.PageDateBean> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, so that holder's views and click listener are left as they
        // were.
        final InformationListBean.DataMapBean.PageDateBean item = items.get(position);
        if (item != null) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.titleView.setText(item.getTitle());
            itemHolder.departmentView.setText(item.getCategory());
            // createTime is a numeric timestamp here; only month and day are shown in the row.
            String dateStr = DeviceUtils.formatTime(item.getCreateTime(), "MM-dd");
            itemHolder.timeView.setText(dateStr);
            // isEmpty treats both null and "" as no cover, which hides the image view.
            if (TextUtils.isEmpty(item.getCoverImage())) {
                itemHolder.coverView.setVisibility(View.GONE);
            } else {
                itemHolder.coverView.setVisibility(View.VISIBLE);
                GlideImageLoader click = new GlideImageLoader();
                click.displayImage(activity, item.getCoverImage(), itemHolder.coverView, R.mipmap.publictools_default_loading);
            }

            itemHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked on each tap. When offline, the toast replaces
                    // navigation and nothing is opened.
                    if (!NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                        ToastHelper.getInstance().showProgressFromContext(activity, AppUtils.getResString(R.string.no_netto_subApp));
                    } else {
                        InformationNavigator.getInstance().open(activity,
                                item.getType(),
                                item.getSerialNumber(),
                                item.getTitle(),
                                String.valueOf(item.getCreateTime()),
                                item.getCoverImage(),
                                item.getSummary(),
                                item.getId(),
                                item.isShareStatus()
                        );
                    }
                    // Runs in both branches, so the listener fires whether the item opened or the
                    // offline toast was shown.
                    if (clickListener != null) {
                        clickListener.onItemClick(v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView departmentView;
        private TextView timeView;
        private ImageView coverView;
        private LinearLayout container;

        private ItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_infor_list_title);
            departmentView = (TextView) itemView.findViewById(R.id.item_infor_list_bumen);
            timeView = (TextView) itemView.findViewById(R.id.item_infor_list_time);
            coverView = (ImageView) itemView.findViewById(R.id.item_infor_list_img);
            container = (LinearLayout) itemView.findViewById(R.id.item_infor_parent);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
