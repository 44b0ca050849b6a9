/*
 * Lists reports for one reportType, using the views and refresh handling of BaseReportFragment,
 * with AcceptReportPresenter fetching pages and calling back into showPageData or showPageError.
 * The first load starts as soon as data is prepared. Pull-down and the error retry text reload the
 * first page, and pull-up appends the next one. Tapping a row opens a web page for that report,
 * chosen by reportType.
 */
package com.ralbetra.efficacy.view.fragment;

import android.view.View;

import com.ralbetra.efficacy.bean.AcceptReportListBean;
import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.presenter.AcceptReportPresenter;
import com.ralbetra.efficacy.util.H5Launcher;
import com.ralbetra.efficacy.view.adapter.AcceptReportAdapter;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;

import java.util.List;

public class AcceptReportFragment extends BaseReportFragment<AcceptReportListBean> {
    private AcceptReportPresenter presenter;
    private AcceptReportAdapter adapter;
    /**
     * Must be set through setReportType before onPrepareData runs, because the presenter receives
     * the value when it is built; the click handler reads it at click time.
     */
    private int reportType;

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        presenter = new AcceptReportPresenter(this, context, reportType);
        adapter = new AcceptReportAdapter(context, null);
        recyclerView.setAdapter(adapter);
        // Type 1 means refresh (replace the list) and type 2 means load-more (append); the same
        // codes come back in showPageData and showPageError.
        presenter.refresh(1);//// 初次加载数据
    }

    @Override
    protected void onPrepareListeners() {
        super.onPrepareListeners();
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshListener());
        adapter.setItemClickListener(new AcceptReportAdapter.OnAcceptItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                try {
                    AcceptReportListBean.ReportListBean bean = (AcceptReportListBean.ReportListBean) adapter.getItems().get(position);
                    // Type 0 and type 1 each open their own page with the report id; any other
                    // value makes the tap do nothing. Any exception, such as a position no longer
                    // in the list, is printed and ignored.
                    if (reportType == 0) {
                        H5Launcher.openWebPage(context, ApiUrls.reportVerifyUrl, bean.getId());
                    } else if (reportType == 1) {
                        H5Launcher.openWebPage(context, ApiUrls.reportDoneVerifyUrl, bean.getId());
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
    public void showPageData(int type, AcceptReportListBean data) {
        if (data != null && data.dataMap != null) {
            List<AcceptReportListBean.ReportListBean> reportListBeen = data.dataMap.getReportList();
            if (reportListBeen != null && reportListBeen.size() > 0) {
                for (AcceptReportListBean.ReportListBean item : reportListBeen) {
                    // Each item is stamped with this fragment's reportType before it reaches the
                    // adapter.
                    item.setStatus(reportType);
                }
                // Ends both the refresh and the load-more indicators with status 0 before the list
                // changes.
                finishRefresh(true);
                if (type == 1 && adapter != null) { //刷新
                    mRlLoading.setVisibility(View.GONE);
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    adapter.getItems().clear();
                    adapter.getItems().addAll(reportListBeen);
                    adapter.notifyDataSetChanged();
                    return;
                } else if (type == 2 && adapter != null) { // 上拉加载页面
                    adapter.getItems().addAll(reportListBeen);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        // Reached for null data, a null dataMap or an empty list. A refresh that brings nothing
        // shows the empty panel in place of the list; a load-more that brings nothing ends both
        // indicators with status 2.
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
        if (type == 1) {
            mRlLoading.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.INVISIBLE);
            mLlError.setVisibility(View.VISIBLE);
            // Status 1 marks a failed refresh. The loading container with the error panel replaces
            // the list, and tapping the retry text asks for the first page again.
            pullToRefreshLayout.refreshFinish(1);
        } else if (type == 2) {
            pullToRefreshLayout.loadMoreFinish(1);
        }
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    private class PullToRefreshListener implements PullToRefreshLayout.OnRefreshListener {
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
