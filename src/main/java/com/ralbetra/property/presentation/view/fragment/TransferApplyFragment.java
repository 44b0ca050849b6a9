/*
 * Shows a paged list of transfer applications and lets the user agree to or reject each one.
 * Creating the view or calling refresh() loads page 1 in INIT mode with a loading indicator,
 * pull-to-refresh reloads page 1 in REFRESH mode, and load-more fetches the next page in LOAD_MORE
 * mode. Each request gets a TransferApplyCallback that holds its mode and a weak reference to the
 * fragment: INIT and REFRESH replace the rows, LOAD_MORE appends them, and the page's hasNext
 * decides whether more can load. Agreeing or rejecting sends batchTransferApply with type "1" or
 * "0" after a confirm dialog, and on success goes back to page 1.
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
import com.ralbetra.property.domain.model.TransferApplyModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.internal.adapter.EmptyValue;
import com.ralbetra.property.presentation.view.adapter.TransferApplyAdapter;
import com.ralbetra.property.presentation.view.base.BaseFragment2;
import com.ralbetra.property.presentation.view.dialog.CommonDialog;
import com.ralbetra.property.presentation.view.weight.WyPtrClassicFrameLayout;
import com.ralbetra.publictools.utils.ToastHelper;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.calvonor.middlelib.frame.view.recyclerview.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 转单申请
 *
 */
public class TransferApplyFragment extends BaseFragment2 implements TransferApplyAdapter.TransferActionListener {

    WyPtrClassicFrameLayout ptrLayout;
    LoadMoreRecyclerView recyclerView;
    TransferApplyAdapter adapter;

    @Inject
    AppBiz appBiz;

    /**
     * Passed to the adapter when the view is built; later pages are written through
     * adapter.getItems().
     */
    private List<TransferApplyModel> transferList = new ArrayList<>();

