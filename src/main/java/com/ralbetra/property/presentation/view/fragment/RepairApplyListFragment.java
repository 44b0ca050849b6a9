/*
 * Lists repair applications page by page from AppBiz and lets the user assign one to a person.
 * pageNumber is shared state: the first load and pull-to-refresh reset it to 1, load-more adds
 * one, and loadRepairList sends it with pageSize. Each request gets a RepairPageCallback whose
 * mode decides whether the page replaces or extends the adapter's items. onAssign records the
 * repair and the urgency and opens SearchActivity. onActivityResult then reads the chosen user and
 * calls assignTask, and a successful assignment reloads page 1.
 */
package com.ralbetra.property.presentation.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.longyan.publicdata.data.db.WyUser;
import com.ralbetra.publictools.utils.dialog.ActionSheetDialog;
import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.WyPage;
import com.ralbetra.property.domain.model.RepairApplyModel;
import com.ralbetra.property.domain.model.WyUserModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.activity.inspection.SearchActivity;
import com.ralbetra.property.presentation.view.adapter.RepairApplyAdapter2;
import com.ralbetra.property.presentation.view.base.BaseFragment2;
import com.ralbetra.property.presentation.view.weight.WyPtrClassicFrameLayout;
import com.ralbetra.property.R;
import com.ralbetra.publictools.utils.ToastHelper;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.calvonor.middlelib.frame.view.recyclerview.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RepairApplyListFragment extends BaseFragment2 implements RepairApplyAdapter2.OnAssignClickListener {

    WyPtrClassicFrameLayout refreshLayout;
    LoadMoreRecyclerView recyclerView;
    RepairApplyAdapter2 adapter;

    @Inject
    AppBiz appBiz;

    /**
     * Initial list handed to the adapter at creation; later pages are written through
     * adapter.getItems().
     */
    private List<RepairApplyModel> repairs = new ArrayList<>();
    /**
     * 1 for an urgent assignment, 0 for a normal one. The action sheet sets it and assignTask
     * sends it.
     */
    private int urgent = 0;
    /**
     * Repair whose assign button was tapped last; onActivityResult assigns this one.
     */
    RepairApplyModel selectedRepair;

    /**
     * Page numbers start at 1, and both values are sent as decimal strings.
     */
    long pageNumber = 1;
    long pageSize = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.property_fragment_recyeler, null);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.loadMoreRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment is the assign-click listener, so adapter rows call onAssign.
        adapter = RepairApplyAdapter2.createForAll(getContext(), recyclerView, repairs, this);
        recyclerView.setAdapter(adapter);

        recyclerView.setNoLoadMoreHideView(false);
        recyclerView.setNoLoadMoreHideViewFrist(true);

        refreshLayout = (WyPtrClassicFrameLayout) view.findViewById(R.id.pullToRefreshFrameLayout);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh always restarts at page 1, and its callback clears the old items
                // before adding the new page.
                pageNumber = 1;
                loadRepairList(RepairPageCallback.MODE_REFRESH);
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number moves forward before the request, so the callback appends the
                // page that was asked for.
                pageNumber++;
                loadRepairList(RepairPageCallback.MODE_LOAD_MORE);
            }
        });

        pageNumber = 1;
        loadRepairList(RepairPageCallback.MODE_INITIAL);

        return view;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public void loadRepairList(int mode)
    {
        // Example: pageNumber 3 with pageSize 20 sends page "3" and pageSize "20". Only the first
        // load adds a loading view. A mode outside the three constants sends no request.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + pageNumber);
        params.put("pageSize", "" + pageSize);

        switch (mode)
        {
            case RepairPageCallback.MODE_REFRESH:
            case RepairPageCallback.MODE_LOAD_MORE:
                appBiz.getRepairApplyList(params, new RepairPageCallback(mode, this));
                break;
            case RepairPageCallback.MODE_INITIAL:
                appBiz.getRepairApplyList(params, new RepairPageCallback(mode, this)
                        .withLoading(this, true));
                break;
        }
    }

    public static class RepairPageCallback extends BaseCallback
    {
        static final int MODE_REFRESH       = 0;

        static final int MODE_LOAD_MORE     = 1;

        // first load, shown with a loading view
        static final int MODE_INITIAL       = 2;

        private int mode;
        /**
         * A weak reference lets the fragment be freed while a request is pending; each handler
         * then does nothing if the fragment is gone.
         */
        private WeakReference<RepairApplyListFragment> fragmentRef;

        public RepairPageCallback(int mode, RepairApplyListFragment fragment)
        {
            this.mode = mode;
            this.fragmentRef = new WeakReference<RepairApplyListFragment>(fragment);
        }

        @Override
        protected void onSuccess(Object o) {
            // Assumes the request delivers a WyPage of RepairApplyModel.
            handlePage((WyPage<RepairApplyModel>) o);
        }

        protected void handlePage(WyPage<RepairApplyModel> page)
        {
            RepairApplyListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // A page has data only when the page, page_data and currentRecords are all
                // non-null and the records are not empty. Refresh and first load replace the
                // items, while load-more keeps them and appends. hasNext then decides whether
                // load-more stays on.
                if (page != null && page.page_data != null &&
                        page.page_data.currentRecords != null && !page.page_data.currentRecords.isEmpty())
                {
                    switch (mode) {
                        case MODE_REFRESH:
                        case MODE_INITIAL:
                            fragment.adapter.getItems().clear();
                            break;
                    }

                    fragment.adapter.getItems().addAll(page.page_data.currentRecords);
                    fragment.adapter.showContent();
                    fragment.recyclerView.setHasLoadMore(page.page_data.hasNext());

                } else if (mode == MODE_INITIAL || mode == MODE_REFRESH)
                {
                    // An empty first page, including the reload after an assignment and a
                    // refresh, shows the empty state, which also clears items.
                    fragment.adapter.showEmpty();

                } else if (mode == MODE_LOAD_MORE)
                {
                    // An empty later page marks the end: existing rows stay and load-more turns
                    // off.
                    fragment.adapter.showContent();
                    fragment.recyclerView.setHasLoadMore(false);
                }
            }
        }

        @Override
        protected void onFailure(Throwable e) {
            RepairApplyListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Only a failed load-more changes the list, by turning load-more off. A failed
                // refresh or first load leaves the items as they were.
                if (mode == MODE_LOAD_MORE)
                {
                    fragment.recyclerView.setHasLoadMore(false);
                }
            }
        }

        @Override
        protected void onFinish() {
            RepairApplyListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Ends the pull-to-refresh indicator for every mode, including requests that were
                // not refreshes.
                fragment.refreshLayout.refreshComplete();
            }
        }
    }

    public void assignTask(String id, String assignUserId)
    {
        // The request carries the repair id, the chosen user id and the urgent flag from the last
        // action-sheet choice.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("assign_user_id", assignUserId);
        params.put("urgent", "" + urgent);

        System.out.println("params: " + params);
        BaseCallback callback = new BaseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleAssignResult((RepairApplyModel.RepairAssignResult) o);
            }

            protected void handleAssignResult(RepairApplyModel.RepairAssignResult result)
            {
                // On success the list restarts at page 1 in first-load mode, so the assigned
                // repair's new state is fetched with the loading view shown.
                ToastHelper.getInstance().showProgress("分配成功!");
                pageNumber = 1;
                loadRepairList(RepairPageCallback.MODE_INITIAL);
            }
        };
        appBiz.assignRepairTask(params, callback.errorToast(true).withLoading(this, true));
    }

    @Override
    public void onAssign(RepairApplyModel model) {
        // Stored before the dialog shows, because the chosen user only comes back later in
        // onActivityResult.
        selectedRepair = model;
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext());
        actionSheetDialog.createDialog(false);
        actionSheetDialog.addItem("紧急分配", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                // Both choices open the same search screen with request code 440 and differ only
                // in the urgent flag.
                urgent = 1;
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivityForResult(intent, 440);
            }
        });
        actionSheetDialog.addItem("正常分配", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                urgent = 0;
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivityForResult(intent, 440);
            }
        });

        actionSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("-----------onActivityResult------------------");
        // Only a result for code 440 with RESULT_OK and non-null data is used.
        if (requestCode == 440 && resultCode == Activity.RESULT_OK){
            if (data != null) {
                String assignUserId = null;
                // The chosen user can arrive as either of two model types; any other value leaves
                // the id null, and nothing is assigned.
                Serializable res = data.getSerializableExtra("assign2User");

                if(res instanceof WyUserModel){
                    WyUserModel user = (WyUserModel) res;
                    assignUserId = user.getUser_id();
                }else if(res instanceof WyUser){
                    WyUser user = (WyUser) res;
                    assignUserId = user.getUser_id();
                }

                // A blank or whitespace-only id, or no selected repair, skips the request.
                if (selectedRepair != null && assignUserId != null && !"".equals(assignUserId.trim()))
                {
                    assignTask(selectedRepair.id, assignUserId);
                }
            }
        }
    }
}
