/*
 * Drives a search screen for release records whose status comes from the launching intent. A
 * non-empty keyword switches to the result list and asks ReleaseListPresenter for a page, and the
 * presenter calls back through the PagedListView methods to fill resultAdapter. Empty text
 * switches to a history list kept in preferences under a per-status key. Tapping an item in either
 * list moves it to the front of that history before the item opens as a web page. showingResults
 * records which view is up, and reloadOnResume uses it to decide what to reload.
 */
package com.ralbetra.efficacy.view.search;

import android.text.Editable;
import android.view.View;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.ReleaseBean;
import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.contract.PagedListView;
import com.ralbetra.efficacy.presenter.ReleaseListPresenter;
import com.ralbetra.efficacy.util.H5Launcher;
import com.ralbetra.efficacy.util.PrefsJsonUtils;
import com.ralbetra.efficacy.view.adapter.ReleaseListAdapter;
import com.ralbetra.publictools.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class ReleaseSearchActivity extends SearchBaseActivity implements PagedListView<ReleaseBean.ResultsBean> {
    /**
     * Intent extra that selects the search scope. Only 2 and 3 map to a history key.
     */
    public static final String KEY_STATUS = "status";

    /**
     * True while the result list is shown, false while history is shown. Only switchResultView
     * updates it.
     */
    private boolean showingResults = true;
    private int status;
    private String keyword;

    private String cacheKey;
    private ReleaseListAdapter resultAdapter;
    private ReleaseListAdapter historyAdapter;
    private ArrayList<ReleaseBean.ResultsBean> results;

    private ReleaseListPresenter presenter;

    @Override
    protected void initData() {
        // The default 0 matches no case, so cacheKey stays null when the extra is missing.
        status = getIntent().getIntExtra(KEY_STATUS, 0);
        switch (status) {
            case 2:
                cacheKey = "release_wait_search";
                break;
            case 3:
                cacheKey = "release_done_search";
                break;
        }

        presenter = new ReleaseListPresenter(this, mContext);
        // resultAdapter holds query results and is attached to recyclerView. historyAdapter holds
        // stored history for historyRecycler.
        resultAdapter = new ReleaseListAdapter(mContext, null);
        historyAdapter = new ReleaseListAdapter(mContext, null);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Both lists share one handler, and each passes its own adapter so the position is
        // resolved against the list that was tapped.
        resultAdapter.setListener(new ReleaseListAdapter.OnReleaseItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onItemClicked(position, resultAdapter);
            }
        });
        historyAdapter.setListener(new ReleaseListAdapter.OnReleaseItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onItemClicked(position, historyAdapter);
            }
        });
    }

    private void onItemClicked(int position, ReleaseListAdapter adapter) {
        // Positions outside the current list are ignored.
        if (position < adapter.getItems().size()) {
            ReleaseBean.ResultsBean item = adapter.getItems().get(position);
            // History is reread from storage on each tap rather than taken from the field, so it
            // matches what was last saved.
            results = (ArrayList) PrefsJsonUtils.getList(cacheKey, ReleaseBean.ResultsBean.class);
            if (results != null) {
                // Removes at most one earlier entry with the same id, and the break also stops
                // iteration right after the removal. Example: history [A, B, C] and a tap on B
                // gives [B, A, C].
                for (ReleaseBean.ResultsBean bean : results) {
                    if (bean.id == item.id) {
                        results.remove(bean);
                        break;
                    }
                }
            } else {
                results = new ArrayList<>();
            }
            results.add(0, item);
            PrefsJsonUtils.saveList(cacheKey, results);
            // Status 3 opens the completed-release page, and any other status opens the
            // continuous-release page.
            String url = status == 3 ? ApiUrls.continuousReleaseDoneUrl : ApiUrls.continuousReleaseUrl;
            H5Launcher.openWebPage(mContext, url, item.id);
        }
    }

    @Override
    protected void setupAdapters() {
        recyclerView.setAdapter(resultAdapter);
        // The screen opens on the history view, because the search box starts empty.
        switchResultView(true);
    }

    @Override
    protected void switchResultView(boolean showHistory) {
        if (showHistory) {
            // The history view hides the pull-to-refresh list, then shows either the stored items
            // or the "no search record" text.
            refreshLayout.setVisibility(View.INVISIBLE);
            results = (ArrayList) PrefsJsonUtils.getList(cacheKey, ReleaseBean.ResultsBean.class);
            if (results != null && results.size() > 0) {
                emptyLayout.setVisibility(View.INVISIBLE);
                recentLayout.setVisibility(View.VISIBLE);
                // historyAdapter is attached to the history list the first time history is
                // non-empty.
                if (historyRecycler.getAdapter() == null) {
                    historyRecycler.setAdapter(historyAdapter);
                }
                historyAdapter.getItems().clear();
                historyAdapter.getItems().addAll(results);
                historyAdapter.notifyDataSetChanged();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.efficacy_no_search_record);
                recentLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
            recentLayout.setVisibility(View.INVISIBLE);
            // Old results are cleared before the list becomes visible, so a new keyword never
            // briefly shows the previous query's items.
            resultAdapter.getItems().clear();
            resultAdapter.notifyDataSetChanged();
            refreshLayout.setVisibility(View.VISIBLE);
        }
        showingResults = !showHistory;
    }

    @Override
    protected void clearHistory() {
        // Removes the stored history for this status, so the redraw that follows shows the empty
        // text.
        PrefsJsonUtils.clearValue(cacheKey);
        switchResultView(true);
    }

    @Override
    protected void loadMore() {
        presenter.loadMore(keyword, status);
    }

    @Override
    protected void refresh() {
        presenter.refresh(keyword, status);
    }

    @Override
    protected void onSearchTextChanged(Editable text) {
        if (text.length() != 0) {
            // The keyword is kept so pull-to-refresh, load-more and resume can repeat the same
            // query.
            keyword = text.toString();
            switchResultView(false);
            presenter.refresh(text.toString(), status);
        } else {
            // Clearing the text reloads history only when the history list isn't already on
            // screen.
            if (!recentLayout.isShown()) {
                switchResultView(true);
            }
        }
    }

    @Override
    protected void reloadOnResume() {
        super.reloadOnResume();
        // On return, results are fetched again with a loading indicator. Otherwise history is
        // reloaded, since an opened item will have moved to its front.
        if (showingResults) {
            showLoading("");
            presenter.refresh(keyword, status);
        } else {
            switchResultView(true);
        }
    }

    @Override
    public void showData(List<ReleaseBean.ResultsBean> beanList) {
        hideLoading();
        // A first page replaces the list, while appendData adds later pages to its end.
        resultAdapter.getItems().clear();
        resultAdapter.getItems().addAll(beanList);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errMsg, String errCode) {
        hideLoading();
        // Ends the refresh with code 1, the code this class uses on errors. showEmpty uses 0.
        refreshLayout.refreshFinish(1);
        ToastHelper.getInstance().showProgress("请求出错！");
    }

    @Override
    public void showEmpty() {
        hideLoading();
        refreshLayout.refreshFinish(0);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.efficacy_search_no_find);
    }

    @Override
    public void appendData(List<ReleaseBean.ResultsBean> beanList) {
        // Each loaded page is added after the existing items.
        refreshLayout.loadMoreFinish(0);
        resultAdapter.getItems().addAll(beanList);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreError(String errMsg, String errCode) {
        refreshLayout.loadMoreFinish(1);
    }

    @Override
    public void finishRefresh(boolean success) {
        // Only the load-more state is ended here, with 0 on success and 2 otherwise.
        if (success) {
            refreshLayout.loadMoreFinish(0);
        } else {
            refreshLayout.loadMoreFinish(2);
        }
    }
}
