/*
 * Lets a RecyclerView list show one extra status row, for no content or a load failure, after its
 * last data row. showNoContent or showFailed records the current item count as that row's position
 * and refreshes. getItemCount then adds the row, getItemViewType reports its layout id as the view
 * type, and createStateHolder builds the matching holder. The StateObserver registered on the
 * adapter drops the row once a later change notification finds the item count differs from the
 * recorded one. onCreateViewHolder here builds only the two status holders and returns null for
 * any other view type.
 */
package com.calvonor.middlelib.frame.base.adapter.placeholder;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.middlelib.R;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 基类adapter，应该统一继承自它，因为可以统一处理数据刷新时状态切换的操作
 */

public class PlaceholderAdapter<T> extends RecyclerView.Adapter {
    public static int noContentType = R.layout.default_page_no_content;
    public static int failedType = R.layout.default_page_failed;
    private Handler handler;
    protected List<T> items = new ArrayList<>();
    /**
     * Maps a status view type to its adapter position. showState clears the map before adding, so
     * it holds at most one entry and getItemCount adds 0 or 1.
     */
    private HashMap<Integer, Integer> typePositions = new HashMap();

    protected Context context;
    protected LayoutInflater inflater;
    private int lastItemCount = 0;
    private final StateObserver dataObserver = new StateObserver();

    public PlaceholderAdapter(Context context, List<T> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
        inflater = LayoutInflater.from(this.context);
        registerAdapterDataObserver(dataObserver);
    }

    private void showState(int type) {
        // Example: with 3 items, showNoContent puts the empty row at position 3 and getItemCount
        // returns 4.
        lastItemCount = items != null ? items.size() : 0;
        typePositions.clear();
        typePositions.put(type, lastItemCount);
        // This refresh also reaches StateObserver.onChanged, but the count still equals
        // lastItemCount there, so the status row survives it.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        int num = items != null ? items.size() : 0;
        num += typePositions.size();
        return num;
    }

    public View inflateView(int layout, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater.inflate(layout, parent, false);
    }

    public BaseViewHolder createStateHolder(ViewGroup parent, int viewType) {
        View view = null;
        BaseViewHolder holder = null;
        if (viewType == noContentType) {
            view = inflater.inflate(noContentType, parent, false);
            holder = new NoContentViewHolder(view);
        } else if (viewType == failedType) {
            view = inflater.inflate(failedType, parent, false);
            holder = new RefreshViewHolder(context, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder this adapter creates to be a BaseViewHolder.
        bindHolder((BaseViewHolder) holder, position);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        holder.bindData(position, items);
    }


    @Override
    public int getItemViewType(int position) {
        if (typePositions.size() != 0) {
            if (typePositions.containsKey(noContentType) && typePositions.get(noContentType) == position) {
                return noContentType;
            }
            if (typePositions.containsKey(failedType) && typePositions.get(failedType) == position) {
                return failedType;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStateHolder(parent, viewType);
    }

    private class StateObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            // The refresh sent by showState arrives with the count unchanged, so the row stays.
            // After items are added or removed and a refresh is sent, the counts differ and the
            // row is dropped.
            if (items.size() != lastItemCount) {
                typePositions.clear();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inserted rows replace the placeholder too; a full refresh keeps positions consistent.
            if (!typePositions.isEmpty() && items.size() != lastItemCount) {
                typePositions.clear();
                notifyDataSetChanged();
            }
        }
    }

    public List<T> getItems() {
        // Returns the adapter's own list, not a copy, so changes made through it show only after a
        // notify call.
        return items;
    }

    public void showFailed() {
        showState(failedType);
    }

    public void showNoContent() {
        showState(noContentType);
    }
}
