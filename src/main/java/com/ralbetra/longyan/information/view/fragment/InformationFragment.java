/*
 * Shows a pull-to-refresh news list that InformationListPresenterImpl fills through the
 * InformationCallback methods. onPrepareData wires the views and registers with EventBus.
 * onFirstLoad then creates the presenter and sends the first request, and later bus events trigger
 * either a plain reload or a filtered one. Between requests the fragment keeps the server hash,
 * the active filter list and the last item's creation time, which decide what the next pull-down
 * or pull-up sends. The refreshing and filterPending flags are set before a request and cleared in
 * the refresh callbacks, where they decide whether to toast, show the error page or drop the
 * filter.
 */
package com.ralbetra.longyan.information.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cache.util.CacheUtils;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.LoadStateView;
import com.ralbetra.longyan.bean.information.InformationListBean;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.information.adapter.InformationListAdapter;
import com.ralbetra.longyan.information.presenter.impl.CategoryPresenterImpl;
import com.ralbetra.longyan.information.presenter.impl.InformationListPresenterImpl;
import com.ralbetra.longyan.information.view.InformationCallback;
import com.ralbetra.longyan.information.view.activity.InformationFiltrateActivtity;
import com.ralbetra.longyan.information.view.activity.InformationSearchActivity;
import com.ralbetra.longyan.utils.TrackingUtils;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InformationFragment extends BaseLazyFragment implements View.OnClickListener ,InformationCallback {
    private PullToRefreshLayout refreshLayout;
    private PullableRecyclerView recyclerView;
    private InformationListAdapter adapter;
    /**
     * Event codes handled in onEventComming: EVENT_REFRESH reloads with the stored hash, and
     * EVENT_FILTER_RESULT reloads with the list carried in the event.
     */
    public static final int EVENT_REFRESH = 2018050701;
    public static final int EVENT_FILTER_RESULT = 2018051101;
    private InformationListPresenterImpl presenter;
    /**
     * Hash taken from the last unfiltered or forced refresh, and sent back on later unfiltered
     * pull-downs and retries.
     */
    private String hash;
    /**
     * Active filter. A non-empty list makes pull-down and retry send it in place of the hash; null
     * means no filter.
     */
    private ArrayList<String> filterList;
    private List<InformationListBean.DataMapBean.PageDateBean> items;
    /**
     * Creation time of the last item shown, sent as a string on pull-up. It stays 0 until a page
     * arrives, so a pull-up before that sends "0".
     */
    private long lastCreateTime = 0;
    /**
     * True while a first-load or EVENT_REFRESH request is in flight. A failure of that request
     * shows no toast, and its success adopts the new hash and drops any filter.
     */
    private boolean refreshing = false;
    /**
     * True only while a filter request is in flight, so its failure shows the error page even when
     * old items are still listed.
     */
    private boolean filterPending = false;
    private LinearLayout emptyLayout;
    private View errorView;
    private CategoryPresenterImpl filterWindow;
    private ImageView filterButton;
    private long lastClickTime = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_infomation_new;
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // onEventComming skips events until onFirstLoad has created presenter.
        EventBus.getDefault().register(this);
        refreshLayout = ((PullToRefreshLayout) findView(R.id.information_ptrl));
        recyclerView = (PullableRecyclerView) findView(R.id.information_list);
        ImageView search = (ImageView) findView(R.id.title_bar_back);
        LinearLayout scroll = (LinearLayout) findView(R.id.title_bar_group);
        View barView = findView(R.id.title_bar_guider);
        TextView title = (TextView) findView(R.id.title_bar_title_text);
        filterButton = (ImageView) findView(R.id.iv_button_right);
        emptyLayout = (LinearLayout) findView(R.id.information_linear_list_empt);
        ImageUtils.adjustViewForStatusBar(barView, this.getActivity());
        search.setVisibility(View.VISIBLE);
        search.setImageResource(R.mipmap.icon_sousuo);
        title.setText("资讯");
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setImageResource(R.mipmap.publictools_shaixuan);
        recyclerView.setCanPulldown(true);
        recyclerView.setCanPullup(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InformationListAdapter(null, getActivity());
        recyclerView.setAdapter(adapter);
        search.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        scroll.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onPrepareData, so the bus stops delivering events to
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        presenter = new InformationListPresenterImpl(this);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down keeps an active filter and otherwise refreshes by hash. refreshing is
                // not set here, so a failure on this path shows a toast.
                if (filterList != null && filterList.size() != 0) {
                    presenter.loadNextPage(null, filterList, null, null);
                } else {
                    presenter.loadNextPage(hash, null, null, null);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up sends the last item's creation time together with the current filter,
                // which may be null.
                presenter.loadFirstPage("" + lastCreateTime, filterList);
            }
        });
        // Marked as a forced refresh: the first result sets the hash, and a failure shows the
        // error page (items is still null) without a toast.
        refreshing = true;
        presenter.loadNextPage(hash, null, null, null);
    }

    @Subscribe
    public void onEventComming(EventCenter center) {
        if (center == null || presenter == null) {
            return;
        }
        switch (center.getEventCode()) {
            case EVENT_REFRESH:
                refreshing = true;
                presenter.loadNextPage(hash, null, null, null);
                break;
            case EVENT_FILTER_RESULT:
                Object data = center.getData();
                // Only a non-empty List is kept as the filter. Any other payload, including an
                // empty list, sets it to null, and the request then goes out with neither hash nor
                // filter.
                filterList = (data != null && data instanceof List && ((List) data).size() > 0) ? (ArrayList) data : null;
                refreshing = false;
                // filterPending makes a failure show the error page. Leaving refreshing false lets
                // a successful filtered result keep filterList instead of clearing it.
                filterPending = true;
                presenter.loadNextPage(null, filterList, null, null);
                break;
        }
    }

    /**
     * Builds the error page only while errorView is null, so repeated failures leave the existing
     * page in place. onRefreshSuccess removes it and nulls the field, and the next failure builds
     * a fresh one. The page is laid over the list inside refreshLayout's parent, which must be a
     * FrameLayout for the cast to succeed; onRefreshError catches any exception thrown here.
     */
    private void showNetworkError(String error) {
        if (errorView == null) {
            errorView = View.inflate(getActivity(), R.layout.publictools_layout_error_network, null);
            TextView title = (TextView) errorView.findViewById(R.id.title_bar_title_text);
            LinearLayout fresh = (LinearLayout) errorView.findViewById(R.id.error_network_title);
            fresh.setVisibility(View.GONE);
            TextView freshRight = (TextView) errorView.findViewById(R.id.error_network_fresh_rigth);
            TextView content = (TextView) errorView.findViewById(R.id.error_network_text);
            TextView nullTitle = (TextView) errorView.findViewById(R.id.title_null);
            freshRight.setVisibility(View.VISIBLE);
            ImageUtils.adjustViewForStatusBar(nullTitle, getActivity());
            FrameLayout parent = (FrameLayout) refreshLayout.getParent();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (errorView.getParent() != null) {
                ((ViewGroup)errorView.getParent()).removeView(errorView);
            }
            parent.addView(errorView, params);
            if (freshRight != null) {
                // Retry shows the loading dialog and repeats the pull-down request, using the
                // filter if one is active and the hash otherwise. Either refresh callback
                // dismisses the dialog.
                freshRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingDialog2.show(InformationFragment.this.getActivity(), true, "加载中...", true);
                        if (filterList != null && filterList.size() != 0) {
                            presenter.loadNextPage(null, filterList, null, null);
                        } else {
                            presenter.loadNextPage(hash, null, null, null);
                        }
                    }
                });
            }
            if (title != null && content != null) {
                // For this fixed message only the title is set. Any other message also replaces
                // the body text with the download-error string.
                if (TextUtils.equals(error, "网络断开，努力连接中...")) {
                    title.setText(R.string.error_network_title);
                } else {
                    title.setText(R.string.error_network_title);
                    content.setText(R.string.error_page_download);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                TrackingUtils.trackClick(context, "910.000.12.01.00.000.01", "button.searchnews", "com.ralbetra.longyan+InformationSearchActivity", "top_menu", "page.news", "newspage");
                ConfigPrefs.putValue(context, "", "com.ralbetra.longyan+InformationSearchActivity");
                goTo(InformationSearchActivity.class);
                break;
            case R.id.title_bar_group:
                scrollToTop();
                break;
            case R.id.iv_button_right:
                // The category loader is created once and reused. Each tap reloads the categories,
                // and showSuccess opens the filter screen with its message under "result".
                if (filterWindow == null) {
                    filterWindow = new CategoryPresenterImpl(getActivity(), new LoadStateView() {
                        @Override
                        public void showLoading() {
                            LoadingDialog2.show(getActivity(), true, "加载中...", true);
                        }

                        @Override
                        public void hideLoading() {
                            LoadingDialog2.dismiss();
                        }

                        @Override
                        public void showError(int code, String message) {
                            ToastHelper.getInstance().showProgress(message);
                        }

                        @Override
                        public void showSuccess(int code, String message) {
                            Bundle data = new Bundle();
                            data.putString("result", message);
                            TrackingUtils.trackClick(context, "910.000.12.01.00.000.02", "button.filtrate", "com.ralbetra.longyan+InformationFiltrateActivtity", "top_menu", "page.news", "newspage");
                            ConfigPrefs.putValue(context, "", "com.ralbetra.longyan+InformationFiltrateActivtity");
                            goTo(InformationFiltrateActivtity.class, data);
                        }
                    });
                }
                filterWindow.loadCategories();
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onRefreshSuccess(Object result) {
        if (result != null) {
            try {
                // A successful response removes the error page and nulls errorView, so a later
                // failure inflates and attaches a new one.
                if (errorView != null && errorView.getParent() != null) {
                    ((ViewGroup)errorView.getParent()).removeView(errorView);
                    errorView = null;
                }
                InformationListBean resultBean = (InformationListBean) result;
                List<InformationListBean.DataMapBean.PageDateBean> pageDate = resultBean.getDataMap().getPageDate();
                if (pageDate != null && pageDate.size() > 0) {
                    items = pageDate;
                    // Saved for the next pull-up. For example, with item creation times 500, 400
                    // and 300, the next load-more sends "300".
                    lastCreateTime = items.get(items.size() - 1).getCreateTime();
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(0);
                    // The new hash is adopted and the filter dropped unless a filter is active and
                    // this was not a forced refresh. After EVENT_FILTER_RESULT with two
                    // categories, refreshing is false, so filterList stays and pull-down keeps
                    // filtering. After EVENT_REFRESH, refreshing is true, so the filter and its
                    // cache entry are cleared.
                    if (filterList == null || filterList.size() == 0 || refreshing) {
                        hash = resultBean.getDataMap().getHash();
                        filterList = null;
                        CacheUtils.remove(InformationFiltrateActivtity.logKey);
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
        }
        LoadingDialog2.dismiss();
        refreshing = false;
        filterPending = false;
        refreshLayout.refreshFinish(0);
    }

    @Override
    public void onRefreshError(String message) {
        LoadingDialog2.dismiss();
        if (!refreshing) {
            ToastHelper.getInstance().showProgress(message);
        }
        refreshLayout.refreshFinish(1);
        if (items == null || items.size() == 0 || filterPending) {
            try {
                showNetworkError(message);
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
        }
        refreshing = false;
        filterPending = false;
    }

    @Override
    public void onLoadMoreSuccess(Object result) {
        if (result != null) {
            try {
                InformationListBean resultBean = (InformationListBean) result;
                List<InformationListBean.DataMapBean.PageDateBean> dateBeans = resultBean.getDataMap().getPageDate();
                if (dateBeans.size() > 0) {
                    lastCreateTime = dateBeans.get(dateBeans.size() - 1).getCreateTime();
                    refreshLayout.loadMoreFinish(0);
                    adapter.addItems(dateBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    refreshLayout.loadMoreFinish(2);
                }
            } catch (Exception e) {
                refreshLayout.loadMoreFinish(1);
            }
        } else {
            refreshLayout.loadMoreFinish(1);
        }
    }

    @Override
    public void onLoadMoreError(String message) {
        ToastHelper.getInstance().showProgress(message);
        refreshLayout.loadMoreFinish(1);
    }

    // A second tap on the title bar within one second scrolls the list back to the top
    private void scrollToTop() {
        long nowTime = System.currentTimeMillis();
        // Taps at 10000 ms and 10600 ms are 600 ms apart, so the second one scrolls. lastClickTime
        // moves on every tap, so a third tap at 11400 ms scrolls again.
        if (nowTime - lastClickTime < 1000) {
            recyclerView.smoothScrollToPosition(0);
        }
        lastClickTime = nowTime;
    }
}
