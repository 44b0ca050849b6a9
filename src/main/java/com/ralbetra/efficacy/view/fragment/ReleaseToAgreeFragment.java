/*
 * Shows release records for one reportType in a pullable list, with ReleaseListPresenter calling
 * back through the PagedListView methods. onFirstLoad shows a loading dialog and asks for the
 * first page. showData, showEmpty or showError then dismiss the dialog and switch between the
 * list, empty and error states, while appendData and showLoadMoreError handle pull-up pages.
 * Pull-down refreshes, pull-up loads more, the retry text runs the first load again, the search
 * bar opens a search screen for the same status, and tapping a row opens a web page chosen by
 * reportType.
 */
package com.ralbetra.efficacy.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.ReleaseBean;
import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.presenter.ReleaseListPresenter;
import com.ralbetra.efficacy.contract.PagedListView;
import com.ralbetra.efficacy.util.H5Launcher;
import com.ralbetra.efficacy.view.adapter.ReleaseListAdapter;
import com.ralbetra.efficacy.view.search.ReleaseSearchActivity;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.List;

public class ReleaseToAgreeFragment extends BaseLazyFragment implements PagedListView<ReleaseBean.ResultsBean> {

    private ReleaseListPresenter presenter;
    private RelativeLayout searchLayout;
    private PullToRefreshLayout refreshLayout;
    private PullableRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private RelativeLayout loadingLayout;
    private LinearLayout errorLayout;
    private TextView errorRefreshText;
    private TextView stateText;
    private ReleaseListAdapter adapter;
    /**
     * Read on every request, search and tap, so a value set through setReportType applies from the
     * next call onward.
     */
    private int reportType;
    private boolean initialLoad = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.efficacy_fragment_release_to_agree;
    }

    @Override
    protected void onPrepareViews() {
        super.onPrepareViews();
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // The views are looked up here, so the listeners added in onPrepareListeners depend on
        // this method having run first.
        searchLayout = (RelativeLayout) findView(R.id.rl_search);
        refreshLayout = (PullToRefreshLayout) findView(R.id.pulltorefresh);
        recyclerView = (PullableRecyclerView) findView(R.id.rv_content_list);
        emptyLayout = (LinearLayout) findView(R.id.ll_empty);
        loadingLayout = (RelativeLayout) findView(R.id.rl_loading);
        errorLayout = (LinearLayout) findView(R.id.ll_error);
        errorRefreshText = (TextView) findView(R.id.error_fresh_text);
        stateText = (TextView) findView(R.id.state_tv);

        stateText.setTextColor(getResources().getColor(R.color.publictools_text_color_gray_ligth9));
        recyclerView.setCanPullup(true);
        recyclerView.setCanPulldown(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        presenter = new ReleaseListPresenter(this, context);
        // The adapter starts with no items; rows come only from showData and appendData.
        adapter = new ReleaseListAdapter(context, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPrepareListeners() {
        super.onPrepareListeners();
        errorRefreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the whole first-load path again, including the loading dialog.
                onFirstLoad();
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReleaseSearchActivity.class);
                // The search screen receives the current reportType under the "status" key.
                intent.putExtra("status", reportType);
                context.startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Both requests pass an empty string as the first argument, together with the
                // current reportType.
                presenter.refresh("", reportType);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                presenter.loadMore("", reportType);
            }
        });

        adapter.setListener(new ReleaseListAdapter.OnReleaseItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                try {
                    ReleaseBean.ResultsBean resultsBean = adapter.getItems().get(position);
                    // Type 2 and type 3 each open their own page with the record id; any other
                    // value makes the tap do nothing. Exceptions, such as a stale position, are
                    // printed and ignored.
                    if (reportType == 2) {
                        H5Launcher.openWebPage(context, ApiUrls.continuousReleaseUrl, resultsBean.id);
                    } else if (reportType == 3) {
                        H5Launcher.openWebPage(context, ApiUrls.continuousReleaseDoneUrl, resultsBean.id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        // The dialog is dismissed by showData, showError and showEmpty, but not by appendData or
        // showLoadMoreError.
        LoadingDialog2.show(context, "");
        presenter.refresh("", reportType);
    }

    @Override
    public void onReload() {
        super.onReload();
        // Reloading follows the same path as a first load.
        onFirstLoad();
    }

    @Override
    public void showData(List<ReleaseBean.ResultsBean> data) {
        LoadingDialog2.dismiss();
        loadingLayout.setVisibility(View.INVISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Pull-up is switched back on here because the empty state switches it off.
        recyclerView.setCanPullup(true);
        adapter.getItems().clear();
        adapter.getItems().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errMsg, String errCode) {
        LoadingDialog2.dismiss();
        updateViewState(false);
    }

    @Override
    public void showEmpty() {
        LoadingDialog2.dismiss();
        // Ends any pending load-more with status 0, then clears the list and shows the no-content
        // row.
        refreshLayout.loadMoreFinish(0);
        updateViewState(true);
    }

    @Override
    public void appendData(List<ReleaseBean.ResultsBean> data) {
        adapter.getItems().addAll(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showLoadMoreError(String errMsg, String errCode) {
        // Status 1 marks a failed load-more, and the rows already shown stay.
        refreshLayout.loadMoreFinish(1);
    }

    /**
     * Changes only the load-more indicator: status 0 on success and 2 otherwise.
     */
    @Override
    public void finishRefresh(boolean isSuccess) {
        if (isSuccess) {
            refreshLayout.loadMoreFinish(0);
        } else {
            refreshLayout.loadMoreFinish(2);
        }
    }

    /**
     * True shows the adapter's no-content row in the list with pull-up turned off. False hides the
     * list and shows the error panel inside the loading container.
     */
    private void updateViewState(boolean success) {
        if (success) {
            adapter.getItems().clear();
            adapter.showNoContent();
            recyclerView.setCanPullup(false);
            loadingLayout.setVisibility(View.INVISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.INVISIBLE);

        }
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
