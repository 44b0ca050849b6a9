/*
 * A lazy-loaded fragment showing one list of workflow items, whose status comes from the
 * "dataType" argument. WaitTodoListPresenter fetches pages and reports back through the
 * ListPageView callbacks. Those callbacks fill or extend the adapter, end the pull-to-refresh with
 * a status code of 0, 1 or 2, and switch the loading overlay between its error and empty views.
 * Tapping a row routes on its procCode: codes in neither list show a dialog, contract codes open a
 * web page, and approval codes go through ARouter to a detail activity. onPrepareListeners uses
 * refreshLayout, adapter, presenter and errorRefreshText, so onPrepareData must have created them
 * first.
 */
package com.ralbetra.newdevelop.view.waittodo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.longyan.framework.route.WebRouter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.WaitTodoListBean;
import com.ralbetra.newdevelop.bean.WaitTodoListToDetailBean;
import com.ralbetra.newdevelop.callback.ListPageView;
import com.ralbetra.newdevelop.presenter.WaitTodoListPresenter;
import com.ralbetra.newdevelop.view.adapter.WaitTodoListAdapter;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.utils.dialog.UpdateDialog;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办 各列表 fragment
 */
public class WaitTodoListFragment extends BaseLazyFragment implements ListPageView<WaitTodoListBean> {
    public static final String STATUS_BACKLOG = "BACKLOG";//代办（待审批）
    public static final String STATUS_STARTED = "STARTED";//已办（审批中）
    public static final String STATUS_FINISHED = "FINISHED";//已完成
    /**
     * Passed unchanged to every presenter refresh and loadMore call and copied into the detail
     * bean. A contract page gets isTodo=1 only when this equals STATUS_BACKLOG.
     */
    public String dataType = "";

    /**
     * Bundle key for the WaitTodoListToDetailBean handed to the routed detail activity.
     */
    public static final String EXTRA_WAITDO_INFO = "waitdo_info_from_list";

    private PullToRefreshLayout refreshLayout;
    private PullableRecyclerView recyclerView;
    private WaitTodoListAdapter adapter;

    private WaitTodoListPresenter presenter;

    private UpdateDialog confirmDialog;
    private RelativeLayout loadingLayout;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private TextView stateText;
    private TextView errorRefreshText;

    /**
     * A tapped row whose procCode is in neither list only shows confirmDialog and opens nothing.
     */
    List<String> approvalProcCodes = new ArrayList<>();//待审批 的流程数据类型 列表
    List<String> contactProcCodes = new ArrayList<>();//合同审批 的流程类型

    @Override
    protected int getContentLayoutId() {
        return R.layout.newdevelop_fragment_new_dev_wait_todo;
    }

    @Override
    protected void onCreateViews(Bundle savedInstanceState) {
        super.onCreateViews(savedInstanceState);
    }

