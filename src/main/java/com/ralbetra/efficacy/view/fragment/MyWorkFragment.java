/*
 * Shows a pull-to-refresh list of task items of the kind chosen by listType, loading them through
 * TaskListPresenter, which answers through the PagedListView callbacks below. The lazy-fragment
 * hooks first build the presenter, then find the views and attach an empty TaskListAdapter, then
 * wire the listeners. The listeners use that adapter, so the views must be prepared before them.
 * The host must call setListType and setSearchHint before the views are prepared, because the hint
 * is copied into the search box there and listType is read by every request and click. A first
 * load or reload shows a loading dialog, which showData, showError and showEmpty dismiss.
 */
package com.ralbetra.efficacy.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.TaskCommonBean;
import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.presenter.TaskListPresenter;
import com.ralbetra.efficacy.contract.PagedListView;
import com.ralbetra.efficacy.util.H5Launcher;
import com.ralbetra.efficacy.view.adapter.TaskListAdapter;
import com.ralbetra.efficacy.view.search.TaskSearchActivity;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.List;

public class MyWorkFragment extends BaseLazyFragment implements PagedListView<TaskCommonBean.ResultsBean> {
    private RelativeLayout searchLayout;
    private TextView searchText;
    private PullToRefreshLayout refreshLayout;
    private PullableRecyclerView recyclerView;
    private RelativeLayout loadingLayout;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private TextView errorRetryText;
    private TextView stateText;
    /**
     * Chooses both the request sent to the presenter and the detail page opened on item click; 1
     * and 2 have detail URLs, and any other value passes an empty URL.
     */
    private int listType;
    private int filterType;
    private int sortType;
    private String searchHint;
    private TaskListAdapter adapter;

    TaskListPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.efficacy_fragment_my_work;
    }

    @Override
    protected void onPrepareViews() {
        super.onPrepareViews();
        // The presenter is handed this fragment as its view, so every result it produces comes
        // back through the callbacks below.
        presenter = new TaskListPresenter(this, context);
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        searchLayout = (RelativeLayout) findView(R.id.rl_search);
        searchText = (TextView) findView(R.id.edit_text);
        refreshLayout = (PullToRefreshLayout) findView(R.id.pulltorefresh);
        recyclerView = (PullableRecyclerView) findView(R.id.recycleview);
        emptyLayout = (LinearLayout) findView(R.id.ll_empty);
        loadingLayout = (RelativeLayout) findView(R.id.rl_loading);
        errorLayout = (LinearLayout) findView(R.id.ll_error);
        errorRetryText = (TextView) findView(R.id.error_fresh_text);
        stateText = (TextView) findView(R.id.state_tv);


        searchText.setText(searchHint);
        stateText.setTextColor(getResources().getColor(R.color.publictools_text_color_gray_ligth9));
        recyclerView.setCanPullup(true);
        recyclerView.setCanPulldown(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no items; the callbacks below change the list returned by getItems in place
        // and then notify the adapter.
        adapter = new TaskListAdapter(context, null);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onPrepareListeners() {
        super.onPrepareListeners();
        errorRetryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reuses the first-load path, so the loading dialog is shown again before
                // the refresh.
                onFirstLoad();
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down calls refresh and pull-up calls loadMore, both for the current
                // listType; the end of each gesture is signalled from the result callbacks, not
                // here.
                presenter.refresh("", listType);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                presenter.loadMore("", listType);
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TaskSearchActivity.class);
                // The search screen gets the same hint and list type, so it searches the same kind
                // of task.
                intent.putExtra("search_hint", searchHint);
                intent.putExtra("task_type", listType);
                startActivity(intent);
            }
        });
        adapter.setListener(new TaskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // pos indexes the adapter's current list, which showData, showEmpty and appendData
                // change in place.
                TaskCommonBean.ResultsBean bean = adapter.getItems().get(pos);
                String dispatchUrl = "";
                // For example, listType 2 opens the pending-issue detail page with the clicked
                // item's id.
                if (listType == 1) {
                    dispatchUrl = ApiUrls.workbenchDetailUrl;
                } else if (listType == 2) {
                    dispatchUrl = ApiUrls.pendingIssueDetailUrl;
                }
                H5Launcher.openWebPage(context, dispatchUrl, bean.id);
            }
        });
    }




    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        LoadingDialog2.show(context);
        presenter.refresh("", listType);
    }

    @Override
    public void onReload() {
        super.onReload();
        LoadingDialog2.show(context);
        presenter.refresh("", listType);
    }

    @Override
    public void showData(List<TaskCommonBean.ResultsBean> list) {
        // A refresh result replaces the whole list rather than appending to it; pull-up is turned
        // back on because showEmpty turns it off.
        LoadingDialog2.dismiss();
        recyclerView.setCanPullup(true);
        loadingLayout.setVisibility(View.GONE);
        adapter.getItems().clear();
        adapter.getItems().addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errMsg, String errCode) {
        LoadingDialog2.dismiss();
        // The loading container doubles as the error screen: it is shown with the error panel
        // visible and the empty panel hidden, so the retry text can be tapped.
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        refreshLayout.refreshFinish(1);
    }

    @Override
    public void showEmpty() {
        // Clearing the items and turning off pull-up means an empty list cannot ask for more pages
        // until showData turns pull-up on again.
        refreshLayout.refreshFinish(0);
        LoadingDialog2.dismiss();
        adapter.getItems().clear();
        adapter.showNoContent();
        recyclerView.setCanPullup(false);
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void appendData(List<TaskCommonBean.ResultsBean> list) {
        // The next page is added after the existing items; the loading dialog is not touched here.
        refreshLayout.loadMoreFinish(0);
        adapter.getItems().addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreError(String errMsg, String errCode) {
        refreshLayout.loadMoreFinish(1);
    }

    @Override
    public void finishRefresh(boolean success) {
        if (success) {
            // Both branches only end the pull-up state, passing 0 when success is true and 2 when
            // it is false.
            refreshLayout.loadMoreFinish(0);
        } else {
            refreshLayout.loadMoreFinish(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still showing when the fragment is destroyed.
        LoadingDialog2.dismiss();
    }

    /**
     * Set this before the first load; changing it later affects only the next request and click,
     * not the items already shown.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
