/*
 * Shows a meeting's agenda as a timeline list fetched from the server, and keeps the list and a
 * "look all" shortcut in step with the agenda's progress. initAdapter sends a request, adding the
 * activity id that initViews reads from the arguments when it is known. On a reply it parses the
 * JSON, builds one status entry per meeting, hands both lists to LiveDetailAdapter, then scrolls
 * to the first live meeting or else to the last one. The scroll listener set in initData shows
 * lookAllText whenever item 0 is not fully visible, and tapping it scrolls back to the top. The
 * adapter's timers post EVENT_CODE_REFRESH on the EventBus; this fragment, registered in onCreate
 * and unregistered in onDestroy, turns that event into a list refresh on the UI thread.
 */
package com.ralbetra.longyan.meeting.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.GetLiveDetailBean;
import com.ralbetra.longyan.bean.LivedetailforlistBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.meeting.live.adapter.LiveDetailAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播会议详情
 */
public class LiveDetailFragment extends BaseLiveFragment {
    /**
     * Event code that onEventComming matches to refresh the list; LiveDetailAdapter posts it when
     * a live meeting's end time passes.
     */
    public static final int EVENT_CODE_REFRESH = 20170809;

    private GetLiveDetailBean detailBean;
    private TextView titleText;
    private RecyclerView recyclerView;
    private TextView lookAllText;
    private LinearLayout noMeetingLayout;//没有会议的界面
    private LiveDetailAdapter adapter;

    /**
     * Stays null when there are no arguments or no "activityId" key; the request is then sent
     * without it.
     */
    private String activityId;//活动id
    private List<GetLiveDetailBean.DataMapBean.MeetingInfoBean> meetingInfos;

    private int colorIng = 0xFF0091EA;// 蓝色：进行中
    private int colorTodo = 0xFF666666;// 灰色文字颜色：未开始
    private int colorDone = 0xFFC7C7C7;// 灰色：已结束
    private int colorGray = 0xFF999999;// 灰色：未开始

    /**
     * Cleared on the first onScrolled call, so the check that may reveal lookAllText after the
     * initial positioning runs only once.
     */
    private boolean autoScrollPending = true;//初次自动寻位

    /**
     * One status entry per meeting, in the same order as meetingInfos; shared with
     * LiveDetailAdapter, whose timer tasks change the entries in place. parseDetail appends to it.
     */
    private ArrayList<LivedetailforlistBean> liveStatusList = new ArrayList<>();

    private int type;
    /**
     * Top and bottom padding in pixels that initViews applies to rootLayout; set them through the
     * setters before the views are built, because later calls are not reapplied.
     */
    private int topOffset;
    private int bottomOffset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //给EventBus注册订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment; message
     * 0 shows lookAllText, so onScrolled's worker thread can change the view on that thread.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    lookAllText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        super.initViews();

        recyclerView = (RecyclerView) findView(R.id.recycleview_getlivedetail);
        titleText = (TextView) findView(R.id.tv_getlivedetail_title);
        lookAllText = (TextView) findView(R.id.tv_getlivedetail_lookall);
        noMeetingLayout = (LinearLayout) findView(R.id.ll_getlivedetail_nomeeting);
        // Uses whatever offsets the setters stored before this point, and 0 for any that were not
        // set.
        rootLayout.setPadding(0, topOffset, 0, bottomOffset);

