/*
 * Adapter base that shows either the item list or one full-list state page: empty, error or
 * loading. Three flags pick the mode. getItemCount and getItemViewType read them, so a state page
 * becomes a single row with its own view type, and createHolder routes each type to a factory
 * method. The show methods switch the flags, clear items for empty and error, toggle the no-more
 * footer on the LoadMoreRecyclerView and call notifyDataSetChanged. Subclasses supply
 * createItemHolder and fill items, usually through getItems.
 */
package com.ralbetra.property.presentation.view.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class StatefulListAdapter<T> extends RecyclerView.Adapter {

    /**
     * View type codes for the state pages. Item rows get the default type from super, so a
     * subclass that adds its own view types must not reuse these three values.
     */
    private static final int TYPE_EMPTY = 200;
    private static final int TYPE_ERROR = 404;
    private static final int TYPE_LOADING = 888;
    /**
     * Backing list that holders read in bindDataHolder. getItems returns this same list, so
     * callers that change it must call a notify method themselves.
     */
    protected List<T> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private boolean loading;
    private LoadMoreRecyclerView loadMoreView;
    protected int loadingMode;
    private boolean errorShown;
    private boolean emptyShown;
    /**
     * Hint text and drawable for the empty page; null and 0 mean the defaults chosen in
     * createEmptyView are used.
     */
    protected String emptyText;
    protected int emptyImage;
    protected String errorText;
    protected int errorImage;

    public StatefulListAdapter(Context context, LoadMoreRecyclerView loadMoreView, int loadingMode,
                               List<T> items) {
        this.context = context;
        this.loadMoreView = loadMoreView;
        this.loadingMode = loadingMode;
        this.inflater = LayoutInflater.from(this.context);
        // A nonzero loadingMode opens on the loading page until showContent, showEmpty or
        // showError clears the flag; 0 opens straight on the items.
        this.loading = loadingMode != 0;
        // Items are copied into the adapter's own list, so a null argument just leaves it empty.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public StatefulListAdapter(Context context, LoadMoreRecyclerView loadMoreView) {
        this(context, loadMoreView, 0, null);
    }

    public StatefulListAdapter(Context context, LoadMoreRecyclerView loadMoreView, List<T> items) {
        this(context, loadMoreView, 0, items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDataHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public View inflateLayout(int layout, ViewGroup parent, boolean attachToRoot) {
        return this.inflater.inflate(layout, parent, attachToRoot);
    }

    /**
     * Each enter method leaves at most one of the empty, error and loading flags true. Empty and
     * error hide the no-more footer; content shows it.
     */
    private void enterEmptyState() {
        emptyShown = true;
        errorShown = false;
        loading = false;
        setNoLoadMoreHidden(true);
    }

    private void enterErrorState() {
        emptyShown = false;
        errorShown = true;
        loading = false;
        setNoLoadMoreHidden(true);
    }

    private void enterContentState() {
        emptyShown = false;
        errorShown = false;
        loading = false;
        setNoLoadMoreHidden(false);
    }

    public final void setNoLoadMoreHidden(boolean noLoadMoreHidden) {
        this.loadMoreView.setNoLoadMoreHideView(noLoadMoreHidden);
    }

    /**
     * Clearing items here means a later showContent shows no rows until new items are added.
     */
    public final void showEmpty() {
        enterEmptyState();
        items.clear();
        notifyDataSetChanged();
    }

    public final void showError() {
        enterErrorState();
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not touch items, so items must be filled before or right after this call for rows to
     * appear.
     */
    public final void showContent() {
        enterContentState();
        notifyDataSetChanged();
    }

    /**
     * Only stores the mode; the loading flag is set from the mode in the constructor alone.
     */
    public final void setLoadingMode(int loadingMode)
    {
        this.loadingMode = loadingMode;
    }

    /**
     * Takes effect only when an empty view is next inflated in createEmptyView.
     */
    public final void setEmptyHint(String emptyText, int emptyImage)
    {
        this.emptyText =  emptyText;
        this.emptyImage =  emptyImage;
    }

    public final void setErrorHint(String errorText, int errorImage)
    {
        this.errorText =  errorText;
        this.errorImage =  errorImage;
    }

    // A state page (empty, error or loading) takes up the whole list as a single item.
    @Override
    public int getItemCount() {
        if (errorShown || emptyShown || loading) {
            return 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Empty wins over error, and error over loading. Otherwise super gives every item row the
        // default type 0.
        if (emptyShown) {
            return TYPE_EMPTY;
        } else if (errorShown) {
            return TYPE_ERROR;
        } else if (loading) {
            return TYPE_LOADING;
        } else {
            return super.getItemViewType(position);
        }
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Any type other than the three state codes, including 0 for normal rows, goes to the
        // subclass's createItemHolder.
        switch (viewType) {
            case TYPE_LOADING:
                return createLoadingHolder(parent, viewType);
            case TYPE_EMPTY:
                return createEmptyHolder(parent, viewType);
            case TYPE_ERROR:
                return createErrorHolder(parent, viewType);
            default:
                return createItemHolder(parent, viewType);
        }
    }

    public abstract BaseViewHolder createItemHolder(ViewGroup parent, int viewType);

    /**
     * Passes the whole list with the position, so each holder picks its own element. State holders
     * get the same call with position 0 and ignore it.
     */
    public void bindDataHolder(BaseViewHolder holder, int position) {
        holder.bindData(position, items);
    }

    /**
     * Error and loading views are wrapped in a FrameLayout whose child fills it; the empty view is
     * returned as inflated.
     */
    public BaseViewHolder createErrorHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(wrapInFrame(createErrorView(parent))) {
            @Override
            public void bindData(int position, List list) {

            }
        };
    }

    public BaseViewHolder createEmptyHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(createEmptyView(parent)) {
            @Override
            public void bindData(int position, List list) {

            }
        };
    }

    public BaseViewHolder createLoadingHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(wrapInFrame(createLoadingView(parent))) {
            @Override
            public void bindData(int position, List list) {

            }
        };
    }

    protected View createErrorView(ViewGroup parent) {
        return this.inflateLayout(R.layout.property_default_error_page, parent , false);
    }

    /**
     * Missing hints are replaced by defaults and written back into emptyText and emptyImage, so
     * later empty pages reuse them. A resource id of 0 counts as no image.
     */
    protected View createEmptyView(ViewGroup parent) {
        View view = this.inflateLayout(R.layout.property_default_empty_page, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_empty);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_empty);
        if (emptyText == null)
        {
            emptyText = "暂无数据";
        }
        textView.setText(emptyText);
        if (emptyImage == 0)
        {
            emptyImage = R.drawable.property_empty;
        }
        imageView.setImageResource(emptyImage);
        return view;
    }

    protected View createLoadingView(ViewGroup parent) {
        return this.inflateLayout(R.layout.property_default_page, parent,false);
    }

    /**
     * The child fills the frame; the frame itself gets no layout params here.
     */
    private View wrapInFrame(View view) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    public List<T> getItems() {
        return items;
    }
}