    /**
     * The 1-based page number sent with each request; for example, after two load-mores the
     * request carries page=3 and pageSize=20.
     */
    long page = 1;
    long pageSize = 20;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.property_fragment_recyeler, null);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.loadMoreRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TransferApplyAdapter(getActivity(), recyclerView, transferList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNoLoadMoreHideView(false);
        recyclerView.setNoLoadMoreHideViewFrist(true);

        ptrLayout = (WyPtrClassicFrameLayout) view.findViewById(R.id.pullToRefreshFrameLayout);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadPage(TransferApplyCallback.MODE_REFRESH);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request and is not lowered on failure, but
                // a failed load-more also turns load-more off.
                page++;
                loadPage(TransferApplyCallback.MODE_LOAD_MORE);
            }
        });

        page = 1;
        loadPage(TransferApplyCallback.MODE_INIT);

        return view;
    }

    public void refresh() {
        page = 1;
        loadPage(TransferApplyCallback.MODE_INIT);
    }


    public void loadPage(int mode) {
        // Both values are sent as strings.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        // Only INIT adds a loading indicator; REFRESH and LOAD_MORE rely on the pull-to-refresh
        // header or the list footer, and any other mode sends no request.
        switch (mode) {
            case TransferApplyCallback.MODE_REFRESH:
            case TransferApplyCallback.MODE_LOAD_MORE:
                appBiz.getTransferApplyList(params, new TransferApplyCallback(mode, this));
                break;
            case TransferApplyCallback.MODE_INIT:
                System.out.println("--------getTransferApplyList init--------");
                appBiz.getTransferApplyList(params, new TransferApplyCallback(mode, this).withLoading(this, true));
                break;
        }
    }

    public static class TransferApplyCallback extends BaseCallback<WyPage<TransferApplyModel>> {

        public static final int MODE_REFRESH = 0;
        public static final int MODE_LOAD_MORE = 1;
        public static final int MODE_INIT = 2;
        private int mode;

        /**
         * Held weakly so a pending request does not keep a closed fragment alive; every handler
         * returns early once it is gone.
         */
        private WeakReference<TransferApplyFragment> fragmentRef;

        public TransferApplyCallback(int mode, TransferApplyFragment fragment) {
            this.mode = mode;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected void onSuccess(WyPage<TransferApplyModel> data) {
            handlePage(data);
        }

        @Override
        protected void onFailure(Throwable e) {
            System.out.println("error: " + e.getMessage());
            TransferApplyFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            // Only a failed load-more changes the list, by turning off further loading; other
            // modes are left to onFinish.
            switch (mode) {
                case MODE_LOAD_MORE:
                    fragment.recyclerView.setHasLoadMore(false);
                    break;
            }
        }

        @Override
        protected void onFinish() {
            System.out.println("------------onFinish-----------");
            TransferApplyFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.ptrLayout.refreshComplete();
        }

        /**
         * An empty or missing page shows the empty view in INIT and REFRESH mode and stops
         * load-more in LOAD_MORE mode.
         */
        protected void handlePage(WyPage<TransferApplyModel> page) {
            TransferApplyFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            if (page == null || page.page_data == null || page.page_data.currentRecords == null || page.page_data.currentRecords.isEmpty()) {
                if (mode == TransferApplyCallback.MODE_INIT || mode == TransferApplyCallback.MODE_REFRESH) {
                    fragment.adapter.showEmpty();
                } else if (mode == TransferApplyCallback.MODE_LOAD_MORE) {
                    fragment.recyclerView.setHasLoadMore(false);
                }
                return;
            }

            // A fresh load clears the old rows first, while LOAD_MORE keeps them and appends the
            // new records.
            switch (mode) {
                case MODE_REFRESH:
                case MODE_INIT:
                    fragment.adapter.getItems().clear();
                    break;
            }
            // 数据源
            fragment.adapter.getItems().addAll(page.page_data.currentRecords);
            System.out.println("----------------- next: " + page.page_data.hasNext());
            // Leaves an empty page shown by an earlier load.
            fragment.adapter.showContent();
            // hasNext from this page decides whether the list will ask for page + 1 on the next
            // scroll.
            fragment.recyclerView.setHasLoadMore(page.page_data.hasNext());
        }
    }

    @Override
    public void onReject(final TransferApplyModel model) {

        // Nothing is sent unless the user confirms; the request carries this one item's id under
        // "ids".
        new CommonDialog.Builder(getActivity()).setTitle("你确定拒绝" + model.create_name + "的转单吗").setSureListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(View view) {

                Map<String, String> params = new HashMap<>();
                params.put("ids", model.id);
                params.put("type", "0");
                System.out.println("-------params: " + params);
                appBiz.batchTransferApply(
                        params,
                        new BaseCallback<EmptyValue>() {
                            @Override
                            protected void onSuccess(EmptyValue result) {
                                ToastHelper.getInstance().showProgress("成功处理");
                                // On success the list goes back to page 1 with a loading
                                // indicator, so the handled item drops out; errorToast shows
                                // failures.
                                page = 1;
                                loadPage(TransferApplyCallback.MODE_INIT);
                            }
                        }.errorToast(true).withLoading(TransferApplyFragment.this, true));
            }
        }).show();
    }

    @Override
    public void onAgree(final TransferApplyModel model) {
        new CommonDialog.Builder(getActivity()).setTitle("你确定同意" + model.create_name + "的转单吗").setSureListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> params = new HashMap<>();
                params.put("ids", model.id);
                params.put("type", "1");
                System.out.println("-------params: " + params);
                appBiz.batchTransferApply(
                        params,
                        new BaseCallback<EmptyValue>() {
                            @Override
                            protected void onSuccess(EmptyValue result) {
                                ToastHelper.getInstance().showProgress("成功处理");
                                page = 1;
                                loadPage(TransferApplyCallback.MODE_INIT);
                            }
                        }.errorToast(true).withLoading(TransferApplyFragment.this, true));
            }
        }).show();

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
