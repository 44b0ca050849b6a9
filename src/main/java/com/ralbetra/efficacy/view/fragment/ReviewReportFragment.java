/*
 * Lists review reports for one reportType using BaseReportFragment's views, with
 * ReviewReportPresenter fetching pages and answering through showPageData and showPageError.
 * Unlike the accept list, nothing is requested while data is prepared. The first page is requested
 * on first load, and again on reload, pull-down and error retry, while pull-up appends the next
 * page. Tapping a row opens a web page chosen by reportType.
 */
package com.ralbetra.efficacy.view.fragment;

import android.view.View;

import com.ralbetra.efficacy.bean.ReviewReportListBean;
import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.presenter.ReviewReportPresenter;
import com.ralbetra.efficacy.util.H5Launcher;
import com.ralbetra.efficacy.view.adapter.ReviewReportAdapter;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;

import java.util.List;

public class ReviewReportFragment extends BaseReportFragment<ReviewReportListBean> {

    private ReviewReportPresenter presenter;
    private ReviewReportAdapter adapter;
    /**
     * Must be set before onPrepareData builds the presenter, which receives the value at
     * construction; row stamping and click handling read it later.
     */
    private int reportType;

    @Override
    protected void onPrepareData() {
        super.onPrepareData();

        adapter = new ReviewReportAdapter(context, null);
        recyclerView.setAdapter(adapter);
        presenter = new ReviewReportPresenter(this, context, reportType);
    }

    @Override
    protected void onPrepareListeners() {
        super.onPrepareListeners();
        pullToRefreshLayout.setOnRefreshListener(new RefreshListener());
        adapter.setItemClickListener(new ReviewReportAdapter.OnReviewItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                try {
                    ReviewReportListBean.ReviewRepoerListBean bean = (ReviewReportListBean.ReviewRepoerListBean) adapter.getItems().get(position);
                    // Type 0 and type 1 each open their own page with the report id; any other
                    // value does nothing, and any exception is printed and ignored.
                    if (reportType == 0) {
                        H5Launcher.openWebPage(context, ApiUrls.reportReviewUrl, bean.getId());
                    } else if (reportType == 1) {
                        H5Launcher.openWebPage(context, ApiUrls.reportDoneReviewUrl, bean.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mErrorFreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refresh(1);
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        // Type 1 makes showPageData replace the whole list.
        presenter.refresh(1);
    }

    @Override
    public void onReload() {
        super.onReload();
        presenter.refresh(1);
    }

    @Override
    public void showPageData(int type, ReviewReportListBean data) {
        if (data != null && data.dataMap != null) {
            List<ReviewReportListBean.ReviewRepoerListBean> reviewRepoerListBeen = data.dataMap.getReviewRepoerList();
            if (reviewRepoerListBeen != null && reviewRepoerListBeen.size() > 0) {
                for (ReviewReportListBean.ReviewRepoerListBean item : reviewRepoerListBeen) {
                    // Each row carries this fragment's reportType.
                    item.setStatus(reportType);
                }
                finishRefresh(true);//结束刷新
                // A refresh replaces the whole list and swaps the loading container for the list;
                // a load-more appends to the rows already shown.
                if (type == 1 && adapter != null) { //刷新
                    mRlLoading.setVisibility(View.GONE);
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    adapter.getItems().clear();
                    adapter.getItems().addAll(reviewRepoerListBeen);
                    adapter.notifyDataSetChanged();
                    return;
                } else if (type == 2 && adapter != null) { // 上拉加载页面
                    adapter.getItems().addAll(reviewRepoerListBeen);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        // Reached for null data, a null dataMap or no rows. An empty first page shows the empty
        // panel instead of the list, and an empty load-more ends both indicators with status 2.
        if (type == 1) {// 首页空缺省页面
            mRlLoading.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mLlError.setVisibility(View.INVISIBLE);
            pullToRefreshLayout.setVisibility(View.GONE);
        } else if (type == 2) {
            finishRefresh(false);
        }
    }

    @Override
    public void showPageError(int type, String errMsg) {
        if (type == 1) {//顶部刷新页面错误
            mRlLoading.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.INVISIBLE);
            mLlError.setVisibility(View.VISIBLE);
            // Status 1 ends the refresh as failed while the error panel covers the list; a failed
            // load-more also ends with status 1 and keeps the current rows.
            pullToRefreshLayout.refreshFinish(1);
        } else if (type == 2) {
            pullToRefreshLayout.loadMoreFinish(1);
        }
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    private class RefreshListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            presenter.refresh(1);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            presenter.loadMore(2);
        }
    }
}
