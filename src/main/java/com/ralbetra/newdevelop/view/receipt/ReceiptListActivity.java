/*
 * Shows paged receipt results for the filter bean that the search screen passes as the "data"
 * extra. Every fetch goes through FinancePresenter with a request code that tells onData and
 * onFail whether it was a first-page load (also used after a sort change), a pull-down refresh or
 * a load-more. pageNum tracks the last page requested and is compared with the server's page count
 * to decide whether more can load. The request JSON is rebuilt from the bean for each call. An
 * ErrorViewHelper overlay shows the empty or retry state and is removed on the next successful
 * response.
 */
package com.ralbetra.newdevelop.view.receipt;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.ReceiptDetailBean;
import com.ralbetra.newdevelop.bean.RequestReceiptBean;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.presenter.FinancePresenter;
import com.ralbetra.newdevelop.view.adapter.ReceiptDetailAdapter;
import com.ralbetra.newdevelop.widget.SortPopup;
import com.ralbetra.publictools.utils.ErrorViewHelper;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ReceiptListActivity extends BaseActivity implements ListCallback<Object> {
    private TextView dateView;
    private TextView sortView;
    private SortPopup sortPicker;
    private PullToRefreshLayout refreshLayout;
    private PullableRecyclerView recyclerView;
    private ReceiptDetailAdapter adapter;
    private FrameLayout contentContainer;
    /**
     * The rows accumulated so far. After each response, the adapter's items are replaced wholesale
     * from this list.
     */
    private List<ReceiptDetailBean.DataBean> dataList = new ArrayList<>();
    private FinancePresenter presenter;
    private final int REQUEST_FIRST_PAGE = 1001;
    private final int REQUEST_REFRESH = 1002;
    private final int REQUEST_LOAD_MORE = 1003;
    /**
     * The last requested page, starting at 1. It goes up before a load-more and back down if that
     * load fails.
     */
    private int pageNum = 1;
    private RequestReceiptBean requestBean;
    /**
     * Non-null only while an empty or retry overlay is shown.
     */
    private ErrorViewHelper stateView;
    private Gson gson;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_receipt_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        mToolbar.setTitlText("收款明细");
        mToolbar.setBackVisible(true);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        // The search screen must supply this bean, because everything below reads from it.
        requestBean = (RequestReceiptBean) getIntent().getSerializableExtra("data");
        dateView = (TextView) findViewById(R.id.receipt_list_tv_date);
        // The range is shown only when both dates are set, for example "2019-09-01~2019-09-30".
        // Otherwise the label is hidden but still takes up its space.
        if (!TextUtils.isEmpty(requestBean.getStartDate()) && !TextUtils.isEmpty(requestBean.getEndDate())) {
            dateView.setText(requestBean.getStartDate() + "~" + requestBean.getEndDate());
        } else {
            dateView.setVisibility(View.INVISIBLE);
        }
        sortView = (TextView) findViewById(R.id.receipt_list_tv_sort);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefresh);
        recyclerView = (PullableRecyclerView) findViewById(R.id.recycleview);
        contentContainer = (FrameLayout) findViewById(R.id.content);
        // The first load sorts by date, newest first.
        requestBean.setDateSort("DESC");
        presenter = new FinancePresenter(this, this);
        recyclerView.setCanPulldown(true);
        recyclerView.setCanPullup(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ReceiptDetailAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        // Only one sort key is active at a time, and the other is set to null. Any change restarts
        // at page 1 as a first-page request.
        sortPicker = new SortPopup(this, new SortPopup.OnSortSelectedListener() {
            @Override
            public void onSortSelected(int index, String title) {
                sortView.setText(title);
                switch (index) {
                    case SortPopup.SORT_TIME_DESC:
                        requestBean.setDateSort("DESC");
                        requestBean.setAmountSort(null);
                        break;

                    case SortPopup.SORT_TIME_ASC:
                        requestBean.setDateSort("ASC");
                        requestBean.setAmountSort(null);
                        break;

                    case SortPopup.SORT_AMOUNT_DESC:
                        requestBean.setAmountSort("DESC");
                        requestBean.setDateSort(null);
                        break;

                    case SortPopup.SORT_AMOUNT_ASC:
                        requestBean.setAmountSort("ASC");
                        requestBean.setDateSort(null);
                        break;

                    default:
                        break;
                }
                pageNum = 1;
                requestBean.setPageNum(pageNum);
                presenter.loadReceiptDetail(REQUEST_FIRST_PAGE, buildRequestJson(requestBean));
                showLoading(null);
            }
        });
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPicker.showWithAnimation();
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Only the bean's page is set here. The pageNum field is reset to 1 when the
                // refresh response arrives.
                requestBean.setPageNum(1);
                presenter.loadReceiptDetail(REQUEST_REFRESH, buildRequestJson(requestBean));
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pre-increment, so with pageNum 1 this requests page 2.
                requestBean.setPageNum(++pageNum);
                presenter.loadReceiptDetail(REQUEST_LOAD_MORE, buildRequestJson(requestBean));
            }
        });
        // Must exist before loadFirstPage, which calls buildRequestJson. With serializeNulls, the
        // unused sort field is sent as a JSON null.
        gson = new GsonBuilder().serializeNulls().create();
        loadFirstPage();
    }

    // unset filters (0 or -1) are left out of the request
    private JsonObject buildRequestJson(RequestReceiptBean requestBean) {
        // Only the four numeric filters are dropped. For example, minAmount -1 with maxAmount 500
        // sends only "maxAmount":500.
        JsonObject object = gson.toJsonTree(requestBean).getAsJsonObject();
        if (requestBean.getMoneyType() == 0) {
            object.remove("moneyType");
        }
        if (requestBean.getMoneyCharge() == 0) {
            object.remove("moneyCharge");
        }
        if (requestBean.getMinAmount() == -1) {
            object.remove("minAmount");
        }
        if (requestBean.getMaxAmount() == -1) {
            object.remove("maxAmount");
        }
        return object;
    }

    private void loadFirstPage() {
        presenter.loadReceiptDetail(REQUEST_FIRST_PAGE, buildRequestJson(requestBean));
        showLoading(null);
    }

    /**
     * Any overlay is removed first, whatever the request type. A null response shows the empty
     * view.
     */
    @Override
    public void onData(Object response, int type) {
        hideLoading();
        if (stateView != null) {
            stateView.removeErrorView();
            stateView = null;
        }
        if (response != null) {
            ReceiptDetailBean receiptDetailBean = (ReceiptDetailBean) response;
            switch (type) {

                case REQUEST_FIRST_PAGE:
                    if (response != null) {
                        List<ReceiptDetailBean.DataBean> dataBeans = receiptDetailBean.getData();
                        // An empty first page shows the empty overlay instead of replacing the
                        // rows.
                        if (!dataBeans.isEmpty()) {
                            dataList.clear();
                            dataList.addAll(dataBeans);
                            adapter.getItems().clear();
                            adapter.getItems().addAll(dataList);
                            adapter.notifyDataSetChanged();
                        } else {
                            showEmptyView();
                        }
                    }
                    // isEnd is true when the last page requested equals the server's page count.
                    // For example, with 3 pages, pageNum 1 allows more, while pageNum 3 ends
                    // paging.
                    finishLoading(receiptDetailBean.getPages() == pageNum);
                    break;

                case REQUEST_REFRESH:
                    // A refresh always returns page 1, so the page counter restarts here.
                    pageNum = 1;
                    if (response != null) {
                        List<ReceiptDetailBean.DataBean> dataBeans = receiptDetailBean.getData();
                        dataList.clear();
                        dataList.addAll(dataBeans);
                        adapter.getItems().clear();
                        adapter.getItems().addAll(dataList);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.refreshFinish(0);
                    finishLoading(receiptDetailBean.getPages() == pageNum);
                    break;

                case REQUEST_LOAD_MORE:
                    // Load-more appends to the existing rows instead of replacing them.
                    List<ReceiptDetailBean.DataBean> dataBeans = receiptDetailBean.getData();
                    if (!dataBeans.isEmpty()) {
                        dataList.addAll(dataBeans);
                        adapter.getItems().clear();
                        adapter.getItems().addAll(dataList);
                        adapter.notifyDataSetChanged();
                    }
                    finishLoading(receiptDetailBean.getPages() == pageNum);
                    break;

                default:
                    break;
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * A failed first page shows a retry overlay. A failed load-more rolls pageNum back so that the
     * next pull asks for the same page again.
     */
    @Override
    public void onFail(String message, int type) {
        hideLoading();
        ToastHelper.getInstance().showProgress(message);
        switch (type) {

            case REQUEST_FIRST_PAGE:
                showRetryView();
                break;

            case REQUEST_REFRESH:
                refreshLayout.refreshFinish(1);
                break;

            case REQUEST_LOAD_MORE:
                pageNum--;
                refreshLayout.loadMoreFinish(1);
                break;

            default:
                break;
        }
    }

    /**
     * Created only when no overlay is showing. Its retry runs loadFirstPage again.
     */
    private void showRetryView() {
        if (stateView == null) {
            stateView = new ErrorViewHelper(this, refreshLayout, false, 1, new ErrorViewHelper.RefreshListener() {
                @Override
                public void refresh() {
                    loadFirstPage();
                }
            });
        }
    }

    /**
     * Unlike the retry overlay, this one has no refresh callback.
     */
    private void showEmptyView() {
        if (stateView == null) {
            stateView = new ErrorViewHelper(this, refreshLayout, false, 3, null);
        }
    }

    /**
     * isEnd chooses between the two loadMoreFinish codes used for the last page and for more
     * pages.
     */
    public void finishLoading(boolean isEnd) {
        if (isEnd) {
            refreshLayout.loadMoreFinish(0);
        } else {
            refreshLayout.loadMoreFinish(2);
        }
    }
}
