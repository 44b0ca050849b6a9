/*
 * Wraps the caller's adapter in a HeaderFooterAdapter that adds one footer, and moves that footer
 * between the normal, loading and no-more states of a LoadMoreView. Reaching the end of the list
 * and tapping the footer both go through loadMore, which runs only one load at a time. The loading
 * flag stays set until loadMoreComplete is called, and every state setter re-runs showFooterState.
 */
package com.calvonor.middlelib.frame.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calvonor.middlelib.frame.base.adapter.HeaderFooterAdapter;

/**
 * A list with a load-more footer. Scrolling to the end, or tapping the footer, asks the
 * OnLoadMoreListener for the next page while setHasLoadMore(true) holds; the caller ends each load
 * with loadMoreComplete().
 */
public class LoadMoreRecyclerView extends RecyclerView {
    private final HeaderFooterAdapter footerAdapter = new HeaderFooterAdapter();
    private LoadMoreView loadMoreView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean hasLoadMore = true;
    private boolean loading;
    private boolean noLoadMoreHideView;
    private boolean noLoadMoreHideViewFirst;
    /**
     * Set when the first load starts and never cleared. It tells the first-page hide rule whether
     * only the first page has been loaded.
     */
    private boolean loadedMore;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passes on a layout manager that the super constructor set before footerAdapter existed.
        if (getLayoutManager() != null) {
            footerAdapter.setLayoutManager(getLayoutManager());
        }
        loadMoreView = new DefaultLoadMoreView(context);
        View footer = loadMoreView.getFooterView();
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        footerAdapter.addFooterView(footer);
        loadMoreView.showNormal();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while the list is moving forward and cannot scroll any further;
                // loadMore ignores repeat calls while a load is running.
                if ((dy > 0 && !canScrollVertically(1)) || (dx > 0 && !canScrollHorizontally(1))) {
                    loadMore();
                }
            }
        });
    }

    /**
     * The adapter is shown with the footer after its items.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        footerAdapter.setWrappedAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // The super constructor can call this override before field initializers run, while
        // footerAdapter is still null.
        if (footerAdapter != null) {
            footerAdapter.setLayoutManager(layout);
        }
        super.setLayoutManager(layout);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Whether there is a next page; without one the footer says so and no load starts.
     */
    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
        showFooterState();
    }

    public void loadMoreComplete() {
        loading = false;
        showFooterState();
    }

    /**
     * Hides the footer whenever there is no next page.
     */
    public void setNoLoadMoreHideView(boolean hide) {
        this.noLoadMoreHideView = hide;
        showFooterState();
    }

    /**
     * Hides the footer when the first page is already the last one.
     */
    public void setNoLoadMoreHideViewFrist(boolean hide) {
        this.noLoadMoreHideViewFirst = hide;
        showFooterState();
    }

    public void setOnItemClickListener(HeaderFooterAdapter.OnItemClickListener listener) {
        footerAdapter.setOnItemClickListener(listener);
    }

    public void showNoMoreData() {
        loadMoreView.showNoMore();
    }

    public LoadMoreView getmLoadMoreView() {
        return loadMoreView;
    }

    private void showFooterState() {
        // Example: with no next page, noLoadMoreHideViewFirst set and no load started yet, hide is
        // true. Once a load has started, the footer stays visible and shows no-more.
        boolean hide = !hasLoadMore && (noLoadMoreHideView || (noLoadMoreHideViewFirst && !loadedMore));
        loadMoreView.getFooterView().setVisibility(hide ? GONE : VISIBLE);
        if (!hasLoadMore) {
            loadMoreView.showNoMore();
        } else if (!loading) {
            loadMoreView.showNormal();
        }
    }

    private void loadMore() {
        if (hasLoadMore && !loading && onLoadMoreListener != null) {
            // The flags are set before the listener is called, so a listener that calls
            // loadMoreComplete straight away still leaves the footer in the normal state.
            loading = true;
            loadedMore = true;
            loadMoreView.showLoading();
            onLoadMoreListener.onLoadMore();
        }
    }
}
