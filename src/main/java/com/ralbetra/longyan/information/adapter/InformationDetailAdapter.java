/*
 * Binds a list of information records to RecyclerView rows, each showing a title, a date rebuilt
 * from the record's create-time string and an optional cover image. Tapping a row passes that
 * record's fields to InformationNavigator. The navigator gets type 2 when the adapter's category
 * is "gonggao" and type 1 otherwise. The adapter keeps the caller's list object itself, not a
 * copy.
 */
package com.ralbetra.longyan.information.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.information.InformationListDetailBean;
import com.ralbetra.longyan.information.holder.InformationViewHolder;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InformationDetailAdapter extends RecyclerView.Adapter {

    private InformationViewHolder currentHolder;
    /**
     * The constructor replaces this empty list with the caller's list, so the caller must pass a
     * non-null list for getItemCount to work.
     */
    private List<InformationListDetailBean.DataMapBean.PageDataBean.CurrentRecordsBean> records = new ArrayList<>();

    private Context context;
    private final int viewType;
    private final String subject;
    private final String category;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((InformationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public InformationDetailAdapter(Context context, int viewType, String subject, List<InformationListDetailBean.DataMapBean.PageDataBean.CurrentRecordsBean> currentRecords, String category) {
        this.context = context;
        this.viewType = viewType;
        this.subject = subject;
        this.records = currentRecords;
        this.category = category;
    }

    /**
     * Every row uses the same layout; the viewType argument does not change what is inflated.
     */
    public InformationViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycleview_listdetail_information, parent, false);
        currentHolder = new InformationViewHolder(view);
        return currentHolder;
    }

    /**
     * Reads every field of the record before touching views, so a record with a malformed create
     * time fails here, outside the try block below.
     */
    public void bindHolder(InformationViewHolder holder, int position) {

        final String serialNumber = records.get(position).getSerialNumber();
        final int id = records.get(position).getId();

        String createDatetime = records.get(position).getCreateDatetime();
        // Keeps the first ten characters, such as yyyy-MM-dd, and swaps the first two dashes,
        // giving yyyy年MM月dd日. A null time or one shorter than ten characters throws before any
        // view is set.
        final String data = createDatetime.substring(0, 10).replaceFirst("-", "年").replaceFirst("-", "月") + "日";
        final String title = records.get(position).getTitle();
        final String cover = records.get(position).getCover();
        final String summary = records.get(position).getSummary();
        int readCount = records.get(position).getReadCount();
        final boolean isShareStatus = records.get(position).isShareStatus();
        // Failures while setting text or loading the image are only logged, and the click listener
        // below is still attached.
        try {
            holder.titleView.setText(title);
            holder.dataView.setText(data);
            // Only an exactly empty cover hides the picture; a null cover does not equal "" and
            // goes to the image branch.
            if (TextUtils.equals("", records.get(position).getCover())) {
                holder.picView.setVisibility(View.GONE);
            } else {
                holder.picView.setVisibility(View.VISIBLE);
                GlideImageLoader glide = new GlideImageLoader();
                // The cast requires the adapter's context to be an Activity.
                glide.displayImage((Activity) context, cover, holder.picView, R.mipmap.zx_mrt);
            }
        } catch (Exception e) {
            Log.e("InformationDetailAdapter", "Failed to bind item at position " + position, e);
        }

        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = 1;
                if (TextUtils.equals("gonggao", category)) {
                    type = 2;
                }
                // The date passed here is already formatted, so the navigator's numeric parse
                // fails, is logged, and this text is shown as is.
                InformationNavigator.getInstance().open(context, type, serialNumber, title, data, cover, summary, id, isShareStatus);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
