/*
 * Message center list with pull-to-refresh and load-more. initViewsAndEvents first builds the
 * views, the adapter and an MsgListPresenter whose listener callbacks update the list. It then
 * shows a loading dialog and requests the first page, and last attaches the refresh listener.
 * loadData and bindRefreshListener both depend on fields that initViews sets. Pulling down calls
 * refresh and pulling up calls loadMore. The presenter answers through the loaded, empty and error
 * callbacks, which edit the adapter's items and report back through refreshFinish and
 * loadMoreFinish.
 */
package com.ralbetra.longyan.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.base.MsgListView;
import com.ralbetra.longyan.bean.MsgListBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.presenter.impl.MsgListPresenter;
import com.ralbetra.longyan.ui.adapter.MsgListAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页
 **/
public class MessageActivity extends BaseActivity {
    /**
     * 上下拉刷新控件
     **/
    private PullToRefreshLayout refreshLayout;
    /**
     * 消息列表控制器
     **/
    private MsgListPresenter messagePresenter;

    /**
     * 消息列表集合
     **/
    private ArrayList<MsgListBean.MsgBean> messages = new ArrayList<MsgListBean.MsgBean>();

    /**
     * 消息适配器
     **/
    private MsgListAdapter messageAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initViewsAndEvents() {
        // 绑定UI
        initViews();
        // 加载初始数据
        loadData();
        // 刷新
        bindRefreshListener();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 作用: 初始化UI元素
     */
    protected void initViews() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptrl_msg);
        // The list view is kept in a local variable; only the refresh layout, adapter and
        // presenter are stored as fields for the callbacks to use.
        PullableRecyclerView prv_msg = (PullableRecyclerView) findViewById(R.id.prv_msg);
        View titleGuider = findViewById(R.id.title_bar_guider);
        TextView titleText = (TextView) findViewById(R.id.title_bar_title_text);

        // 设置上下拉
        prv_msg.setCanPulldown(true);
        // Both pull directions are enabled so that the layout can trigger both refresh and
        // load-more.
        prv_msg.setCanPullup(true);
        prv_msg.setLayoutManager(new LinearLayoutManager(this));

        // 适配标题栏
        ImageUtils.adjustViewForStatusBar(titleGuider, this);
        titleText.setText("消息中心");

        // 初始化列表数据
        messageAdapter = new MsgListAdapter(this, messages);
        // The adapter is built over the messages list, and the callbacks later edit its contents
        // through messageAdapter.getItems().
        prv_msg.setAdapter(messageAdapter);

        // 绑定标题返回
        View backIcon = findViewById(R.id.title_bar_back);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 初始化接口监听
        messagePresenter = new MsgListPresenter(new MsgListView<MsgListBean.MsgBean>() {
            // The initial-load callbacks dismiss the dialog that loadData shows, while the refresh
            // and load-more callbacks end the matching PullToRefreshLayout state.
            @Override
            public void onInitLoaded(List<MsgListBean.MsgBean> roles) {
                LoadingDialog2.dismiss();
                // The first page and a refresh replace the list; load-more appends its page.
                messageAdapter.getItems().clear();
                messageAdapter.getItems().addAll(roles);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onMoreLoaded(List<MsgListBean.MsgBean> roles) {
                // Appends without clearing, so pages build up in the order they arrive.
                messageAdapter.getItems().addAll(roles);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRefreshed(List<MsgListBean.MsgBean> roles) {
                messageAdapter.getItems().clear();
                messageAdapter.getItems().addAll(roles);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void setLoadMoreEnabled(boolean hasMore) {
                // Passes 0 when more pages remain and 2 when none do; onMoreError passes 1.
                if (hasMore) {
                    refreshLayout.loadMoreFinish(0);
                } else {
                    refreshLayout.loadMoreFinish(2);
                }
            }

            @Override
            public void setRefreshEnabled(boolean hasMore) {
                // The hasMore flag is ignored, and a finished refresh always reports 0.
                refreshLayout.refreshFinish(0);
            }

            @Override
            public void onMoreError(String errotCode, String errorMessage) {
                ToastHelper.getInstance().showProgress(errorMessage);
                refreshLayout.loadMoreFinish(1);
            }

            @Override
            public void onRefreshError(String errotCode, String errorMessage) {
                ToastHelper.getInstance().showProgress(errorMessage);
                // A refresh error shows the message and ends the refresh with 1, the same code a
                // load-more error uses.
                refreshLayout.refreshFinish(1);
            }

            @Override
            public void onMoreEmpty() {
            }

            @Override
            public void onRefreshEmpty() {
                // An empty refresh clears the old items so stale ones are not kept, then reports 0
                // like a normal refresh.
                messageAdapter.getItems().clear();
                messageAdapter.notifyDataSetChanged();
                refreshLayout.refreshFinish(0);
            }

            @Override
            public void onInitEmpty() {
                // An empty first load only closes the dialog, leaving the list as initViews left
                // it, empty.
                LoadingDialog2.dismiss();
            }

            @Override
            public void onInitError(String errotCode, String errorMessage) {
                ToastHelper.getInstance().showProgress(errorMessage);
                LoadingDialog2.dismiss();
            }
        }, this);
    }

    /**
     * 加载数据
     **/
    protected void loadData() {
        // Shown before loadInit, because each onInit callback dismisses it.
        LoadingDialog2.show(MessageActivity.this);
        messagePresenter.loadInit();
    }

    /**
     * 作用: 设置刷新回调对象
     */
    protected void bindRefreshListener() {
        // Registered last, after initViews has created messagePresenter, so a pull always finds
        // the presenter set.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                messagePresenter.refresh();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                messagePresenter.loadMore();
            }
        });

    }

}
