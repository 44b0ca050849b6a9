/*
 * RecyclerView adapter that can add one extra state row, either no-content or failed, after its
 * data items. showNoContent or showFailed records the current item count and places the state at
 * that position, getItemCount adds one for it, and getItemViewType reports it by the layout id.
 * Data rows get null holders from createItemViewHolder unless a subclass overrides it. An observer
 * registered in the constructor drops the state row on a full data-change notification if the item
 * count has moved since the state was shown.
 */
package com.ralbetra.longyan.framework.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.longyan.framework.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 可处理空数据等状态的RecyclerAdapter.
 *
 * @param <T> data type.
 */
public class StatefulRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Layout resource ids serve both as view types and as the layouts inflated for the state rows.
     */
    public static int TYPE_NO_CONTENT = R.layout.framework_default_page_no_content;
    public static int TYPE_FAILED = R.layout.framework_default_page_failed;

    protected OnItemClickListener listener;
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();
    /**
     * Maps a state type to its adapter position; showState clears it first, so it holds at most
     * one entry.
     */
    private HashMap<Integer, Integer> typePositions = new HashMap<>();

    /**
     * Item count at the moment a state was shown, compared by the observer to spot real data
     * changes.
     */
    private int lastDataSize = 0;
    private final StatefulRecyclerAdapter<T>.StateDataObserver dataObserver = new StateDataObserver();

    public StatefulRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        if (items != null) {
            // Copies the caller's elements into a new list, so later changes to the caller's list
            // are not seen here.
            this.items.addAll(items);
        }
        inflater = LayoutInflater.from(context);
        // Registered here so the state check runs for every notifyDataSetChanged, including the
        // one from showState itself.
        registerAdapterDataObserver(dataObserver);
    }

    /**
     * 根据{@link #getItemViewType(int)}返回的类型，返回对应的状态ViewHolder.
     * 其他类型返回null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_NO_CONTENT) {
            return new NoContentViewHolder(inflater.inflate(TYPE_NO_CONTENT, viewGroup, false));
        } else if (viewType == TYPE_FAILED) {
            return new FailedViewHolder(context, inflater.inflate(TYPE_FAILED, viewGroup, false));
        }
        // A subclass with data rows overrides this and can call it for the two state types.
        return null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (typePositions.size() != 0) {
            // Example: 3 items and showFailed give {FAILED: 3}, so position 3 reports TYPE_FAILED
            // and positions 0 to 2 fall through.
            if (typePositions.containsKey(TYPE_NO_CONTENT) && typePositions.get(TYPE_NO_CONTENT) == position) {
                return TYPE_NO_CONTENT;
            }
            if (typePositions.containsKey(TYPE_FAILED) && typePositions.get(TYPE_FAILED) == position) {
                return TYPE_FAILED;
            }
        }
        // The default type is 0, so every data row shares one type unless a subclass overrides
        // this.
        return super.getItemViewType(position);
    }

    /**
     * 继承它，实现自己的逻辑，将数据展示给UI.
     */
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bind(position, items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast needs every holder to extend BaseViewHolder; a state row gets a position equal
        // to items.size(), which its empty bind ignores.
        bindItem((BaseViewHolder) holder, position);
    }

    public View inflateView(int layout, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it.
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (items != null) {
            itemCount = items.size();
        }
        // With 3 items and a state shown the count is 4; with no state it is just the item count.
        return itemCount + typePositions.size();
    }

    public List<T> getItems() {
        // Returns the live list; callers that change it must notify so the observer can drop any
        // stale state.
        return items;
    }

    public void showFailed() {
        showState(TYPE_FAILED);
    }

    public void showNoContent() {
        showState(TYPE_NO_CONTENT);
    }

    private void showState(int stateType) {
        // The state row sits right after the last item, at index items.size().
        lastDataSize = items != null ? items.size() : 0;
        typePositions.clear();
        typePositions.put(stateType, lastDataSize);
        // This notification reaches the observer with an unchanged size, so the new state survives
        // it.
        notifyDataSetChanged();
    }

    /**
     * Only onChanged is overridden, so range notifications such as notifyItemInserted never clear
     * the state.
     */
    private class StateDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            //dataSize增加或减少都说明有数据更改，就要清除当前所有状态
            if (items.size() != lastDataSize) {
                // Example: the failed state was shown with 3 items, then 2 more are added and
                // notifyDataSetChanged runs; 5 differs from 3, so the state row goes away.
                typePositions.clear();
            }
        }
    }

    /**
     * Stored for subclasses through the protected field; nothing in this class calls it.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
