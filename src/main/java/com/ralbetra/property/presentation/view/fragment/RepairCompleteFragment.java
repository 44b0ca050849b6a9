/*
 * Shows a paged, pull-to-refresh list of RepairApplyModel items fetched through
 * AppBiz.getRepairHistoryCompleteList. onCreateView wires the recycler view and refresh layout,
 * then starts an init load of page 1. Pull-to-refresh resets the page counter to 1 and load-more
 * increments it, and both then call loadPage. Each request gets a CompleteCallback that holds the
 * fragment weakly, replaces or appends the adapter's items depending on its page type, and turns
 * load-more on or off from the page's hasNext. The page field is shared by the listeners and
 * loadPage, so it must be set before loadPage reads it.
 */
package com.ralbetra.property.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.property.R;
import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.WyPage;
import com.ralbetra.property.domain.model.RepairApplyModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.adapter.RepairApplyAdapter2;
import com.ralbetra.property.presentation.view.base.BaseFragment2;
import com.ralbetra.property.presentation.view.weight.WyPtrClassicFrameLayout;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.calvonor.middlelib.frame.view.recyclerview.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class RepairCompleteFragment extends BaseFragment2 {

    WyPtrClassicFrameLayout refreshLayout;
    LoadMoreRecyclerView recyclerView;
    RepairApplyAdapter2 adapter;

    @Inject
    AppBiz appBiz;

    /**
     * Handed to the adapter when it is created in onCreateView; after that, the callbacks change
     * items only through adapter.getItems().
     */
    private List<RepairApplyModel> repairList = new ArrayList<>();

    /**
     * Callback for a single list request; the pageType fixed at construction decides whether a
     * result replaces the list (refresh, init) or is appended to it (load more).
     */
    public static class CompleteCallback extends BaseCallback<WyPage<RepairApplyModel>> {

        static final int TYPE_REFRESH = 0;
        static final int TYPE_LOAD_MORE = 1;
        static final int TYPE_INIT = 2;

        /**
         * Weak so that a pending request does not keep a destroyed fragment alive; every handler
         * does nothing once the fragment has been collected.
         */
        private WeakReference<RepairCompleteFragment> fragmentRef;
        private int pageType;

        @Override
        protected void onSuccess(WyPage<RepairApplyModel> wyPage) {
            handlePage(wyPage);
        }

        public CompleteCallback(int pageType, RepairCompleteFragment fragment) {
            super();
            this.pageType = pageType;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        protected void handlePage(WyPage<RepairApplyModel> page) {
            RepairCompleteFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // A null page, null data and an empty record list are all treated the same. On
                // refresh or init the current items are cleared; on load more, further loading is
                // switched off.
                if (page == null || page.page_data == null || page.page_data.currentRecords == null
                        || page.page_data.currentRecords.isEmpty()) {
                    if (pageType == TYPE_REFRESH || pageType == TYPE_INIT) {
                        fragment.adapter.getItems().clear();
                        fragment.adapter.showContent();
                        // TODO 没有数据的界面显示
                    } else if (pageType == TYPE_LOAD_MORE) {
                        fragment.recyclerView.setHasLoadMore(false);
                    }
                } else {
                    // Example: an init result with 10 records clears the list and adds 10; a later
                    // load-more with 4 records appends them, leaving 14 items.
                    switch (pageType) {
                        case TYPE_REFRESH:
                        case TYPE_INIT:
                            fragment.adapter.getItems().clear();
                            // 如果是刷新或者初始化此处不要break, 执行下面的代码
                        case TYPE_LOAD_MORE:
                        default:
                            fragment.adapter.getItems().addAll(page.page_data.currentRecords);
                            break;
                    }

                    fragment.adapter.showContent();
                    // Load-more stays enabled only while the page reports a next page, so the last
                    // page stops further onLoadMore calls.
                    fragment.recyclerView.setHasLoadMore(page.page_data.hasNext());
                }
            }
        }

        @Override
        protected void onFailure(Throwable e) {
            RepairCompleteFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Only a failed load-more disables further loading; a failed refresh or init
                // leaves the items and the load-more state as they were.
                if (pageType == TYPE_LOAD_MORE) {
                    fragment.recyclerView.setHasLoadMore(false);
                }
            }
        }

        @Override
        protected void onFinish() {
            RepairCompleteFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Runs for every page type, so the refresh header is released after init and
                // load-more requests as well as after a refresh.
                fragment.refreshLayout.refreshComplete();
            }
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.property_fragment_recyeler, null);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.loadMoreRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // No click listener is passed here, whereas the running list passes itself to receive
        // assign clicks.
        adapter = RepairApplyAdapter2.createForAll(getContext(), recyclerView, repairList, null);
        recyclerView.setAdapter(adapter);
        recyclerView.setNoLoadMoreHideView(false);
        recyclerView.setNoLoadMoreHideViewFrist(true);

        refreshLayout = (WyPtrClassicFrameLayout) view.findViewById(R.id.pullToRefreshFrameLayout);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before loading, so a refresh always asks for the first page whatever
                // load-more had advanced to.
                page = 1;
                loadPage(CompleteCallback.TYPE_REFRESH);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the call because loadPage reads the field; with page at 1,
                // the first load-more requests page 2.
                page++;
                loadPage(CompleteCallback.TYPE_LOAD_MORE);
            }
        });

        // Reset because the field can still hold a later page from an earlier view of this
        // fragment.
        page = 1;
        loadPage(CompleteCallback.TYPE_INIT);
        return view;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    /**
     * Current 1-based page read by loadPage; pageSize asks for 10 records per request.
     */
    long page = 1;
    long pageSize = 10;

    /**
     * @param pageType 0刷新，1加载更多，2初始化
     */
    public void loadPage(int pageType) {
        // Both values are sent as strings, e.g. page "2" and pageSize "10".
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);

        switch (pageType) {
            case CompleteCallback.TYPE_REFRESH:
            case CompleteCallback.TYPE_LOAD_MORE:
                appBiz.getRepairHistoryCompleteList(params, new CompleteCallback(pageType, this));
                break;
            case CompleteCallback.TYPE_INIT:
                // Only the init load is sent with withLoading on this fragment; refresh and
                // load-more are sent without it, and a pageType other than 0, 1 or 2 sends
                // nothing.
                appBiz.getRepairHistoryCompleteList(params, new CompleteCallback(pageType, this)
                        .withLoading(RepairCompleteFragment.this, true));
                break;
        }
    }

}