    @Override
    protected void onPrepareViews() {
        super.onPrepareViews();

        //待审批 的流程数据类型 列表 添加需要在app中显示的类型
        approvalProcCodes.add("CRS_NewFound_XFZZXSPLC");
        approvalProcCodes.add("CRS_NewFound_LXSPLC");
        approvalProcCodes.add("CRS_Buiness_ZYXTLC");
        approvalProcCodes.add("CRS_Buiness_GHSPLC");
        approvalProcCodes.add("CRS_NewFound_XFZHQLC");
        approvalProcCodes.add("CRS_NewFound_XYJHQSPLC");
        approvalProcCodes.add("CRS_Buiness_FZYWCWRKLC");
        approvalProcCodes.add("CRS_NewFound_FZYWCWTKLC");
        contactProcCodes.add("CRS_Contact_JTFZHTSPLC");
        contactProcCodes.add("CRS_Contact_XYJFZHTSPLC");


        // Without arguments, dataType keeps its empty default.
        if (getArguments() != null) {
            dataType = getArguments().getString("dataType");
            Logger.getInstance().info("TAG==", dataType);
        }
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        refreshLayout = (PullToRefreshLayout) findView(R.id.pulltorefresh);
        stateText = (TextView) findView(R.id.state_tv);
        recyclerView = (PullableRecyclerView) findView(R.id.recycleview);
        loadingLayout = (RelativeLayout) findView(R.id.rl_loading);
        emptyLayout = (LinearLayout) findView(R.id.ll_empty);
        errorLayout = (LinearLayout) findView(R.id.ll_error);
        //重新加载数据按钮
        errorRefreshText = (TextView) findView(R.id.error_fresh_text);


        stateText.setTextColor(getResources().getColor(R.color.publictools_text_color_gray_ligth9));
        // Both directions are enabled; they drive onRefresh and onLoadMore in onPrepareListeners.
        recyclerView.setCanPulldown(true);
        recyclerView.setCanPullup(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts with no data; rows only arrive through getItems() in showData and
        // showMoreData.
        adapter = new WaitTodoListAdapter(context, null);
        recyclerView.setAdapter(adapter);

        // The fragment passes itself as the ListPageView, so fetch results come back through the
        // show* methods below.
        presenter = new WaitTodoListPresenter(this, context);

        // One dialog is reused for every tap on an unsupported procCode; its yes button only
        // dismisses it.
        confirmDialog = new UpdateDialog(getActivity());
        confirmDialog.setMessage("请在电脑端查看！");
        confirmDialog.setYesButton("确定", new UpdateDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * 设置各state 点击事件监听
     */
    @Override
    protected void onPrepareListeners() {
        super.onPrepareListeners();
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                presenter.refresh(dataType);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                presenter.loadMore(dataType);
            }
        });
        adapter.setListener(new StatefulRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The cast holds because the adapter's items are only ever filled from procList
                // entries.
                WaitTodoListBean.ListBean listBean = (WaitTodoListBean.ListBean) adapter.getItems().get(position);
                if (!approvalProcCodes.contains(listBean.getProcCode())
                        & !contactProcCodes.contains(listBean.getProcCode())) {
                    confirmDialog.show();
                    return;
                }
                // Contract codes open a web page, with the stored "TOKEN" preference (empty if
                // absent) as the token. For example, with dataType "STARTED" the URL ends in
                // isTodo=0.
                if (contactProcCodes.contains(listBean.getProcCode())) {
                    String memberId = PreferenceHelper.getInstance().getString("TOKEN", "");
                    WebRouter.openWeb(ApiUrls.contractDetailUrl
                            + "?serialNumber=" + listBean.getSerialNumber()
                            + "&procCode=" + listBean.getProcCode()
                            + "&procInstId=" + listBean.getProcInstId()
                            + "&token=" + memberId + "&isTodo=" + (dataType.equals(WaitTodoListFragment.STATUS_BACKLOG) ? 1 : 0), false, "");
                    return;
                }
                /** 初始化 待办列表到 详情 的 传递数据bean */
                WaitTodoListToDetailBean toDetailInfo = new WaitTodoListToDetailBean(
                        dataType, listBean.getSerialNumber(), listBean.getProcCode(), listBean.getProcInstId(),
                        listBean.getProcInstCode(), listBean.getId(), listBean.getProcTitle(), listBean.getProcessType());

                // Approval codes matched by neither branch below keep this route and never get a
                // detail type set, for example CRS_Buiness_ZYXTLC.
                String route = "/newDev/WaitTodoDetailActivity";
                if ("CRS_NewFound_XFZHQLC".equals(toDetailInfo.procCode)
                        || "CRS_NewFound_XYJHQSPLC".equals(toDetailInfo.procCode)
                        || "CRS_Buiness_FZYWCWRKLC".equals(toDetailInfo.procCode)
                        || "CRS_NewFound_FZYWCWTKLC".equals(toDetailInfo.procCode)) {
                    // The two code groups share one activity and differ only in the detail type
                    // stored in the bean: 2 here, 1 in the next branch.
                    toDetailInfo.setDetailType(2);
                    route = "/newDev/WaitTodoCenterApprovalActivity";
                } else if ("CRS_NewFound_XFZZXSPLC".equals(toDetailInfo.procCode)
                        || "CRS_NewFound_LXSPLC".equals(toDetailInfo.procCode)) {
                    toDetailInfo.setDetailType(1);
                    route = "/newDev/WaitTodoCenterApprovalActivity";
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA_WAITDO_INFO, toDetailInfo);
                // The bean travels as a Serializable under EXTRA_WAITDO_INFO.
                ARouter.getInstance().build(route).with(bundle).navigation();
            }
        });
        errorRefreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view reruns the whole first load, so the loading dialog
                // shows again.
                onFirstLoad();
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        // This dialog is dismissed in showData on success or in showMessage on failure.
        LoadingDialog2.show(context);
        presenter.refresh(dataType);
    }

    @Override
    public void showData(WaitTodoListBean listBean) {
        LoadingDialog2.dismiss();
        // Hides the state overlay. An empty result clears the rows and brings the overlay back
        // through showEmpty as the empty view.
        loadingLayout.setVisibility(View.INVISIBLE);
        // A refresh replaces all rows instead of appending to them.
        List<WaitTodoListBean.ListBean> list = listBean.procList;
        // Rows are cleared even for an empty result, so rows from an earlier refresh do not stay
        // on screen. showEmpty then ends the refresh with code 0.
        if (list == null || list.size() <= 0) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            showEmpty();
        } else {
            adapter.getItems().clear();
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
            // Code 0 ends a successful refresh; showMessage passes 1 when a refresh fails.
            refreshLayout.refreshFinish(0);
        }

    }

    @Override
    public void showMessage(String msg) {
        // A failed refresh ends with code 1 and shows the overlay with its error view, hiding the
        // empty view. Rows already in the adapter are left as they were.
        LoadingDialog2.dismiss();
        refreshLayout.refreshFinish(1);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMoreData(WaitTodoListBean listBean) {
        // Load-more appends to the current rows. An empty or null page calls setLoading(false),
        // which sends code 2. A page with items sends code 0.
        List<WaitTodoListBean.ListBean> list = listBean.procList;
        if (list == null || list.size() <= 0) {
            setLoading(false);
        } else {
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
            setLoading(true);
        }
    }

    @Override
    public void showMoreMessage(String msg) {
        // A failed page ends load-more with code 1 and keeps the rows already shown.
        refreshLayout.loadMoreFinish(1);
    }

    @Override
    public void showEmpty() {
        // An empty result is not treated as a failure: the overlay shows its empty view, and the
        // refresh still finishes with code 0.
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.refreshFinish(0);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // showMoreData sends 0 after appending rows and 2 after an empty page. showMoreMessage
        // sends 1 directly.
        if (isLoading) {
            refreshLayout.loadMoreFinish(0);
        } else {
            refreshLayout.loadMoreFinish(2);
        }
    }

    /**
     * 重新加载数据
     */
    @Override
    public void onReload() {
        super.onReload();
        // Skips the reload when dataType is null or empty.
        if (!TextUtils.isEmpty(dataType)) {
            presenter.refresh(dataType);
        }
    }
}
