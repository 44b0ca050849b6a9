/*
 * Shows a worker's repair records in a list that supports pull-to-refresh and load-more, and lets
 * the user assign a record to another user. Every request goes through loadRepairHistory with the
 * shared pageIndex and a PageCallback. The callback's mode decides whether the returned page
 * replaces the rows or is appended to them. Assignment runs in three steps: onAssign stores
 * selectedRepair and opens SearchActivity with request code 441. onActivityResult then reads the
 * picked user and calls assignRepair. When that succeeds, the list reloads from page 1.
 */
package com.ralbetra.property.presentation.view.activity.repair;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.ralbetra.longyan.publicdata.data.db.WyUser;
import com.ralbetra.property.R;
import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.WyPage;
import com.ralbetra.property.domain.model.RepairApplyModel;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.domain.model.WyUserModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.adapter.RepairApplyAdapter2;
import com.ralbetra.property.presentation.view.activity.inspection.SearchActivity;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.weight.WyPtrClassicFrameLayout;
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

public class RepairRecordActivity extends PropertyBaseActivity implements RepairApplyAdapter2.OnAssignClickListener {
    @Inject
    AppBiz appBiz;
    private WyPtrClassicFrameLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private RepairApplyAdapter2 adapter;
    /**
     * Handed to the adapter in initView; the callbacks change rows through adapter.getItems()
     * rather than through this field.
     */
    private List<RepairApplyModel> repairList = new ArrayList<>();
    /**
     * Page number is 1-based. Pull-to-refresh and a successful assignment reset it to 1, each
     * load-more raises it by one before the request, and it is sent as the "page" parameter.
     */
    long pageIndex = 1;
    long pageSize = 20;

    /**
     * Set by onAssign and read in onActivityResult, so it must still hold the tapped record when
     * the picker returns.
     */
    RepairApplyModel selectedRepair;

    /**
     * Handles one page request. Its mode is fixed at construction, and it holds the activity only
     * through a weak reference, so a reply that arrives after the activity is collected changes
     * nothing.
     */
    public static class PageCallback extends BaseCallback {

        static final int MODE_REFRESH = 0;
        static final int MODE_LOAD_MORE = 1;
        static final int MODE_FIRST_LOAD = 2;

        private int mode;
        private WeakReference<RepairRecordActivity> activityRef;

        @Override
        protected void onSuccess(Object result) {
            // Raw cast: the reply is taken to be a WyPage of RepairApplyModel rows.
            onPageLoaded((WyPage) result);
        }

        PageCallback(int mode, RepairRecordActivity activity) {
            super();

            this.mode = mode;

            activityRef = new WeakReference<>(activity);
        }


        protected void onPageLoaded(WyPage<RepairApplyModel> page) {

            RepairRecordActivity activity = activityRef.get();

            if (activity != null) {
                // A missing or empty page returns early and turns further load-more off. Refresh and
                // first load also drop the old rows and show the empty page; showContent is skipped.
                if (page == null
                        || page.page_data == null
                        || page.page_data.currentRecords == null
                        || page.page_data.currentRecords.isEmpty()) {
                    if (mode == MODE_FIRST_LOAD || mode == MODE_REFRESH) {
                        // EMPTY
                        activity.adapter.showEmpty();
                        activity.recyclerView.setHasLoadMore(false);
                    } else if (mode == MODE_LOAD_MORE) {
                        // NO MORE DATA
                        activity.recyclerView.setHasLoadMore(false);
                    }
                    return;
                }

                // Refresh and first load replace the rows; load-more appends to them. An empty
                // page was already handled above.
                switch (mode) {
                    case MODE_REFRESH:
                    case MODE_FIRST_LOAD:
                        // CLEAR
                        activity.adapter.getItems().clear();
                        break;
                }
                activity.adapter.getItems().addAll(page.page_data.currentRecords);
                activity.adapter.showContent();

                // Load-more stays enabled only while the server reports another page. For example,
                // a page-1 reply with hasNext() false stops further load-more calls.
                activity.recyclerView.setHasLoadMore(page.page_data.hasNext());
            }
        }

