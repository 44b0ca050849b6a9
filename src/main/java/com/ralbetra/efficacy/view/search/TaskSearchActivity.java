/*
 * Drives a search screen for tasks whose type and search hint come from the launching intent. A
 * non-empty keyword switches to the result list and asks TaskListPresenter for a page, and its
 * PagedListView callbacks fill resultAdapter. Empty text shows a history list kept in preferences
 * under a per-type key. Tapping an item in either list moves it to the front of that history and
 * opens a detail web page chosen by task type. showingResults tracks which view is up, so
 * reloadOnResume repeats the search or reloads history.
 */
package com.ralbetra.efficacy.view.search;

import android.text.Editable;
import android.view.View;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.TaskCommonBean;
import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.contract.PagedListView;
import com.ralbetra.efficacy.presenter.TaskListPresenter;
import com.ralbetra.efficacy.util.H5Launcher;
import com.ralbetra.efficacy.util.PrefsJsonUtils;
import com.ralbetra.efficacy.view.adapter.TaskListAdapter;
import com.ralbetra.publictools.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskSearchActivity extends SearchBaseActivity implements PagedListView<TaskCommonBean.ResultsBean> {
    /**
     * Intent extra that selects the task type. Only 1 and 2 map to a history key and a detail
     * page.
     */
    public static final String KEY_TASK_TYPE = "task_type";
    /**
     * Intent extra holding the text shown as the search box hint.
     */
    public static final String KEY_SEARCH_HINT = "search_hint";

    private boolean showingResults = true;
    private int taskType;
    private String keyword;

    private String cacheKey;
    private TaskListAdapter resultAdapter;
    private TaskListAdapter historyAdapter;
    private ArrayList<TaskCommonBean.ResultsBean> results;
    private TaskListPresenter presenter;

    @Override
    protected void initData() {
        String searchHint = getIntent().getStringExtra(KEY_SEARCH_HINT);
        // The default 1 selects "my tasks", so a missing extra still gets a history key. Other
        // values leave cacheKey null.
        taskType = getIntent().getIntExtra(KEY_TASK_TYPE, 1);
        switch (taskType) {
            case 1:
                cacheKey = "task_my_search";
                break;
            case 2:
                cacheKey = "task_todo_search";
                break;
        }

        // The hint is set from the intent's value, which is null when the extra is absent.
        searchEditText.setHint(searchHint);

        presenter = new TaskListPresenter(this, mContext);
        resultAdapter = new TaskListAdapter(mContext, null);
        historyAdapter = new TaskListAdapter(mContext, null);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // result adapter
        resultAdapter.setListener(new TaskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onItemClicked(position, resultAdapter);
            }
        });

        // history adapter
        historyAdapter.setListener(new TaskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onItemClicked(position, historyAdapter);
            }
        });
    }

    private void onItemClicked(int position, TaskListAdapter adapter) {
        // Positions outside the current list are ignored.
        if (position < adapter.getItems().size()) {
            TaskCommonBean.ResultsBean bean = adapter.getItems().get(position);
            // History is reread from storage on each tap, so the update starts from what was last
            // saved.
            results = (ArrayList) PrefsJsonUtils.getList(cacheKey, TaskCommonBean.ResultsBean.class);
            if (results != null) {
                // Removes at most one earlier entry with the same id before the item is put in
                // front. Example: history [X, Y] and a tap on Y gives [Y, X].
                for (TaskCommonBean.ResultsBean item : results) {
                    if (item.id == bean.id) {
                        results.remove(item);
                        break;
                    }
                }
            } else {
                results = new ArrayList<>();
            }
            results.add(0, bean);
            PrefsJsonUtils.saveList(cacheKey, results);
            String url = "";
            // Type 1 opens the workbench detail page, and type 2 opens the pending-issue detail
            // page.
            if (taskType == 1) {
                url = ApiUrls.workbenchDetailUrl;
            } else if (taskType == 2) {
                url = ApiUrls.pendingIssueDetailUrl;
            }
            H5Launcher.openWebPage(mContext, url, bean.id);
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
            results = (ArrayList) PrefsJsonUtils.getList(cacheKey, TaskCommonBean.ResultsBean.class);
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
            // Old results are cleared before the list becomes visible, and the history adapter is
            // notified too.
            resultAdapter.getItems().clear();
            resultAdapter.notifyDataSetChanged();
            historyAdapter.notifyDataSetChanged();
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // This is the only place the flag changes after creation.
        showingResults = !showHistory;
    }

    @Override
    protected void clearHistory() {
        // Removes the stored history for this task type, so the redraw that follows shows the
        // empty text.
        PrefsJsonUtils.clearValue(cacheKey);
        switchResultView(true);
    }

    @Override
    protected void loadMore() {
        presenter.loadMore(keyword, taskType);
    }

    @Override
    protected void refresh() {
        presenter.refresh(keyword, taskType);
    }

    @Override
    protected void onSearchTextChanged(Editable text) {
        if (text.length() != 0) {
            // The keyword is kept so pull-to-refresh, load-more and resume can repeat the same
            // query.
            keyword = text.toString();
            switchResultView(false);
            presenter.refresh(text.toString(), taskType);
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
        // On return, the last query runs again with a loading indicator. Otherwise history is
        // reloaded to reflect the reordering caused by the last tap.
        if (showingResults) {
            showLoading("");
            presenter.refresh(keyword, taskType);
        } else {
            switchResultView(true);
        }
    }

    @Override
    public void showData(List<TaskCommonBean.ResultsBean> beanList) {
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
    public void appendData(List<TaskCommonBean.ResultsBean> beanList) {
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
        // Ends both pull states: the refresh with 0 or 1, and the load-more with 0 or 2, depending
        // on success.
        refreshLayout.refreshFinish(success ? 0 : 1);
        if (success) {
            refreshLayout.loadMoreFinish(0);
        } else {
            refreshLayout.loadMoreFinish(2);
        }
    }
}
