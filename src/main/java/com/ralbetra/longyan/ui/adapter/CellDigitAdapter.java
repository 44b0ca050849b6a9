/*
 * Lays out one RecyclerView list over three ranges. Position 0 is the header, the next ads.size()
 * positions are ads, and the rest are entries taken from EVENTS in order, minus the report entry
 * while it is hidden. Every row uses one layout, so each bind sets the visibility of the back
 * arrow and image and both click listeners. Clicks post an EventCenter on the default EventBus.
 */
package com.ralbetra.longyan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.ViewListCommunity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.ui.activity.community.CellDigitActivity;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The community hub's list: a header whose back arrow closes the hub, the ads for the user's place,
 * then one row per entry. A tap on an entry posts the entry's event, which CellDigitActivity opens.
 * The report entry is hidden while hideReport is set.
 */
public class CellDigitAdapter extends RecyclerView.Adapter<CellDigitAdapter.EntryHolder> {
    /**
     * Runs parallel to NAMES, so the name of EVENTS[i] is NAMES[i]. Both arrays must keep the same
     * order and length.
     */
    private static final int[] EVENTS = {
            CellDigitActivity.EVENT_AROUND_COMMUNITY, CellDigitActivity.EVENT_MY_COMMUNITY,
            CellDigitActivity.EVENT_INTEGRAL_RANK, CellDigitActivity.EVENT_MY_SUBMIT,
            CellDigitActivity.EVENT_MY_CHECK, CellDigitActivity.EVENT_REPORT,
            CellDigitActivity.EVENT_CREATE_COMMUNITY};
    private static final String[] NAMES = {"周边社区", "我的社区", "龙颜积分榜", "我提交的", "我审核的", "我要报表", "创建社区"};

    private final Context context;
    private boolean hideReport;
    /**
     * Never null, because setDataMap swaps a missing ad list for an empty one.
     */
    private List<ViewListCommunity.DataMapBean.AdBean> ads = new ArrayList<>();

    public CellDigitAdapter(Context context) {
        this.context = context;
    }

    /**
     * The ads for the user's place arrived: they replace the ones shown.
     */
    public void setDataMap(ViewListCommunity.DataMapBean dataMap) {
        // The data map itself must be non-null.
        ads = dataMap.getAds() != null ? dataMap.getAds() : new ArrayList<ViewListCommunity.DataMapBean.AdBean>();
        notifyDataSetChanged();
    }

    public void setHideReport(boolean hideReport) {
        this.hideReport = hideReport;
        notifyDataSetChanged();
    }

    /**
     * The events of the entries now shown.
     */
    private List<Integer> entries() {
        // The list is rebuilt on each call from EVENTS and hideReport, so setHideReport takes
        // effect at the next bind and count.
        List<Integer> rows = new ArrayList<>();
        for (int event : EVENTS) {
            if (!(hideReport && event == CellDigitActivity.EVENT_REPORT)) {
                rows.add(event);
            }
        }
        return rows;
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(context).inflate(R.layout.item_cell_digit, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        boolean header = position == 0;
        // For example, with 2 ads, positions 1 and 2 are ads and position 3 is the first entry.
        boolean ad = !header && position <= ads.size();
        holder.backView.setVisibility(header ? View.VISIBLE : View.GONE);
        holder.imageView.setVisibility(ad ? View.VISIBLE : View.GONE);
        if (header) {
            holder.titleView.setText("社区数字化");
        } else if (ad) {
            ViewListCommunity.DataMapBean.AdBean bean = ads.get(position - 1);
            holder.titleView.setText(bean.getTitle());
            new GlideImageLoader().displayImage((Activity) context, bean.getImageUrl(), holder.imageView, R.mipmap.publictools_default_loading);
        }
        // The entry index is the position minus the header and the ads. With 2 ads and the report
        // hidden, position 8 gives index 5, the create entry. The 0 assigned to ads is never
        // posted, because ads get no listener.
        final int event = header ? CellDigitActivity.EVENT_FINISH : ad ? 0 : entries().get(position - 1 - ads.size());
        if (!header && !ad) {
            // The name is looked up by event rather than by row, so hiding the report does not
            // shift names onto the wrong entries.
            holder.titleView.setText(NAMES[indexOf(event)]);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCenter<>(event));
            }
        };
        // Listeners that do not apply are set to null, so a recycled holder never keeps a click
        // handler from its previous row.
        holder.backView.setOnClickListener(header ? listener : null);
        holder.itemView.setOnClickListener(header || ad ? null : listener);
    }

    /**
     * Returns -1 for an unknown event, but only events from EVENTS reach it here.
     */
    private static int indexOf(int event) {
        for (int i = 0; i < EVENTS.length; i++) {
            if (EVENTS[i] == event) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // For example, 2 ads with the report shown give 1 + 2 + 7 = 10 rows.
        return 1 + ads.size() + entries().size();
    }

    static class EntryHolder extends RecyclerView.ViewHolder {
        final View backView;
        final ImageView imageView;
        final TextView titleView;

        EntryHolder(View itemView) {
            super(itemView);
            backView = itemView.findViewById(R.id.cell_digit_back);
            imageView = (ImageView) itemView.findViewById(R.id.cell_digit_image);
            titleView = (TextView) itemView.findViewById(R.id.cell_digit_title);
        }
    }
}
