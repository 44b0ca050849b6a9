/*
 * Shows the full list of selectable people as soon as it opens and returns the tapped one to the
 * caller. initViewsAndEvents sets up the list and presenter, binds the listeners and then starts
 * the load behind a loading dialog; the presenter answers through onData or onFail. An empty reply
 * counts as a failure and is shown as a toast. A tap finishes with RESULT_OK, carrying
 * employee_name and employee_code.
 */
package com.ralbetra.newdevelop.view.waittodo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.WaitTodoSelectReceiverBean;
import com.ralbetra.newdevelop.presenter.WaitTodoSelectReceiverPresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.view.adapter.SelectReceiverAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.List;

/**
 * 待办中心选人
 */
public class WaitTodSelectReceiver extends BaseActivity implements ListCallback<List<WaitTodoSelectReceiverBean>> {

    private RecyclerView recyclerView;
    private WaitTodoSelectReceiverPresenter presenter;
    private SelectReceiverAdapter adapter;

    /**
     * 不绑定EventBus
     *
     * @return boolean
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_wait_tod_select_receiver;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViewsAndEvents() {

        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setTitlText("添加人员");
        mToolbar.setGuiderVisible(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectReceiverAdapter(mContext, null);
        recyclerView.setAdapter(adapter);
        // Passing this activity as the callback routes the load results to onData and onFail.
        presenter = new WaitTodoSelectReceiverPresenter(this, this);
        bindListeners();
        loadReceivers();
    }

    /**
     * Loads the full receiver list with no keyword. The loading dialog is closed in both
     * onData and onFail, so every reply ends it.
     */
    private void loadReceivers() {
        LoadingDialog2.show(mContext);
        presenter.loadReceivers();
    }

    private void bindListeners() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });

        adapter.setListener(new StatefulRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                try {
                    WaitTodoSelectReceiverBean bean = (WaitTodoSelectReceiverBean) adapter.getItems().get(position);
                    // The launching intent is returned as the result, so extras the caller put in
                    // come back with the chosen name and code.
                    final Intent intent = getIntent();
                    intent.putExtra("employee_name", bean.getEmployeeName());
                    intent.putExtra("employee_code", bean.getEmployeeCode());
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onData(List<WaitTodoSelectReceiverBean> list, int code) {
        LoadingDialog2.dismiss();
        // A null or empty list is handled as an error: it goes to onFail with the fixed message
        // 请求出错 and code 200, so the previous list stays shown and a toast appears.
        if (list != null && list.size() > 0) {
            adapter.getItems().clear();
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            onFail("请求出错", 200);
        }
    }

    @Override
    public void onFail(String message, int code) {
        LoadingDialog2.dismiss();
        // The failure message is shown through ToastHelper's showProgress; the list itself is left
        // unchanged.
        ToastHelper.getInstance().showProgress(message);
    }
}
