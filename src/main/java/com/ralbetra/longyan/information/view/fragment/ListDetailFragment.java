/*
 * Shows one category's news as a paged list fetched directly from GET_INFORMATIONLIST, twenty
 * records per request. onViewCreated reads the page number and category from the arguments and
 * sends the first load. Once that has parsed, pull-down restarts from page 1 and pull-up asks for
 * the next page. The first load and each successful refresh build a new adapter over the returned
 * records, while load-more appends to records and notifies the existing adapter, so it depends on
 * one of the other two having run first. The page counter is advanced before load-more and stepped
 * back on an HTTP error, an empty page or a failure while appending.
 */
package com.ralbetra.longyan.information.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.information.InformationListDetailBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.information.adapter.InformationDetailAdapter;
import com.ralbetra.longyan.meeting.live.BaseLiveFragment;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.InsetDividerDecoration;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListDetailFragment extends BaseLiveFragment {

    /**
     * Page most recently requested. Pull-up increments it before sending, and pull-down resets it
     * to 1.
     */
    private int page;
    private RecyclerView recyclerView;
    /**
     * Records of the current list: refresh replaces it and load-more appends to it.
     */
    private List<InformationListDetailBean.DataMapBean.PageDataBean.CurrentRecordsBean> records;
    private InformationDetailAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private String categoryId;
    /**
     * Set once a first load parses without an exception, even if its list is empty. Until then,
     * pull-down only closes the header with status 1.
     */
    private boolean loaded = false;
    /**
     * Stops the divider from being added again each time a new adapter is set, since every
     * addItemDecoration call stacks another decoration.
     */
    private boolean dividerAdded = false;

    private android.widget.LinearLayout emptyLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_listdetail_information;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In this class, only loadPage's callbacks dismiss this dialog.
        LoadingDialog2.show(hostContext, true, "加载中...");
        recyclerView = (RecyclerView) findView(R.id.rv_information);
        recyclerView.setNestedScrollingEnabled(false);
        emptyLayout = (android.widget.LinearLayout) findView(R.id.ll_nulllist_information);
        refreshLayout = (PullToRefreshLayout) findView(R.id.ptrl_information);
        // If the arguments are missing or unreadable, the exception is swallowed, page stays 0, no
        // first request is sent and loaded stays false.
        try {
            // Argument "i" is the starting page, and "position" is the category id sent with every
            // request.
            page = getArguments().getInt("i");
            categoryId = getArguments().getString("position");
            loadPage(page, categoryId);
        } catch (Exception e) {

        }
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                System.out.println("InformationModel:    pagingRefresh:    ====onRefresh==== ");
                if (loaded) {
                    page = 1;
                    refreshPage(page, categoryId);
                } else {
                    refreshLayout.refreshFinish(1);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                System.out.println("InformationModel:    pagingLoad:    ====onLoadMore==== ");
                // For example, after page 1 loads, pull-up sets page to 2. If page 2 comes back
                // empty it drops back to 1, so the next pull-up asks for page 2 again.
                page++;
                loadMorePage(page, categoryId);
            }
        });
    }

    /**
     * These overrides do nothing; the request callbacks below handle the dialog, the empty view
     * and the header states themselves.
     */
    @Override
    public void showLoading(String s) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int i, String s) {
    }

    @Override
    public void showException(int i, String s) {
    }

    @Override
    public void showNetError() {
    }

    /**
     * Requests one page and, on success, shows it through a new adapter, or shows the empty view
     * when pageData is null or has no records. Any exception while parsing or binding shows the
     * empty view and leaves loaded false. An HTTP error also decrements page.
     */
    public void loadPage(int page, String categoryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", "20");
        params.put("categoryId", categoryId);
        System.out.println("InformationModel:    pagingLoad:    ====position==== " + categoryId);
        HttpUtils.getInstance().request(1, ApiConstants.GET_INFORMATIONLIST, params, this, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                System.out.println("InformationModel:    pagingLoad:    ====result==== " + response);
                try {
                    InformationListDetailBean bean = new Gson().fromJson(response, InformationListDetailBean.class);
                    InformationListDetailBean.DataMapBean.PageDataBean resultLoad = bean.getDataMap().getPageData();
                    String listType = bean.getDataMap().getListType();
                    if (null != resultLoad) {
                        records = resultLoad.getCurrentRecords();
                        if (records.size() != 0) {
                            emptyLayout.setVisibility(View.GONE);
                            recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
                            adapter = new InformationDetailAdapter(hostContext, page, categoryId, records,listType);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            if (!dividerAdded) {
                                recyclerView.addItemDecoration(new InsetDividerDecoration(hostContext));
                                dividerAdded = true;
                            }
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    LoadingDialog2.dismiss();
                    loaded = true;
                } catch (Exception e) {
                    LoadingDialog2.dismiss();
                    emptyLayout.setVisibility(View.VISIBLE);
                    System.out.println("InformationModel:    Exception:    ====Exception==== " + e.getMessage());
                }
            }

            @Override
            public void onError(HttpError error) {
                LoadingDialog2.dismiss();
                ListDetailFragment.this.page--;
                emptyLayout.setVisibility(View.VISIBLE);
                System.out.println("InformationModel:    HttpError:    ====HttpError==== " + error.getMessage());
            }
        });
    }

    /**
     * Clears records and notifies the current adapter before parsing, so the old rows disappear
     * even if the refresh then fails. A non-empty result becomes the new records with a fresh
     * adapter and header status 0. A null or empty result shows the empty view with status 2, and
     * an exception or HTTP error shows it with status 1. Unlike loadPage, it never touches the
     * loading dialog or the loaded flag.
     */
    public void refreshPage(int page, String categoryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", "20");
        params.put("categoryId", categoryId);
        System.out.println("InformationModel:    pagingRefresh:    ====position==== " + categoryId);
        HttpUtils.getInstance().request(1, ApiConstants.GET_INFORMATIONLIST, params, this, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                System.out.println("InformationModel:    pagingRefresh:    ====result==== " + response);
                if (records != null) {
                    records.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                try {
                    InformationListDetailBean bean = new Gson().fromJson(response, InformationListDetailBean.class);
                    InformationListDetailBean.DataMapBean.PageDataBean resultLoad = bean.getDataMap().getPageData();
                    String listType = bean.getDataMap().getListType();
                    if (null == resultLoad) {
                        System.out.println("InformationModel:    pagingRefresh:    ====resultLoad====  0");
                        emptyLayout.setVisibility(View.VISIBLE);
                        refreshLayout.refreshFinish(2);
                    } else {
                        List<InformationListDetailBean.DataMapBean.PageDataBean.CurrentRecordsBean> currentRecords = resultLoad.getCurrentRecords();
                        if (currentRecords.size() != 0) {
                            records = currentRecords;
                            System.out.println("InformationModel:    pagingRefresh:    ====resultLoad====  1");
                            emptyLayout.setVisibility(View.GONE);
                            recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
                            adapter = new InformationDetailAdapter(hostContext, page, categoryId, records,listType);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            if (!dividerAdded) {
                                recyclerView.addItemDecoration(new InsetDividerDecoration(hostContext));
                                dividerAdded = true;
                            }
                            refreshLayout.refreshFinish(0);
                        } else {
                            System.out.println("InformationModel:    pagingRefresh:    ====resultLoad====  2");
                            emptyLayout.setVisibility(View.VISIBLE);
                            refreshLayout.refreshFinish(2);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("InformationModel:    Exception:    ====Exception==== " + e.getMessage());
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.refreshFinish(1);
                }
            }

            @Override
            public void onError(HttpError error) {
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(1);
            }
        });
    }

    /**
     * Appends each returned record to records and notifies the existing adapter, finishing the
     * footer with status 0. A null pageData or an empty record list steps page back and finishes
     * with status 2. An exception while appending, such as records or adapter still being null,
     * steps it back with status 1, as does an HTTP error.
     */
    public void loadMorePage(int page, String categoryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", "20");
        params.put("categoryId", categoryId);
        System.out.println("InformationModel:    pagingLoadMore:    ====position==== " + categoryId);
        System.out.println("InformationModel:    pagingLoadMore:    ====page==== " + page);
        HttpUtils.getInstance().request(1, ApiConstants.GET_INFORMATIONLIST, params, this, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                System.out.println("InformationModel:    pagingLoadMore:    ====result==== " + response);
                try {
                    InformationListDetailBean bean = new Gson().fromJson(response, InformationListDetailBean.class);
                    InformationListDetailBean.DataMapBean.PageDataBean resultLoad = bean.getDataMap().getPageData();
                    if (null == resultLoad) {
                        ListDetailFragment.this.page--;
                        refreshLayout.loadMoreFinish(2);
                    } else {
                        try {
                            if (resultLoad.getCurrentRecords().size() != 0) {
                                for (int i = 0; i < resultLoad.getCurrentRecords().size(); i++) {
                                    records.add(resultLoad.getCurrentRecords().get(i));
                                }
                                adapter.notifyDataSetChanged();
                                refreshLayout.loadMoreFinish(0);
                            } else {
                                ListDetailFragment.this.page--;
                                refreshLayout.loadMoreFinish(2);
                            }
                        } catch (Exception e) {
                            ListDetailFragment.this.page--;
                            refreshLayout.loadMoreFinish(1);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("InformationModel:    Exception:    ====Exception==== " + e.getMessage());
                    refreshLayout.loadMoreFinish(1);
                }
            }

            @Override
            public void onError(HttpError error) {
                ListDetailFragment.this.page--;
                refreshLayout.loadMoreFinish(1);
            }
        });
    }
}
