/*
 * Shows a paged list of staff suggestion history, loaded through HistoryPresenter, with
 * pull-to-refresh and load-more. initViewsAndEvents asks for page 1 and sets up the list. The
 * presenter then calls showHistory or showError with the page number it used. currentPage holds
 * the next page to request: showHistory moves it forward after a non-empty page, so load-more asks
 * for the page after it. The refreshing and loadingMore flags record which gesture started the
 * request, so showError closes the matching pull indicator.
 */
package com.example.laborunion.view.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.InsetDividerDecoration;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.example.laborunion.R;
import com.example.laborunion.adapter.HistoryOfStaffAdapter;
import com.example.laborunion.bean.HistoryOfSuggestBean;
import com.example.laborunion.presenter.impl.HistoryPresenter;
import com.example.laborunion.view.SuggestHistoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工合理化历史建议 列表
 */
public class HistoryOfStaffActivity extends BaseActivity implements View.OnClickListener, SuggestHistoryView{
    private TextView guiderText;
    private TextView titleText;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private HistoryOfStaffAdapter adapter;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Next page number to ask the presenter for. It starts at 1, and only a page that returns
     * items moves it forward.
     */
    private int currentPage;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private ArrayList<HistoryOfSuggestBean.DataMapBean> historyList;
    private HistoryPresenter presenter;
    /**
     * Both flags stay false for the first load in initViewsAndEvents, so showError treats that
     * request as neither gesture.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.laborunion_activity_historyofstaff;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        guiderText = (TextView) findViewById(R.id.title_bar_guider);
        titleText = (TextView) findViewById(R.id.title_bar_title_text);
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        recyclerView = (RecyclerView) findViewById(R.id.rv_historyofstaff);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_null_historyofstaff);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptrl_historyofstaff);
        ImageUtils.adjustViewForStatusBar(guiderText, this);
        titleText.setText(R.string.laborunion_history_of_staff);
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);

        currentPage = 1;
        presenter = new HistoryPresenter(this);
        // The first page is requested as soon as the screen opens, before any gesture.
        presenter.loadHistory(currentPage);
        historyList = new ArrayList<>();
        // The adapter reads historyList directly, so clear and add calls show up only after
        // notifyDataSetChanged.
        adapter = new HistoryOfStaffAdapter(this, historyList);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new InsetDividerDecoration(this));
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh resets to page 1 so that showHistory replaces the list instead of
                // appending to it.
                currentPage = 1;
                presenter.loadHistory(currentPage);
                // These flags tell showError which pull indicator to close when the request
                // fails.
                refreshing = true;
                loadingMore = false;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // No increment here because currentPage already points past the last page shown.
                // For example, after page 1 returns items, currentPage is 2.
                presenter.loadHistory(currentPage);
                refreshing = false;
                loadingMore = true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    @Override
    public void showHistory(List<HistoryOfSuggestBean.DataMapBean> data, int currentPage) {

        // An empty first page means there are no items at all, so the list is cleared and the
        // empty layout is shown. An empty later page ends load-more with a different finish code
        // than success.
        if (data.size() == 0) {
            if (currentPage == 1) {
                historyList.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
                pullToRefreshLayout.refreshFinish(0);
            } else
            {
                emptyLayout.setVisibility(View.GONE);
                pullToRefreshLayout.loadMoreFinish(2);
            }
            // currentPage stays at the page that came back empty, so the next load-more asks for
            // that same page again.
            this.currentPage = currentPage;
        } else
        {
            // A first page with items replaces what is shown, while a later page is appended below
            // the existing items.
            if (currentPage == 1) {
                historyList.clear();
                emptyLayout.setVisibility(View.GONE);
                pullToRefreshLayout.refreshFinish(0);
            } else
            {
                pullToRefreshLayout.loadMoreFinish(0);
            }
            for (int i = 0; i < data.size(); i++) {
                historyList.add(data.get(i));
            }
            adapter.notifyDataSetChanged();
            // The page that was just shown plus one. For example, page 2 with items leaves
            // currentPage at 3.
            this.currentPage = ++currentPage;
        }
    }

    @Override
    public void showError(String message, int currentPage) {
        // When nothing is loaded, the empty layout becomes visible whichever gesture failed.
        if (historyList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (refreshing) {
                pullToRefreshLayout.refreshFinish(1);
            } else if (loadingMore) {
                pullToRefreshLayout.loadMoreFinish(1);
            }
        } else
        {
            emptyLayout.setVisibility(View.GONE);
            if (refreshing) {
                pullToRefreshLayout.refreshFinish(1);
            } else if (loadingMore) {
                pullToRefreshLayout.loadMoreFinish(1);
            } else {
                // No gesture is in progress here, so neither pull indicator needs closing.
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        // Takes the page number the failed request used, so the next gesture asks for that page
        // again.
        this.currentPage = currentPage;
    }
}
