/*
 * Shows a paged, pull-to-refresh list of RepairApplyModel items from
 * AppBiz.getRepairHistoryRunningList and lets an item be assigned to a user. Paging runs through
 * the page counter and RunningCallback, which replaces items on refresh or init and appends them
 * on load-more. An assign click from the adapter stores the item, offers two choices in an action
 * sheet that set urgentFlag, and opens SearchActivity for a result. onActivityResult reads the
 * chosen user and calls assignRepair, which posts the assignment and reloads page 1 on success.
 * selectedRepair and urgentFlag carry state across that round trip.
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
import com.ralbetra.property.R;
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
import com.ralbetra.publictools.utils.ToastHelper;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.calvonor.middlelib.frame.view.recyclerview.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RepairRunningFragment extends BaseFragment2 implements RepairApplyAdapter2.OnAssignClickListener {

    WyPtrClassicFrameLayout refreshLayout;
    LoadMoreRecyclerView recyclerView;
    RepairApplyAdapter2 adapter;

    @Inject
    AppBiz appBiz;

    private List<RepairApplyModel> repairList = new ArrayList<>();

    /**
     * Callback for a single list request; the pageType given at construction decides between
     * replacing the items (refresh, init) and appending to them (load more).
     */
    public static class RunningCallback extends BaseCallback<WyPage<RepairApplyModel>> {

        static final int TYPE_REFRESH = 0;
        static final int TYPE_LOAD_MORE = 1;
        static final int TYPE_INIT = 2;

        /**
         * Weak so that a pending request does not keep a destroyed fragment alive; the handlers do
         * nothing once the fragment has been collected.
         */
        private WeakReference<RepairRunningFragment> fragmentRef;
        private int pageType;

        @Override
        protected void onSuccess(WyPage<RepairApplyModel> wyPage) {
            handlePage(wyPage);
        }

        public RunningCallback(int pageType, RepairRunningFragment fragment) {
            super();
            this.pageType = pageType;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        protected void handlePage(WyPage<RepairApplyModel> page) {
            RepairRunningFragment fragment = fragmentRef.get();
            if (fragment != null) {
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
                    // Example: with 20 items shown, a load-more of 3 records leaves 23, while a
                    // refresh returning 10 records leaves exactly 10.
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
                    // onLoadMore keeps firing only while the page reports a next page.
                    fragment.recyclerView.setHasLoadMore(page.page_data.hasNext());
                }
            }
        }

        @Override
        protected void onFailure(Throwable e) {
            RepairRunningFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Only a failed load-more turns loading off; a failed refresh or init leaves the
                // items unchanged.
                if (pageType == TYPE_LOAD_MORE) {
                    fragment.recyclerView.setHasLoadMore(false);
                }
            }
        }

        @Override
        protected void onFinish() {
            RepairRunningFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Runs for every page type, so the refresh header is released whatever kind of
                // request ended.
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
        // Passing this as the OnAssignClickListener routes the adapter's assign clicks to
        // onAssign.
        adapter = RepairApplyAdapter2.createForManager(getContext(), recyclerView, repairList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNoLoadMoreHideView(false);
        recyclerView.setNoLoadMoreHideViewFrist(true);

        refreshLayout = (WyPtrClassicFrameLayout) view.findViewById(R.id.pullToRefreshFrameLayout);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before loading, so a refresh restarts from the first page.
                page = 1;
                loadPage(RunningCallback.TYPE_REFRESH);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before loadPage reads it; from page 1, the first load-more requests
                // page 2.
                page++;
                loadPage(RunningCallback.TYPE_LOAD_MORE);
            }
        });

        page = 1;
        loadPage(RunningCallback.TYPE_INIT);
        return view;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * The item picked by the most recent assign click, read in onActivityResult once the user
     * search returns; a newer click overwrites it.
     */
    RepairApplyModel selectedRepair;

    @Override
    public void onAssign(RepairApplyModel repair) {
        selectedRepair = repair;

        final ActionSheetDialog dialog = new ActionSheetDialog(getContext());
        // Each item sets urgentFlag before launching SearchActivity, so the choice made here is
        // the value that assignRepair later sends.
        dialog.createDialog(false);
        dialog.addItem("紧急分配", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                urgentFlag = 1;
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Request code 441 is the one onActivityResult checks before it reads the chosen
                // user.
                startActivityForResult(intent, 441);
            }
        });
        dialog.addItem("正常分配", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                urgentFlag = 0;
                //分配选择
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivityForResult(intent, 441);
            }
        });
        dialog.show();
    }

    public void assignRepair(String repairId, String userId) {
        // Sends the item id, the assignee's user id and urgentFlag as the string "1" or "0".
        Map map = new HashMap();
        map.put("id", repairId);
        map.put("assign_user_id", userId);
        map.put("urgent", urgentFlag + "");

        appBiz.assignRepairTask(map, new BaseCallback<RepairApplyModel.RepairAssignResult>() {
            @Override
            protected void onSuccess(RepairApplyModel.RepairAssignResult repairAssignResult) {
                handleAssignResult(repairAssignResult);
            }

            // On success a toast is shown and the list is reloaded from page 1 as an init load,
            // with its loading indicator, replacing all items.
            protected void handleAssignResult(RepairApplyModel.RepairAssignResult o) {
                ToastHelper.getInstance().showProgress("分配成功!");
                page = 1;
                loadPage(RunningCallback.TYPE_INIT);
            }
        }.errorToast(true)
                .withLoading(RepairRunningFragment.this, true));
    }

    long page = 1;
    long pageSize = 10;
    /**
     * 1 after the first action-sheet item, 0 after the second; starts at 0.
     */
    private int urgentFlag = 0;

    /**
     * @param pageType 0刷新，1加载更多，2初始化
     */
    public void loadPage(int pageType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);

        switch (pageType) {
            case RunningCallback.TYPE_REFRESH:
            case RunningCallback.TYPE_LOAD_MORE:
                appBiz.getRepairHistoryRunningList(params, new RunningCallback(pageType, this));
                break;
            case RunningCallback.TYPE_INIT:
                // Only the init load is sent with withLoading; refresh and load-more are not, and
                // an unknown pageType sends nothing.
                appBiz.getRepairHistoryRunningList(params, new RunningCallback(pageType, this)
                        .withLoading(RepairRunningFragment.this, true));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("-----------onActivityResult------------------");
        // A cancelled search, another request code or a missing intent leaves everything
        // unchanged.
        if (requestCode == 441 && resultCode == Activity.RESULT_OK && data != null) {
            Serializable obj = data.getSerializableExtra("assign2User");
            String userId = null;
            // The extra may hold either of two user types, and both supply getUser_id; any other
            // value leaves userId null.
            if (obj instanceof WyUserModel) {
                userId = ((WyUserModel) obj).getUser_id();
            } else if (obj instanceof WyUser) {
                userId = ((WyUser) obj).getUser_id();
            }

            // Assigns only when an item is selected and the user id is not blank; for example, "
            // " is rejected after trim.
            if (selectedRepair != null && userId != null && !"".equals(userId.trim())) {
                assignRepair(selectedRepair.id, userId);
            }
        }
    }

}