        @Override
        protected void onFailure(Throwable t) {
            RepairRecordActivity activity = activityRef.get();
            if (activity != null) {
                if (mode == MODE_LOAD_MORE) {
                    activity.recyclerView.setHasLoadMore(false);
                }
            }

        }

        @Override
        protected void onFinish() {
            RepairRecordActivity activity = activityRef.get();
            if (activity != null) {
                activity.refreshLayout.refreshComplete();
            }
        }
    }

    @Override
    protected void initView() {
        Title title = new Title();
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.loadMoreRecyclerView);

        title.setTitle("已报修");
        adapter = RepairApplyAdapter2.createForWorker(this, recyclerView, repairList, this);
        setupTitleBar(title, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        recyclerView.setNoLoadMoreHideView(false);
        recyclerView.setNoLoadMoreHideViewFrist(true);
        refreshLayout = (WyPtrClassicFrameLayout) findViewById(R.id.pullToRefreshFrameLayout);

        // A pull resets to page 1 before asking, so the reply replaces all rows instead of
        // appending page N+1.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadRepairHistory(PageCallback.MODE_REFRESH);
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Increments before the request. After the first page (1) has loaded, the next
                // scroll asks for page 2.
                pageIndex += 1;
                loadRepairHistory(PageCallback.MODE_LOAD_MORE);
            }
        });

        // First load starts straight from initView and is the only mode that shows the loading
        // dialog.
        loadRepairHistory(PageCallback.MODE_FIRST_LOAD);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_repair_record;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onAssign(RepairApplyModel repair) {
        selectedRepair = repair;
        Intent intent = new Intent(this, SearchActivity.class);
        startActivityForResult(intent, 441);
    }

    /**
     * Sends the record id and the chosen user id. On success it shows a toast and reloads from
     * page 1 in MODE_FIRST_LOAD, so the rows are replaced and the loading dialog shows again.
     * Errors are shown as a toast.
     */
    public void assignRepair(String id, String assign2) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("assign_user_id", assign2);

        appBiz.assignRepairTask(params, new BaseCallback<RepairApplyModel.RepairAssignResult>() {
            @Override
            protected void onSuccess(RepairApplyModel.RepairAssignResult result) {
                ToastHelper.getInstance().showShortToast("分配成功!", null);
                pageIndex = 1;
                loadRepairHistory(PageCallback.MODE_FIRST_LOAD);
            }
        }.errorToast(true).withLoading(this, true));

    }

    public void loadRepairHistory(int mode) {
        Map<String, String> params = new HashMap<>();
        // Both values are sent as decimal strings, for example page "2" and pageSize "20".
        params.put("page", "" + pageIndex);
        params.put("pageSize", "" + pageSize);

        // Refresh and load-more run without the loading dialog. A mode value other than the three
        // constants sends no request.
        switch (mode) {
            case PageCallback.MODE_REFRESH:
            case PageCallback.MODE_LOAD_MORE:
                appBiz.getOwnRepairHistoryList(params, new PageCallback(mode, this));
                break;
            case PageCallback.MODE_FIRST_LOAD:
                appBiz.getOwnRepairHistoryList(params, new PageCallback(mode, this).withLoading(this, true));
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("-----------onActivityResult------------------");
        // 441: user picked in SearchActivity to assign the selected repair to
        if (requestCode == 441 && resultCode == RESULT_OK && data != null) {
            // The picker may return either a WyUserModel or a WyUser. A missing extra or any other
            // type leaves assign2 null, and no request is sent.
            Serializable serializable = data.getSerializableExtra("assign2User");
            String assign2 = null;

            if (serializable instanceof WyUserModel) {
                assign2 = ((WyUserModel) serializable).getUser_id();
            } else if (serializable instanceof WyUser) {
                assign2 = ((WyUser) serializable).getUser_id();
            }

            // Skips the request when no record was stored or the user id is empty or only
            // whitespace.
            if (selectedRepair != null && assign2 != null && !"".equals(assign2.trim())) {
                assignRepair(selectedRepair.id, assign2);
            }
        }

    }

}
