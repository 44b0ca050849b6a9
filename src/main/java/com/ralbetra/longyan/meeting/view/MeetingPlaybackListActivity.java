/*
 * Lists past meetings that are available for playback. initViewsAndEvents binds the toolbar and
 * list views, calls initList while meetingList is still empty so the empty view shows, then
 * loadMeetings requests GET_PLAYBACK_MEETING_LIST with the employee code and stored TOKEN. The
 * response is parsed with Gson into meetingList, which the PlaybackMeetingAdapter shares.
 * Pull-to-refresh calls loadMeetings again. refreshFinish receives 0 when data arrives, 2 when the
 * list is empty, and 1 on a parse or HTTP error.
 */
package com.ralbetra.longyan.meeting.view;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.meeting.data.bean.PlayBackListMeetingBean;
import com.ralbetra.longyan.meeting.view.adapter.PlaybackMeetingAdapter;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.views.LineDividerDecoration;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingPlaybackListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private PlaybackMeetingAdapter adapter;
    private LinearLayout emptyView;
    private PullToRefreshLayout refreshLayout;
    /**
     * Final and shared with the adapter, so loads clear and refill it rather than replace it.
     */
    private final List<PlayBackListMeetingBean.PlayBackMeetingBean> meetingList = new ArrayList<>();
    private ProgressDialog progressHelper;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meeting_back_list;
    }

    /**
     * Besides the toolbar, this binds the list, empty view and refresh layout, so it must run
     * before initList and loadMeetings, which use them.
     */
    protected void initToolbar() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        mToolbar.setTitlText("历史会议");
        mToolbar.setBackVisible(true);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View view) {
                finish();
            }
        });
        // Adjusts the toolbar guider view for the status bar.
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_listformeeting);
        emptyView = (LinearLayout) findViewById(R.id.ll_nonemeeting_listformeeting);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptrl_information);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout layout) {
                // A pull-down reruns the full request and rebuilds the list from the response.
                loadMeetings();
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout layout) {

            }
        });
    }

    private void loadMeetings() {
        BaseMgr baseMgr = BaseMgr.getInstance();
        // Falls back to the given default when no TOKEN has been stored.
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        Map<String, Object> map = new HashMap();
        map.put("employeeCode", baseMgr.getEmplid());
        map.put("token", token);
        HttpUtils.getInstance().request(1, ApiConstants.GET_PLAYBACK_MEETING_LIST, map, MeetingPlaybackListActivity.this, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                parseMeetings((String) object);
            }

            private void parseMeetings(String object) {
                // The list is cleared and the adapter notified before parsing, so a failed parse
                // leaves an empty list on screen rather than stale rows.
                meetingList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (progressHelper != null) {
                    progressHelper.dismiss();
                }
                try {
                    Gson gson = new Gson();
                    final PlayBackListMeetingBean meetingBean = gson.fromJson(object, PlayBackListMeetingBean.class);
                    // A response without dataMap makes addAll throw; the catch below then ends the
                    // refresh with status 1.
                    meetingList.addAll(meetingBean.getDataMap());
                    // An empty result shows the empty view and ends the refresh with status 2.
                    if (meetingList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        refreshLayout.refreshFinish(2);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(MeetingPlaybackListActivity.this));
                        // Each successful load creates a new adapter over the same meetingList and
                        // attaches it again.
                        adapter = new PlaybackMeetingAdapter(MeetingPlaybackListActivity.this, meetingList);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        refreshLayout.refreshFinish(0);

                    }
                } catch (Exception e) {
                    // Malformed JSON or any failure while binding ends the refresh with status 1.
                    refreshLayout.refreshFinish(1);
                }
            }

            @Override
            public void onError(HttpError error) {
                // HTTP failures also end the refresh with status 1 and leave the list as it was.
                refreshLayout.refreshFinish(1);
            }
        });
    }

    protected void initList() {
        // On the first call the list is always empty, so only the empty view is shown; the later
        // branch also adds the divider decoration.
        if (meetingList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new PlaybackMeetingAdapter(this, meetingList);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new LineDividerDecoration(this));
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initToolbar();
        initList();
        // Loads right away, after the views and listeners have been bound.
        loadMeetings();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
