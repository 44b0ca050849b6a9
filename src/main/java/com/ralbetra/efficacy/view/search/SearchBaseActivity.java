/*
 * Supplies the shared search screen that concrete search activities extend. It inflates one
 * layout, looks up its views into protected fields, and focuses the search box with the keyboard
 * shown. It then calls initData, bindListeners and setupAdapters in that order. Text edits,
 * cancel, clear-history, pull-to-refresh and load-more are routed to abstract hooks. After the
 * first resume, each onResume calls reloadOnResume so subclasses can refresh what they show.
 */
package com.ralbetra.efficacy.view.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.efficacy.R;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.SearchEditText;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

public abstract class SearchBaseActivity extends BaseActivity {

    /**
     * These view fields are null until initViewsAndEvents fills them, so subclasses may touch them
     * only from the hooks it triggers.
     */
    protected View statusBar;
    protected RelativeLayout searchContainer;
    protected SearchEditText searchEditText;
    protected TextView cancelView;
    protected FrameLayout listContainer;
    protected PullableRecyclerView recyclerView;
    protected PullToRefreshLayout refreshLayout;
    protected LinearLayout recentLayout;
    protected RelativeLayout recentContainer;
    protected ImageView clearHistoryIcon;
    protected RecyclerView historyRecycler;
    protected LinearLayout emptyLayout;
    protected TextView emptyText;
    protected TextView stateText;

    /**
     * The first resume comes right after setup has already shown the initial view, so it is
     * skipped.
     */
    private boolean firstResume = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.efficacy_activity_search;
    }

    @Override
    protected void initViewsAndEvents() {
        statusBar = findViewById(R.id.status_bar);
        searchContainer = (RelativeLayout) findViewById(R.id.rl_search);
        searchEditText = (SearchEditText) findViewById(R.id.edit_text);
        cancelView = (TextView) findViewById(R.id.cancel_search);
        listContainer = (FrameLayout) findViewById(R.id.fl_list);
        recyclerView = (PullableRecyclerView) findViewById(R.id.recycleview);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefresh);
        recentLayout = (LinearLayout) findViewById(R.id.ll_search_recently);
        recentContainer = (RelativeLayout) findViewById(R.id.rl_search_recently);
        clearHistoryIcon = (ImageView) findViewById(R.id.iv_delete_search_history);
        historyRecycler = (RecyclerView) findViewById(R.id.rv_search_history);
        emptyLayout = (LinearLayout) findViewById(R.id.no_search);
        emptyText = (TextView) findViewById(R.id.tv_no_content);
        stateText = (TextView) findViewById(R.id.state_tv);
        stateText.setTextColor(getResources().getColor(R.color.publictools_text_color_gray_ligth9));

        // The search box takes focus at once, and the soft keyboard is requested as visible, so
        // the user can type immediately.
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        ImageUtils.adjustViewForStatusBar(statusBar, this);
        // Both pull directions are enabled, and they reach refresh and loadMore through the
        // listener set in bindListeners.
        recyclerView.setCanPulldown(true);
        recyclerView.setCanPullup(true);

        // Each list gets a vertical linear layout manager before any adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        historyRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        // Subclasses create their adapters in initData, bindListeners sets listeners on them, and
        // setupAdapters attaches them. Changing this order would use adapters that do not yet
        // exist.
        initData();
        bindListeners();
        setupAdapters();
    }

    protected abstract void initData();
    protected abstract void setupAdapters();
    protected abstract void clearHistory();
    protected abstract void loadMore();
    protected abstract void refresh();
    protected abstract void onSearchTextChanged(Editable charSequence);
    /**
     * The flag is true for the history view and false for the result list.
     */
    protected abstract void switchResultView(boolean show);

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes after the first one, such as a return from an opened page, trigger a reload.
        if (!firstResume) {
            reloadOnResume();
        }
        firstResume = false;
    }

    /**
     * Does nothing by default, and subclasses override it to refresh what they show.
     */
    protected void reloadOnResume() {
    }

    protected void bindListeners() {
        // textWatcher is assigned when the object is built, so it is set well before this runs.
        searchEditText.addTextChangedListener(textWatcher);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clearHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
                // Switching here shows the history view even if a subclass's clearHistory does not
                // switch views itself.
                switchResultView(true);
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * Only afterTextChanged forwards, passing the full text after every edit, including when it
     * becomes empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            onSearchTextChanged(editable);
        }
    };
}
