/*
 * Wraps another RecyclerView.Adapter and places header views before its rows and footer views
 * after them, so adapter position p maps to wrapped position p minus the header count. Headers get
 * view types counting up from Integer.MIN_VALUE, and footers get -Integer.MAX_VALUE plus their
 * offset past the wrapped rows. getItemViewType records these types in headerTypes and
 * footerTypes, and onCreateViewHolder reads them back to pick the right header or footer view. The
 * observer shifts the wrapped adapter's change notices by the header count. For a
 * GridLayoutManager, setLayoutManager must be called so that headers and footers get a full row.
 */
package com.calvonor.middlelib.frame.base.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * RecyclerView的Header和Footer
 * 通过包装原有的Adapter提供Header和Footer
 * 使用时需要通过：
 * {@link #addHeaderView(android.view.View)}﹑
 * {@link #addFooterView(android.view.View)}﹑
 * {@link #headerViews}﹑
 * {@link #footerViews}﹑
 * 添加或者获取
 *
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Wrapped adapter view types must stay above HEADER_BASE_TYPE plus the header count;
     * getItemViewType throws otherwise.
     */
    private static final int HEADER_BASE_TYPE = Integer.MIN_VALUE;
    private static final int FOOTER_BASE_TYPE = -Integer.MAX_VALUE;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    private RecyclerView.LayoutManager layoutManager;

    private ArrayList<View> headerViews = new ArrayList<>();
    private ArrayList<View> footerViews = new ArrayList<>();
    /**
     * View types handed out by getItemViewType, kept so that onCreateViewHolder can tell header
     * and footer types from the wrapped adapter's types.
     */
    private ArrayList<Integer> headerTypes = new ArrayList<>();
    private ArrayList<Integer> footerTypes = new ArrayList<>();

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private int lastHeaderType;

    public HeaderFooterAdapter() {
    }

    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        // observer is a field initializer, and field initializers run before this constructor
        // body, so it is already set when setWrappedAdapter registers it.
        setWrappedAdapter(wrappedAdapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * A null adapter is ignored and the current one is kept. The ranges notified as removed and
     * inserted start after the headers.
     */
    public void setWrappedAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter) {
        if (wrappedAdapter != null) {
            if (wrappedAdapter instanceof RecyclerView.Adapter) {
                if (this.wrappedAdapter != null) {
                    // The old rows are announced as removed before the observer moves, so the
                    // RecyclerView drops them, and later changes in the old adapter are no longer
                    // passed on.
                    notifyItemRangeRemoved(getHeaderCount(), this.wrappedAdapter.getItemCount());
                    this.wrappedAdapter.unregisterAdapterDataObserver(observer);
                }
                this.wrappedAdapter = wrappedAdapter;
                this.wrappedAdapter.registerAdapterDataObserver(observer);
                notifyItemRangeInserted(getHeaderCount(), this.wrappedAdapter.getItemCount());
            } else {
                throw new RuntimeException("A RecyclerView.Adapter is Need");
            }
        }
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return this.wrappedAdapter;
    }

    /**
     * Add header view
     * @param headerView header view
     */
    public void addHeaderView(View headerView) {
        if (headerView != null) {
            // A view that is already present is removed and added again, which moves it to the
            // end; in that case the adapter is notified twice.
            if (headerViews.contains(headerView)) {
                removeHeaderView(headerView);
            }
            headerViews.add(headerView);
            notifyDataSetChanged();
        }
    }
    /**
     * insert headerView,you can use this method insert a header to head
     *
     * @param headerView header,can't be {@code null}
     * @param headerIndex 0 &lt;= headerIndex &lt;= {@link #getHeaderCount()}
     */
    public void insertHeaderView(View headerView, int headerIndex) {
        if (headerView != null) {
            if (headerViews.contains(headerView)) {
                headerViews.remove(headerView);
            }
            // An index past the end is clamped: with two headers, index 5 inserts at 2. A negative
            // index is not clamped, and ArrayList.add throws for it.
            headerIndex = headerIndex > headerViews.size() ? headerViews.size() : headerIndex;
            headerViews.add(headerIndex, headerView);
            notifyDataSetChanged();
        }
    }
    /**
     * remove headerView
     *
     * @param headerView header
     * @return true if the adapter changed as a result of the call
     */
    public boolean removeHeaderView(View headerView) {
        boolean success = false;
        if (headerViews.contains(headerView)) {
            headerViews.remove(headerView);
            notifyDataSetChanged();
            success = true;
        }
        return success;
    }
    /**
     * Add foot view
     * @param footerView foot view
     */
    public void addFooterView(View footerView) {
        if (footerView != null) {
            if (footerViews.contains(footerView)) {
                removeFooterView(footerView);
            }
            footerViews.add(footerView);
            notifyDataSetChanged();
        }
    }

    /**
     * Remove footer view
     * @param footerView foot view
     * @return true when footView is removed
     */
    public boolean removeFooterView(View footerView) {
        boolean success = false;
        if (footerViews.contains(footerView)) {
            footerViews.remove(footerView);
            notifyDataSetChanged();
            success = true;
        }
        return success;
    }

    public boolean isHeaderPosition(int position) {
        // True for positions 0 through header count minus 1.
        return getHeaderCount() > 0 && position <= (getHeaderCount() - 1);
    }

    public boolean isFooterPosition(int position) {
        // Footers fill the last getFooterCount positions: with 2 headers, 5 wrapped rows and 1
        // footer, only position 7 qualifies.
        return getFooterCount() > 0 && position >= (getItemCount() - getFooterCount());
    }

    public ArrayList<View> getHeaderViews() {
        return headerViews;
    }
    public View getHeaderView() {
        // Throws IndexOutOfBoundsException when there are no headers.
        return headerViews.get(0);
    }

    public ArrayList<View> getFooterViews() {
        return footerViews;
    }

    public View getLastFooterView() {
        // Throws IndexOutOfBoundsException when there are no footers.
        return footerViews.get(footerViews.size() - 1);
    }

    public Integer getHeaderCount() {
        return headerViews != null ? headerViews.size() : 0;
    }

    public Integer getFooterCount() {
        return footerViews != null ? footerViews.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With no wrapped adapter, only header and footer holders are created; otherwise null is returned.
        if (wrappedAdapter != null || headerTypes.contains(viewType) || footerTypes.contains(viewType)) {
            if (headerTypes.contains(viewType) && viewType - HEADER_BASE_TYPE < getHeaderCount()) {
                // A header type minus HEADER_BASE_TYPE gives the header's position, so
                // Integer.MIN_VALUE + 1 selects headerViews index 1.
                return new HeaderFooterViewHolder(headerViews.get(viewType - HEADER_BASE_TYPE));
            }
            if (footerTypes.contains(viewType)) {
                // A footer type is FOOTER_BASE_TYPE plus the header count plus the footer index.
                // With 2 headers and 5 rows, the footer at position 7 has type -Integer.MAX_VALUE
                // + 2, which maps back to index 0.
                return new HeaderFooterViewHolder(footerViews.get(viewType - getHeaderCount() - FOOTER_BASE_TYPE));
            }
            // Any other type belongs to the wrapped adapter, which builds the holder.
            return wrappedAdapter.onCreateViewHolder(viewGroup, viewType);
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // When a wrapped adapter exists, attach and detach go to it instead of to the base
        // implementation.
        if (wrappedAdapter == null) {
            super.onAttachedToRecyclerView(recyclerView);
        } else {
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (wrappedAdapter == null) {
            super.onDetachedFromRecyclerView(recyclerView);
        } else {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        if (wrappedAdapter != null) {
            // RecyclerView.Adapter refuses to change stable ids while observers are registered, so
            // the observer is removed around the call and then registered again.
            wrappedAdapter.unregisterAdapterDataObserver(observer);
            wrappedAdapter.setHasStableIds(hasStableIds);
            wrappedAdapter.registerAdapterDataObserver(observer);
        }
    }

    /**
     * In a staggered grid, header and footer rows are made full span. The position comes from
     * holder.getLayoutPosition().
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Header and footer holders were not created by the wrapped adapter, so they are not
        // passed to it.
        if (wrappedAdapter != null && !(holder instanceof HeaderFooterAdapter.HeaderFooterViewHolder)) {
            wrappedAdapter.onViewAttachedToWindow(holder);
        }
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
                sglp.setFullSpan(true);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (wrappedAdapter == null) {
            super.onViewDetachedFromWindow(holder);
        } else if (holder instanceof HeaderFooterAdapter.HeaderFooterViewHolder) { // Header or Footer
            super.onViewDetachedFromWindow(holder);
        } else {
            try {
                // A ClassCastException thrown by the wrapped adapter is printed and swallowed.
                wrappedAdapter.onViewDetachedFromWindow(holder);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (wrappedAdapter != null) {
            if (position >= getHeaderCount() && position < (getHeaderCount() + wrappedAdapter.getItemCount())) {
                // The wrapped adapter binds at its own position: with 2 headers, adapter position
                // 5 binds wrapped row 3.
                wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
                if (onItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, so rows inserted or removed
                            // after binding do not shift the reported index; NO_POSITION means the
                            // holder is no longer in the data set.
                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                // Listeners receive the wrapped adapter's position, not the
                                // adapter position.
                                onItemClickListener.onItemClick(holder, adapterPosition - getHeaderCount());
                            }
                        }
                    });
                }
                if (onItemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int adapterPosition = holder.getAdapterPosition();
                            // When the holder has no position, this returns false and leaves the
                            // long press unconsumed.
                            return adapterPosition != RecyclerView.NO_POSITION
                                    && onItemLongClickListener.onItemLongClick(holder, adapterPosition - getHeaderCount());
                        }
                    });
                }
            } else if (layoutManager instanceof GridLayoutManager) {
                // This branch is reached only for header and footer positions, and only when
                // setLayoutManager was given a GridLayoutManager.
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // The span lookup is installed while a header or footer is bound. Headers and
                // footers then take gridLayoutManager.getSpanCount() spans, and every other position takes 1.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return (isHeaderPosition(position) || isFooterPosition(position)) ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
            } else if (layoutManager instanceof StaggeredGridLayoutManager && (isHeaderPosition(position) || isFooterPosition(position))) {
                // In a staggered grid, header and footer rows are set to full span here at bind
                // time as well as on attach.
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
                    sglp.setFullSpan(true);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        final int numHeaders = getHeaderCount();
        int type;
        if (wrappedAdapter == null && getItemCount() == 0) {
            // -2 is the type when no adapter is wrapped and no header or footer is shown.
            type = -2;
        } else {
            // With no wrapped adapter only headers and footers exist, so the wrapped range is
            // empty.
            final int adapterCount = wrappedAdapter == null ? 0 : wrappedAdapter.getItemCount();
            if (position < numHeaders) {
                // The header at position p gets type Integer.MIN_VALUE + p.
                lastHeaderType = HEADER_BASE_TYPE + position;
                headerTypes.add(lastHeaderType);
                type = lastHeaderType;
            } else if (position >= numHeaders && position < (numHeaders + adapterCount)) {
                type = wrappedAdapter.getItemViewType(position - numHeaders);
                // With 3 headers, a wrapped type of Integer.MIN_VALUE + 3 or lower is rejected,
                // since it could match a header type.
                if (type <= HEADER_BASE_TYPE + numHeaders) {
                    throw new IllegalArgumentException("your adapter's return value of getItemViewType() must > (Integer.MinValue + your headersCount)");
                }
            } else {
                // position minus adapterCount equals the header count plus the footer index, and
                // onCreateViewHolder subtracts that back out.
                type = FOOTER_BASE_TYPE + (position - adapterCount);
                footerTypes.add(type);
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        final int numHeaders = getHeaderCount();
        final int numPadding = getFooterCount();
        if (wrappedAdapter != null) {
            // The total is headers plus wrapped rows plus footers.
            return numHeaders + numPadding + wrappedAdapter.getItemCount();
        }
        return numHeaders + numPadding;
    }

    @Override
    public long getItemId(int position) {
        final int numHeaders = getHeaderCount();
        // Only positions inside the wrapped range get the wrapped adapter's id, shifted back by
        // the header count; headers and footers get -1, which is RecyclerView.NO_ID.
        if (wrappedAdapter != null && footerViews != null && position >= numHeaders) {
            final int adjPosition = position - numHeaders;
            final int adapterCount = wrappedAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return wrappedAdapter.getItemId(adjPosition);
            }
        }
        return -1;
    }

    /**
     * 添加监听
     */
    private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // A full change in the wrapped data is passed on as a full change, which also rebinds
            // the headers and footers.
            HeaderFooterAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            // Each range notice is shifted past the headers: with 2 headers, a change to wrapped
            // row 0 becomes adapter position 2.
            HeaderFooterAdapter.this.notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // Passed on as a move of one item from fromPosition to toPosition, each shifted by the
            // header count; itemCount is not passed on.
            HeaderFooterAdapter.this.notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            HeaderFooterAdapter.this.notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            HeaderFooterAdapter.this.notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
        }
    };

    /**
     * Set header or footer inner view holder
     */
    public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Set this before rows are bound, because onBindViewHolder attaches the click handler only
        // while a listener is present.
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }



    /**
     * Item的长按事件
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    /**
     * Item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
    }
}
