/*
 * Shows a list of meetings in a RecyclerView, first from JSON passed in the launching intent and
 * later from the server on pull-to-refresh. initViewsAndEvents runs initViews, loadFromIntent and
 * showMeetings in that order. A refresh, or a retry from the error view, calls loadMeetings, whose
 * callback clears and refills the same meetings list and builds a fresh adapter. The adapter's
 * timer is cancelled when the screen pauses, when it is destroyed, and before the adapter is
 * replaced.
 */
package com.ralbetra.longyan.meeting.view;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.meeting.data.bean.ListForMeetingBean;
import com.ralbetra.longyan.meeting.view.adapter.ListForMeetingAdapter;
import com.ralbetra.publictools.utils.ErrorViewHelper;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.views.LineDividerDecoration;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListForMeetingActivity extends BaseActivity {
    private ListForMeetingAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    /**
     * One list shared by every adapter created here. loadFromIntent appends to it, and the HTTP
     * callback clears it before appending.
     */
    private List<ListForMeetingBean.MeetingListBean> meetings = new ArrayList<>();
    private PullToRefreshLayout refreshLayout;
    private ErrorViewHelper stateHelper;
    /**
     * Cleared only by showMeetings when it displayed at least one meeting.
     */
    private boolean firstLoad = true;

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinds every row when the screen resumes, but only once showMeetings has shown a
        // non-empty list and an adapter exists.
        if(!firstLoad && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A failure inside the adapter is logged here instead of propagating out of the lifecycle
        // callback.
        try {
            if (adapter != null) {
                adapter.cancelTimer();
            }
        } catch (Exception ex) {
            Logger.getInstance().logException(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (adapter != null) {
                adapter.cancelTimer();
            }
        } catch (Exception ex) {
            Logger.getInstance().logException(ex);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_listformeeting;
    }

    protected void initViews() {
        // mToolbar is inherited, not declared in this class. Its back button just finishes this
        // activity.
        mToolbar = (LyNavigationBar)findViewById(R.id.common_toolbar);
        mToolbar.setTitlText("会议大厅");
        mToolbar.setBackVisible(true);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View imgBack) {
                finish();
            }
        });
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(),this);

        recyclerView = (RecyclerView)findViewById(R.id.rv_listformeeting);
        emptyLayout = (LinearLayout)findViewById(R.id.ll_nonemeeting_listformeeting);

        refreshLayout = (PullToRefreshLayout)findViewById(R.id.ptrl_information);
        // Only a pull-down refresh loads data. onLoadMore only logs, so there is no paging.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh(PullToRefreshLayout smartLayout) {
                System.out.println("ListForMeetingActivity:    pagingRefresh:    ====onRefresh==== ");
                loadMeetings();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout smartLayout) {
                System.out.println("ListForMeetingActivity:    pagingLoad:    ====onLoadMore==== ");
            }
        });
    }

    /**
     * Sends the request with an empty parameter map. The callback below is the only place the list
     * changes after the screen has opened.
     */
    private void loadMeetings(){
        HashMap<String,Object> params = new HashMap<>();

        HttpUtils.getInstance().request(1,ApiConstants.GET_LISTFORMEETING,params,this,new HttpCallback() {

            @Override
            public void onSuccess(Object result) {
                handleResult((String)result);
            }

            public void handleResult(String result){
                System.out.println("ListForMeetingActivity:    listOnRefresh:    ====result==== "+result);
                // Stops the timer of the adapter that is about to be replaced, before the list it
                // shows is cleared.
                try {
                    if (adapter != null) {
                        adapter.cancelTimer();
                    }
                } catch (Exception ex) {
                    Logger.getInstance().logException(ex);
                }
                // Clearing before parsing means a failed parse leaves the list empty instead of
                // mixing old and new meetings.
                meetings.clear();
                // Removes any error view from showStateView as soon as a response arrives, even
                // one that then fails to parse.
                if(stateHelper != null){
                    stateHelper.removeErrorView();
                }

                try{
                    ListForMeetingBean meetingsMessage = new Gson().fromJson(result , ListForMeetingBean.class);
                    // If Gson returns null or getDataMap returns null, the NullPointerException is
                    // caught below and the refresh ends with code 1.
                    meetings.addAll(meetingsMessage.getDataMap());

                    // refreshFinish gets 2 for an empty result, 0 when meetings are shown, and 1
                    // on a parse or HTTP failure.
                    if (meetings.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);

                        refreshLayout.refreshFinish(2);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setNestedScrollingEnabled(false);
                        // Each successful refresh builds a new layout manager and adapter instead
                        // of notifying the old one. Unlike showMeetings, it adds no divider
                        // decoration and leaves firstLoad unchanged.
                        recyclerView.setLayoutManager(new LinearLayoutManager(ListForMeetingActivity.this));
                        adapter = new ListForMeetingAdapter(ListForMeetingActivity.this, meetings);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());

                        refreshLayout.refreshFinish(0);
                    }
                }catch(Exception ex){
                    System.out.println("ListForMeetingActivity:    listOnRefresh:    ====Exception==== "+ex.getMessage());
                    refreshLayout.refreshFinish(1);
                }

            }

            @Override
            public void onError(HttpError error) {
                System.out.println("ListForMeeting Activity:    listOnRefresh:    ====HttpError==== "+error.getMessage());

                // An HTTP failure only ends the refresh. The list and the current adapter keep
                // their earlier contents.
                refreshLayout.refreshFinish(1);
            }
        });
    }

    /**
     * Reads the listformeeting extra. An empty string means the screen shows a state view, chosen
     * by the HttpError extra if present; any other non-null value is parsed as JSON into meetings.
     * Exceptions, including bad JSON, are only logged.
     */
    protected void loadFromIntent() {
        try{
            if(getIntent()!=null){
                Bundle bundle = getIntent().getExtras();
                Object shu = null;
                if(bundle!=null){
                    shu = bundle.get("listformeeting");
                }
                // This branch is reached only when shu is non-null, so bundle is non-null here,
                // because shu was read from it.
                if(shu!=null&&TextUtils.equals("",shu.toString())){
                    Object HttpError = bundle.get("HttpError");
                    if(HttpError!=null){
                        System.out.println("-----111   "+HttpError.toString());
                        showStateView(HttpError.toString());
                    }else
                        showStateView("");
                }else{
                    Gson gson = new Gson();
                    // A missing extra leaves meetings empty, so showMeetings then shows the empty
                    // layout.
                    if(null!=shu){
                        ListForMeetingBean meetingsMessage = gson.fromJson(shu.toString() , ListForMeetingBean.class);
                        meetings.addAll(meetingsMessage.getDataMap());
                    }
                }
            }
        }catch(Exception ex){
            Logger.getInstance().logException(ex);
        }
    }

    /**
     * This is the only place a divider decoration is added and firstLoad is cleared, and it does
     * both only when there is at least one meeting.
     */
    protected void showMeetings(){
        if (meetings.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ListForMeetingAdapter(this, meetings);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new LineDividerDecoration(this));
            firstLoad = false;
        }
    }

    /**
     * Order matters: showStateView needs refreshLayout from initViews, and showMeetings reads the
     * list that loadFromIntent fills.
     */
    @Override
    protected void initViewsAndEvents() {
        initViews();
        loadFromIntent();
        showMeetings();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    // 错误信息含"网络"时显示网络错误页(2),否则显示空页(1)
    private void showStateView(String httpError){
        // The helper is created only once, so a later call keeps the existing view even if the
        // message differs. Both variants retry through loadMeetings.
        if(stateHelper == null){
            if(!TextUtils.isEmpty(httpError)&&httpError.contains("网络")){
                stateHelper = new ErrorViewHelper(this,refreshLayout,false, 2,new ErrorViewHelper.RefreshListener() {
                    @Override
                    public void refresh() {
                        loadMeetings();
                    }
                });
            }else{
                stateHelper = new ErrorViewHelper(this,refreshLayout,false, 1,new ErrorViewHelper.RefreshListener() {
                    @Override
                    public void refresh() {
                        loadMeetings();
                    }
                });
            }
        }
    }
}