        // A missing argument leaves activityId null.
        try {
            if (getArguments() != null) {
                activityId = getArguments().getString("activityId");
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void initAdapter() {
        super.initAdapter();

        // The "live" entry is always sent; activityId is added only when known.
        Map<String, Object> params = new HashMap<>();
        params.put("live", "test");
        if (activityId != null) {
            params.put("activityId", activityId);
            System.out.println("LiveDetailFragment:    GET_LIVEDETAIL:    ====activityId==== " + activityId);
        }

        // The reply arrives asynchronously; onSuccess casts the body to a String, so the callback
        // expects the raw response text.
        HttpUtils.getInstance().request(1, ApiConstants.GET_LIVEDETAIL, params, this, new HttpCallback() {

            @Override
            public void onSuccess(Object obj) {
                parseDetail((String) obj);
            }

            @Override
            public void onError(HttpError error) {
                try {
                    System.out.println("LiveDetailFragment:    GET_LIVEDETAIL:    ====HttpError==== " + error.getMessage());
                } catch (Exception e) {
                }
            }

            // Any exception while parsing, such as bad JSON, a missing dataMap or a null meeting
            // list, is caught here. The empty-state layout is then shown; the title is left
            // unchanged.
            public void parseDetail(String result) {
                System.out.println("LiveDetailFragment:    GET_LIVEDETAIL:    ====result==== " + result);
                try {
                    Gson gson = new Gson();

                    detailBean = gson.fromJson(result, GetLiveDetailBean.class);
                    titleText.setText(detailBean.getDataMap().getMeetingTitle());
                    meetingInfos = detailBean.getDataMap().getMeetingInfo();

                    // An empty meeting list shows the empty-state layout in place of the list.
                    if (meetingInfos.size() != 0) {

                        // Each status starts from the server's activing value for that meeting,
                        // keyed by its index; the adapter reads statuses by position, so both
                        // lists must keep the same order and length.
                        for (int i = 0; i < meetingInfos.size(); i++) {
                            liveStatusList.add(new LivedetailforlistBean(i, meetingInfos.get(i).getActiving()));
                        }

                        noMeetingLayout.setVisibility(View.GONE);

                        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
                        adapter = new LiveDetailAdapter(hostContext, meetingInfos, liveStatusList);
                        recyclerView.setAdapter(adapter);

                        // Scrolls to the first meeting whose activing is "1", or to the last index
                        // if none is live. For activing values 2,2,1,0 it stops at index 2; for
                        // 2,2,2 it lands on index 2, the last. stackFromEnd makes the list fill
                        // from the bottom.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        for (int i = 0; i < meetingInfos.size(); i++) {
                            if (TextUtils.equals("1", meetingInfos.get(i).getActiving())) {
                                linearLayoutManager.scrollToPositionWithOffset(i, 0);
                                linearLayoutManager.setStackFromEnd(true);
                                break;
                            } else {
                                if (i == meetingInfos.size() - 1) {
                                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                                    linearLayoutManager.setStackFromEnd(true);
                                    break;
                                }
                            }
                        }
                    } else {
                        noMeetingLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noMeetingLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        try {
            // Returns to item 0 and hides the shortcut; the scroll listener shows it again once
            // item 0 is no longer fully visible.
            lookAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    linearLayoutManager.setStackFromEnd(true);
                    lookAllText.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (adapter != null) {
                // Cancelling the adapter's Timer stops pending end-of-meeting tasks from posting
                // refresh events after the fragment is destroyed.
                adapter.cancelTimer();
            }
            // 解除注册
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // When scrolling stops, lookAllText is hidden only while item 0 is fully visible; a result
        // of -1, meaning no item is fully visible, also shows it.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                            if (firstCompletelyVisibleItemPosition == 0) {
                                lookAllText.setVisibility(View.GONE);
                            } else {
                                lookAllText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts on the first onScrolled callback only, so the shortcut appears when the
                // list did not start at the top.
                if (autoScrollPending) {
                    autoScrollPending = false;
                    try {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                            if (firstCompletelyVisibleItemPosition != 0) {
                                // The worker thread only posts message 0; uiHandler performs the
                                // visibility change on its own thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uiHandler.sendEmptyMessage(0);
                                    }
                                }).start();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorNo, String strMsg) {

    }

    @Override
    public void showException(int errorNo, String strMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_livedetail;
    }

    /** The screen showing the agenda: 0 the live screen. */
    public void setType(int type) {
        this.type = type;
    }

    /** Room in pixels kept free above the agenda. */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    /** Room in pixels kept free below the agenda. */
    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    /**
     * EventBus calls this with the default POSTING mode, on the thread that posted; for the
     * adapter's refresh that is its Timer thread, so the notify is moved to the UI thread.
     */
    @Subscribe
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EVENT_CODE_REFRESH:
                getActivity().runOnUiThread(
                        new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // Rebinding every row makes the adapter reread the updated
                                    // statuses and schedule a timer for the newly live meeting.
                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                }
                            }
                        }
                );
                break;
            default:
                break;
        }
    }
}
