/*
 * Drives the home screen: a header with the signed-in user's name, department, position and
 * avatar, a four-column grid of app shortcuts, a short news list, and a scrolling marquee that
 * shows new messages or a live meeting. Data arrives three ways: HTTP callbacks started from
 * loadHomeData or a full refresh, MessagePresenter results passed to onResult, and EventCenter
 * events from the EventBus handled in onEventComming. The grid and the news list both start from
 * values saved in PreferenceHelper and are replaced when network data arrives. updateRefreshState
 * ends a pull-to-refresh round once onRequestDone has been counted five times, using the shared
 * requestCount and requestSuccess fields. What a marquee tap or dismiss does depends on
 * messageMode, which is set by whichever of onResult or the live-meeting callback filled the
 * marquee last.
 */
package com.ralbetra.longyan.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.base.ResultView;
import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.bean.HomeMessegeBean;
import com.ralbetra.longyan.bean.InvitationBean;
import com.ralbetra.longyan.bean.MsgAppListBean;
import com.ralbetra.longyan.bean.PersonInfoBean;
import com.ralbetra.longyan.bean.contact.AppListHomeSpCach;
import com.ralbetra.longyan.bean.information.InformationListBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.information.adapter.InformationListAdapter;
import com.ralbetra.longyan.information.model.impl.InformationListModelImpl;
import com.ralbetra.longyan.interactor.MeetingListInteractor;
import com.ralbetra.longyan.meeting.ListForMeetingHelper;
import com.ralbetra.longyan.meeting.data.bean.ListForMeetingBean;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.longyan.presenter.impl.MessagePresenter;
import com.ralbetra.longyan.ui.activity.MessageActivity;
import com.ralbetra.longyan.ui.activity.TextScanActivity;
import com.ralbetra.longyan.ui.activity.account.UserInfoActivity;
import com.ralbetra.longyan.ui.adapter.AppItemNavigator;
import com.ralbetra.longyan.ui.adapter.HomeButtonAdapter;
import com.ralbetra.longyan.ui.holder.HomeItemViewHolder;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.longyan.ui.function.ScanLifeActivity;
import com.ralbetra.longyan.ui.function.personhome.AppListManager;
import com.ralbetra.longyan.ui.function.personhome.AppShortcutManager;
import com.ralbetra.longyan.utils.InvitationDialog;
import com.ralbetra.longyan.utils.TrackingUtils;
import com.ralbetra.longyan.view2.CircleImageView;
import com.ralbetra.longyan.view2.MarqueeTextview;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.ObservableScrollView;
import com.ralbetra.publictools.views.SpacingItemDecoration;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener for the header and marquee views, as the ResultView that
 * MessagePresenter reports to, and as the refresh listener of the pull layout.
 */
public class HomeFragment extends BaseLazyFragment implements View.OnClickListener,
        ResultView, PullToRefreshLayout.OnRefreshListener {
    /**
     * Event codes compared in onEventComming; an EventCenter posted on the default EventBus with
     * one of these codes is handled here. EVENT_HOME_MESSAGES and EVENT_HOME_REFRESH_END also
     * count toward the five responses that end a refresh round.
     */
    public static final int EVENT_HOME_MESSAGES = 20170101;
    public static final int EVENT_HOME_REFRESH_END = 2017010102;
    public static final int EVENT_HIDE_MESSAGE_DOT = 20170308;
    public static final int EVENT_SHOW_MESSAGE_DOT = 20170309;
    public static final int EVENT_SCAN_RESULT = 20171301;
    public static final int EVENT_APP_LIST_UPDATE = 2017150101;
    public static final int EVENT_APP_ITEM_CLICK = 2017092901;
    private static final String TAG = "HomeFragment";
    public static final int EVENT_RELOAD_HOME = 2018042403;
    /**
     * View references are bound in onInitData; setUserInfo and setMessageDotVisible check for null
     * first, so they can be called before binding.
     */
    ScrollView homeScrollView;
    LinearLayout titleLayout;
    LinearLayout messageLayout;
    LinearLayout scanLayout;
    ImageView scanImage;
    ImageView messageImage;
    TextView messageBadge;
    TextView nameText;
    TextView departmentText;
    TextView positionText;
    CircleImageView avatarImage;
    RecyclerView functionRecycler;
    RecyclerView infoRecycler;
    LinearLayout marqueeLayout;
    ImageView liveImage;
    MarqueeTextview marqueeText;
    ImageView marqueeDelete;
    ObservableScrollView pullScrollView;
    PullToRefreshLayout refreshLayout;
    ObservableScrollView freshHeadScrollView;
    LinearLayout touchLayout;
    /**
     * Cast from getActivity in onCreate, so the host must be MainActivity; every call made through
     * it in this class sits in a try block that logs failures.
     */
    private MainActivity mainActivity;
    private MessagePresenter homePresenter;
    private List<MsgAppListBean.MsgBean> homeMsgList;
    private HomeButtonAdapter functionAdapter;
    private InformationListAdapter infoAdapter;
    /**
     * Per-item unread counts from the last EVENT_HOME_MESSAGES event, read by updateItemBadges.
     */
    private List<HomeMessegeBean.DataMapBean.MessegesBean> messageBeans;
    /**
     * Activity id of the first meeting in the last live list; it is stored under the activityId
     * preference when the user opens or dismisses the live marquee, so requestLiveInfo does not
     * announce the same meeting again.
     */
    private String liveActivityId;
    /**
     * messageMode is MODE_SINGLE whenever onResult put one or more message titles in the marquee,
     * and MODE_EMPTY when the marquee holds a live meeting or the messages were already seen; the
     * initial 0 matches neither, so a marquee tap falls through to live handling.
     */
    private static int MODE_SINGLE = 1;
    private static int MODE_EMPTY = 2;
    private int messageMode = 0;
    /**
     * Avatar URL read by imageHandler; it starts empty so the handler's length check skips loading
     * until showLocalUser or an EVENT_HEAD_URL event sets it.
     */
    private String headUrl = "";
    /**
     * Latest message list from onResult code 1; it starts empty, so requestLiveInfo can use the
     * marquee before any messages arrive.
     */
    private List<MsgAppListBean.MsgBean> messageList = new ArrayList<>();
    /**
     * Together with requestCount this tracks one refresh round: each onRequestDone call adds one
     * to the count, any failure clears this flag, and resetRequestCounter restores true and zero.
     * The requestType values below label which request reported.
     */
    private boolean requestSuccess = true;
    private int requestCount = 0;
    private int requestTypeApp = 1;
    private int requestTypeInfo = 2;
    private int requestTypeResource = 3;
    private int requestTypeLive = 4;
    private int requestTypeRefresh = 5;
    /**
     * Grid contents handed to HomeButtonAdapter in initFunctionGrid; the field is never
     * reassigned, and updates clear and refill this same list object before notifying the adapter.
     */
    private List<AppItemBean> appItems = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that creates the fragment; sending it an empty Message queues the avatar load on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a non-empty URL that starts with http after trimming is loaded; any other value
            // leaves the avatar as it is. The default user icon is passed along to the loader.
            if (headUrl.length() > 0 && headUrl.trim().startsWith("http")) {
                GlideImageLoader loader = new GlideImageLoader();
                loader.displayImage(getActivity(),
                        headUrl, avatarImage, R.drawable.publictools_icon_user);
            }
        }
    };
    private static final int PAGE_TYPE_FIRST = 1;
    private static final int PAGE_TYPE_SECOND = 2;
    /**
     * Backing list of the news adapter, filled from the cache before the adapter exists and
     * refilled from each non-empty network response.
     */
    private List<InformationListBean.DataMapBean.PageDateBean> infoBeans = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_new;
    }

    /**
     * Runs before views exist: registers for EventBus events, creates the presenter that calls
     * back into onResult, and requests invitations.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        EventBus.getDefault().register(this);
        homePresenter = new MessagePresenter(this, getActivity());
        // Messages already seen are loaded from the cache so onResult can compare fresh ones
        // against them. onResult handles code 2 as an invitation.
        homeMsgList = homePresenter.getCachedMessages();
        homePresenter.loadInvitations(2);
    }

    /**
     * Only binds views and recolors the two state texts white; listeners and data loading wait for
     * onFirstLoad.
     */
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        homeScrollView = (ScrollView) findView(R.id.home_new_scroll);
        titleLayout = (LinearLayout) findView(R.id.home_new_title_linear);
        messageLayout = (LinearLayout) findView(R.id.home_new_xiaoxi_linear);
        scanLayout = (LinearLayout) findView(R.id.home_new_saoyisao_linear);
        scanImage = (ImageView) findView(R.id.home_new_scan);
        messageImage = (ImageView) findView(R.id.home_new_head_xiaoxi_imag);
        messageBadge = (TextView) findView(R.id.home_new_head_msg_tv);
        nameText = (TextView) findView(R.id.home_new_name_tv);
        departmentText = (TextView) findView(R.id.home_new_head_bumen);
        positionText = (TextView) findView(R.id.home_new_head_zhiwei);
        avatarImage = (CircleImageView) findView(R.id.home_new_head_touxiang_imag);
        functionRecycler = (RecyclerView) findView(R.id.home_new_recycler_function);
        infoRecycler = (RecyclerView) findView(R.id.home_new_recycler_infomation);
        marqueeLayout = (LinearLayout) findView(R.id.home_new_marquee);
        liveImage = (ImageView) findView(R.id.home_new_head_zhibo);
        marqueeText = (MarqueeTextview) findView(R.id.home_new_pamadeng_tv);
        marqueeDelete = (ImageView) findView(R.id.home_new_paomad_delete);
        pullScrollView = (ObservableScrollView) findView(R.id.home_new_pull_include);
        refreshLayout = (PullToRefreshLayout) findView(R.id.home_new_pull_view);
        freshHeadScrollView = (ObservableScrollView) findView(R.id.home_head_fresh);
        touchLayout = (LinearLayout) findView(R.id.home_new_linear_touch);
        TextView sorryTv = (TextView) findView(R.id.state_tv);
        sorryTv.setTextColor(getResources().getColor(R.color.main_white));
        TextView stateView = (TextView) findView(R.id.state_tv_cirle);
        stateView.setTextColor(getResources().getColor(R.color.main_white));
    }

    /**
     * initWidgets must run before loadHomeData: the network callbacks notify functionAdapter and
     * check infoAdapter, and loadFunctionShortcuts reads the headUrl that showLocalUser sets.
     */
    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        initWidgets();
        loadHomeData();
    }

    /**
     * Messages are requested on every resume, and the result arrives in onResult with code 1. The
     * focus request on marqueeText assumes onInitData has already bound it.
     */
    @Override
    public void onResume() {
        super.onResume();
        homePresenter.loadMessages(1);
        marqueeText.requestFocus();
    }

    /**
     * Subscribed on the default EventBus; the data is cast per event code, so a sender must attach
     * the type that its case expects.
     */
    @Subscribe
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EVENT_HOME_MESSAGES:
                // A null list leaves the badges unchanged, but the event still counts as one
                // successful response in the refresh round.
                messageBeans = (List<HomeMessegeBean.DataMapBean.MessegesBean>) eventCenter.getData();
                if (messageBeans != null) {
                    updateItemBadges();
                }
                onRequestDone(true, requestTypeRefresh);
                break;
            case EVENT_HIDE_MESSAGE_DOT:
                setMessageDotVisible(false);
                break;
            case EVENT_SHOW_MESSAGE_DOT:
                setMessageDotVisible(true);
                break;
            // Counts a failed response and also ends the refresh animation directly with result 1,
            // the same value updateRefreshState uses for a failed round.
            case EVENT_HOME_REFRESH_END:
                onRequestDone(false, requestTypeRefresh);
                refreshLayout.refreshFinish(1);
                break;
            // Avatar URLs that do not start with http are ignored and the previous headUrl is
            // kept.
            case UserFragment.EVENT_HEAD_URL:
                String newUrl = (String) eventCenter.getData();
                if (newUrl != null && newUrl.trim().startsWith("http")) {
                    headUrl = newUrl;
                    Message message = new Message();
                    imageHandler.sendMessage(message);
                }
                break;
            case UserFragment.EVENT_USER_INFO:
                PersonInfoBean.DataMapBean.UserInfoBean userInfoBean = (PersonInfoBean.DataMapBean.UserInfoBean) eventCenter.getData();
                setUserInfo(userInfoBean);
                break;
            // A null itemType opens nothing. Types 0 to 2 go to AppItemNavigator with an empty
            // list, and type 3 opens TextScanActivity with the item's URL field passed as text.
            // Any exception, including a failed cast of the event data, is logged instead of
            // thrown.
            case EVENT_APP_ITEM_CLICK:
                try {
                    AppItemBean bean = (AppItemBean) eventCenter.getData();
                    ArrayList<AppItemBean> items = new ArrayList<>();
                    Integer itemType = bean.getItemType();
                    Logger.getInstance().info(TAG, bean.getItemUrl());
                    if (itemType != null) {
                        switch (itemType) {
                            case 0:
                                AppItemNavigator.getInstance().openItem(getActivity(), bean, items);
                                break;
                            case 1:
                                AppItemNavigator.getInstance().openBySchema(getActivity(), bean, items);
                                break;
                            case 2:
                                AppItemNavigator.getInstance().openByUrl(getActivity(), bean, items);
                                break;
                            case 3:
                                String scanType = bean.getItemUrl();
                                Intent intent = new Intent(getActivity(), TextScanActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("text", scanType);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
            // Persists the new grid through AppListManager, replaces appItems in place, notifies
            // the adapter, then asks MainActivity to reload the message count.
            case EVENT_APP_LIST_UPDATE:
                ArrayList<AppItemBean> list = (ArrayList<AppItemBean>) eventCenter.getData();
                AppListManager.getInstance().saveAppList(list);
                appItems.clear();
                appItems.addAll(list);
                functionAdapter.notifyDataSetChanged();
                try {
                    mainActivity.loadMessageCount();
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
            // Runs the same full reload as pull-to-refresh, but without the counter reset that
            // onRefresh does afterward.
            case EVENT_RELOAD_HOME: {
                handleRefreshAction(5);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Order matters: showLocalUser sets headUrl before anything reads it, and both adapters are
     * created here before loadHomeData's callbacks use them.
     */
    private void initWidgets() {
        showLocalUser();
        initFunctionGrid();
        initInfoList();
        initListeners();
    }

    /**
     * 显示最新的用户信息
     */
    private void setUserInfo(PersonInfoBean.DataMapBean.UserInfoBean personInfoBean) {
        // Returns quietly when the views are not bound yet or no info was sent; the position line
        // is filled from getHead.
        if (nameText == null || personInfoBean == null) {
            return;
        }
        nameText.setText(personInfoBean.getXingMing());
        departmentText.setText(personInfoBean.getDepartmentName());
        positionText.setText(personInfoBean.getHead());
    }

    /**
     * Wires the title-bar fade to scrolling, hides the title while the pull layout is dragged
     * down, and registers this fragment for clicks and refresh.
     */
    private void initListeners() {
        pullScrollView.setScrollYViewListener(new ObservableScrollView.ScrollYViewListener() {
            @Override
            public void onScrollYChanged(int distance) {
                try {
                    // The fade works on the background drawable's alpha, so a title with no
                    // background is skipped.
                    if (titleLayout == null || titleLayout.getBackground() == null) {
                        return;
                    }
                    // Alpha follows scroll distance within 0 to 255: a distance of -10 gives 0,
                    // 128 gives about half opacity over #0091EA, and 400 gives 255 over the
                    // existing background.
                    if (distance < 0) {
                        titleLayout.getBackground().setAlpha(0);
                    } else if (distance > 255) {
                        titleLayout.setVisibility(View.VISIBLE);
                        titleLayout.getBackground().setAlpha(255);
                    } else {
                        titleLayout.setVisibility(View.VISIBLE);
                        titleLayout.setBackgroundColor(Color.parseColor("#0091EA"));
                        titleLayout.getBackground().setAlpha(distance);
                    }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }
        });
        refreshLayout.setOnpullableListener(new PullToRefreshLayout.OnPullableListener() {
            @Override
            public void onPull(float pullY) {
                // Any positive pull offset hides the title bar; zero or a negative offset shows it
                // again, as does a reset of the pull.
                if (pullY > 0) {
                    titleLayout.setVisibility(View.INVISIBLE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPullReset() {
                titleLayout.setVisibility(View.VISIBLE);
            }
        });

        ImageUtils.adjustViewForStatusBar(titleLayout, getActivity());
        functionRecycler.setNestedScrollingEnabled(false);
        infoRecycler.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(this);
        messageLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        marqueeDelete.setOnClickListener(this);
        liveImage.setOnClickListener(this);
        marqueeText.setOnClickListener(this);
        touchLayout.setOnClickListener(this);
        messageLayout.setFocusable(true);
        functionRecycler.setFocusable(false);
        functionRecycler.setEnabled(false);
        infoRecycler.setFocusable(false);
        infoRecycler.setEnabled(false);
        freshHeadScrollView.setBackgroundResource(R.mipmap.beijing_fresh_head);
    }

    /**
     * Fills the header from the values held in BaseMgr, then posts an empty message so
     * imageHandler loads the saved avatar URL.
     */
    private void showLocalUser() {
        BaseMgr mgr = BaseMgr.getInstance();
        headUrl = mgr.getHeadNeturl();
        String name = mgr.getUserName();
        String department = mgr.getDepartment();
        String position = mgr.getPosition();
        nameText.setText(name);
        departmentText.setText(department);
        positionText.setText(position);
        Message message = new Message();
        imageHandler.sendMessage(message);
    }

    /**
     * Cached or default items go into appItems before the adapter is created, so the first layout
     * already shows them. With four columns per row, showItemBadge's limit of 12 positions covers
     * the first three rows.
     */
    private void initFunctionGrid() {
        loadFunctionCache();
        functionRecycler.setHasFixedSize(false);
        functionRecycler.addItemDecoration(new SpacingItemDecoration(2,
                getResources().getColor(R.color.publictools_gray_color_line_e4), 0));
        functionRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        functionAdapter = new HomeButtonAdapter(getActivity(), appItems);
        functionRecycler.setAdapter(functionAdapter);
    }

    /**
     * 加载功能，优先缓存，次要默认
     */
    private void loadFunctionCache() {
        // The key personhomebuttonjson holds a serialized AppListHomeSpCach. A missing, empty or
        // unparsable value, or one whose line list is empty, falls back to AppListManager's
        // default list.
        String jsonCache = PreferenceHelper.getInstance().getString(
                "personhomebuttonjson", "");
        Logger.getInstance().info(TAG, jsonCache);
        if (jsonCache != null && jsonCache.length() > 0) {
            try {
                AppListHomeSpCach cachedAppList = new Gson().fromJson(
                        jsonCache, AppListHomeSpCach.class);
                List<AppItemBean> list = cachedAppList.getLine();
                // A non-empty cached list is saved back through AppListManager before it is shown.
                if (list != null && list.size() > 0) {
                    appItems.clear();
                    AppListManager.getInstance().saveAppList(list);
                    appItems.addAll(list);
                    Logger.getInstance().info(TAG, appItems.size() + "|" + list.size());
                } else {
                    AppListManager.getInstance().loadDefaultAppList(getActivity(), appItems);
                }
            } catch (Exception e) {
                Logger.getInstance().logThrowable(TAG, e);
                AppListManager.getInstance().loadDefaultAppList(getActivity(), appItems);
            }
        } else {
            AppListManager.getInstance().loadDefaultAppList(getActivity(), appItems);
        }
    }

    private void loadHomeData() {
        requestAppList();
        requestNewInfos();
        loadFunctionShortcuts();
    }

    private void loadFunctionShortcuts() {
        AppShortcutManager.getInstance().loadAvatar(headUrl);
        AppShortcutManager.getInstance().loadPersonInfo();
    }

    /**
     * Fetches the grid items. On success and on failure alike it then reloads the message count
     * and starts requestLiveInfo, so the live request counts toward the refresh round either way,
     * unless loadMessageCount throws first.
     */
    private void requestAppList() {
        HttpUtils.getInstance().request(0,
                ApiConstants.GET_MYDYITEMiNFO, null, this, new HttpCallback() {
                    @Override
                    public void onSuccess(Object responseJson) {
                        handleAppList((String) responseJson);
                    }

                    public void handleAppList(String responseJson) {
                        Logger.getInstance().info(TAG, " 首页应用列表" + responseJson);
                        onRequestDone(true, requestTypeApp);
                        // parseAppList writes into appItems itself; the result is then saved and
                        // the adapter notified.
                        AppListManager.getInstance().parseAppList(responseJson, getActivity(), appItems);
                        AppListManager.getInstance().saveAppList(appItems);
                        functionAdapter.notifyDataSetChanged();
                        try {
                            mainActivity.loadMessageCount();
                            requestLiveInfo();
                        } catch (Exception e) {
                            Logger.getInstance().logException(e);
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        Logger.getInstance().error(TAG, " 首页应用列表" + httpError);
                        try {
                            mainActivity.loadMessageCount();
                            requestLiveInfo();
                        } catch (Exception e) {
                            Logger.getInstance().logException(e);
                        }
                        onRequestDone(false, requestTypeApp);
                    }
                });
    }

    /**
     * Only the first meeting in the list is used. It is announced in the marquee when its activity
     * id differs from the one stored under activityId and no messages are waiting. The LY0302
     * badge is shown whenever that first meeting is non-null, even if it has been seen.
     */
    private void requestLiveInfo() {
        ListForMeetingHelper.getInstance().requestMeetingList(getActivity(), new MeetingListInteractor() {
            @Override
            public void showMeetings(List<ListForMeetingBean.MeetingListBean> meetingLists) {
                Logger.getInstance().info(TAG, " 获取直播列表信息" + meetingLists.toString());
                onRequestDone(true, requestTypeLive);
                if (meetingLists.size() > 0) {
                    ListForMeetingBean.MeetingListBean meetingList = meetingLists.get(0);
                    if (meetingList == null) {
                        return;
                    }
                    liveActivityId = meetingList.getActivityId();
                    // For example, a stored id A with a fetched id A skips the marquee; a fetched
                    // id B shows the title, with the background at alpha 204, which is 255 times
                    // 0.8.
                    String activityId = PreferenceHelper.getInstance().getString("activityId", "");
                    if (!TextUtils.equals(activityId, liveActivityId)) {
                        String title = meetingList.getActivityName();
                        // 没有消息时跑马灯显示直播
                        if (messageList == null || messageList.size() <= 0) {
                            // MODE_EMPTY makes a tap on the marquee fall through to the live entry
                            // in onClick.
                            messageMode = MODE_EMPTY;
                            marqueeText.setText(title + "");
                            marqueeLayout.setVisibility(View.VISIBLE);
                            marqueeLayout.getBackground().setAlpha((int) (255 * 0.8));
                        }
                    }
                    showItemBadge("LY0302");
                }
            }

            @Override
            public void showError(String errorMessage) {
                onRequestDone(false, requestTypeLive);
            }
        });
    }

    /**
     * Asks for the five newest news items with no filters; each of the three callbacks counts once
     * in the refresh round.
     */
    private void requestNewInfos() {
        InformationListModelImpl infoModel = new InformationListModelImpl();
        Integer loadCount = 5;
        infoModel.loadListWithFilters(null, null, null,
                null, loadCount, new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String result) {
                        Logger.getInstance().info(TAG, " 资讯五条 getNewInfomation onSuccess" + result);
                        onRequestDone(true, requestTypeInfo);
                        // A response that arrives before initInfoList has built the adapter is
                        // counted but not shown.
                        if (infoAdapter != null) {
                            updateInfoList(result, false);
                        }
                    }

                    @Override
                    public void onError(int code, String errMessage) {
                        Logger.getInstance().error(TAG, " 资讯五条 getNewInfomation onError" + errMessage);
                        onRequestDone(false, requestTypeInfo);
                    }

                    @Override
                    public void onException(String message) {
                        Logger.getInstance().error("getNewInfomation onException", message);
                        onRequestDone(false, requestTypeInfo);
                    }
                });
    }

    /**
     * Parses dataMap.pageDate and replaces infoBeans only when that page is non-empty, so an empty
     * response keeps the current entries. With isCached true the list is filled silently and the
     * cache is left alone; with false the adapter is updated and the JSON is saved under
     * five_new_infomation for the next start. Parse errors are caught before the list is cleared,
     * leaving it unchanged.
     */
    private void updateInfoList(String newInfoJson, boolean isCached) {
        if (newInfoJson != null && newInfoJson.length() > 0) {
            try {
                List<InformationListBean.DataMapBean.PageDateBean> infoData =
                        new Gson().fromJson(newInfoJson, InformationListBean.class)
                                .getDataMap().getPageDate();
                if (infoData != null && infoData.size() > 0) {
                    infoBeans.clear();
                    infoBeans.addAll(infoData);
                    if (!isCached) {
                        infoAdapter.setItems(infoBeans);
                        infoAdapter.notifyDataSetChanged();
                        PreferenceHelper.getInstance().setString("five_new_infomation", newInfoJson);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Counts one response of a refresh round. A failure clears requestSuccess for the rest of the
     * round, and a later success does not restore it. Example: app ok, info failed, live ok,
     * resource ok, messages ok gives a count of 5 with requestSuccess false.
     */
    private void onRequestDone(boolean success, int type) {
        requestCount = requestCount + 1;
        if (!success) {
            requestSuccess = success;
        }
        updateRefreshState(type);
    }

    /**
     * The cached news is read first, so the adapter is built around a list that already holds the
     * last saved entries.
     */
    private void initInfoList() {
        String cache = PreferenceHelper.getInstance().getString("five_new_infomation", "");
        updateInfoList(cache, true);
        infoAdapter = new InformationListAdapter(infoBeans, getActivity());
        infoRecycler.setAdapter(infoAdapter);
        // The click listener records a tracking event and stores the page name in ConfigPrefs.
        infoAdapter.setOnItemClickListener(new InformationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                TrackingUtils.trackClick(context, "910.000.02.81.00.000.22", "button.mainnews",
                        "com.ralbetra.longyan+HomeFragment", "middle_list", "page.main", "mainpage");
                ConfigPrefs.putValue(context, "", "com.ralbetra.longyan+HomeFragment");
            }
        });
        initInfoLayoutManager();
    }

    /**
     * A vertical LinearLayoutManager; nested scrolling is turned off here again, as in
     * initListeners.
     */
    private void initInfoLayoutManager() {
        infoRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        infoRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * 五个请求全部返回后结束刷新
     */
    private void updateRefreshState(final int requestType) {
        // refreshFinish gets 0 when every counted response succeeded and 1 otherwise, and the
        // counter then restarts from zero for the next round. Counts below five leave the refresh
        // running.
        if (requestCount == 5) {
            if (requestSuccess) {
                refreshLayout.refreshFinish(0);
            } else {
                refreshLayout.refreshFinish(1);
            }
            resetRequestCounter();
        }
    }

    private void resetRequestCounter() {
        requestSuccess = true;
        requestCount = 0;
    }

    /**
     * Finds the grid position of the item with this id, keeping the last match, with 20 meaning
     * not found. Only positions below 12 are looked up, as the attached child view at that index,
     * and only when its holder has a redTextView. LY0302 shows the dot view, LY0999 shows NEW in
     * the red text, and other codes change nothing. Example: an id at position 5 marks child 5; an
     * id that is absent or at position 14 changes nothing.
     */
    @SuppressLint("SetTextI18n")
    private void showItemBadge(String code) {
        int index = 20;
        for (int i = 0; i < appItems.size(); i++) {
            if (TextUtils.equals(code, appItems.get(i).getItemId())) {
                index = i;
            }
        }
        if (index < 12) {
            View view = functionRecycler.getChildAt(index);
            if (view != null && functionRecycler.getChildViewHolder(view) != null) {
                HomeItemViewHolder viewHolder = (HomeItemViewHolder) functionRecycler.getChildViewHolder(view);
                if (viewHolder != null && viewHolder.redTextView != null) {
                    switch (code) {
                        case "LY0302":
                            viewHolder.pointView.setVisibility(View.VISIBLE);
                            break;
                        case "LY0999":
                            viewHolder.redTextView.setVisibility(View.VISIBLE);
                            viewHolder.redTextView.setText("NEW");
                            break;
                        default:
                            break;
                    }

                }
            }
        }
    }

    /**
     * Lists the grid's ids in order, then goes through each message entry. The messageCenters
     * entry turns the header badge on when its count is above zero and off otherwise. An entry
     * whose id is in the grid sets that cell's dot to visible or INVISIBLE, and INVISIBLE keeps
     * the cell's layout space. indexOf returns the first match, so a repeated id updates only the
     * first cell, and cells with no attached child view are skipped.
     */
    private void updateItemBadges() {
        List<String> items = new ArrayList<>();
        for (AppItemBean appItemBean : appItems) {
            items.add(appItemBean.getItemId());
        }
        if (messageBeans != null) {
            for (HomeMessegeBean.DataMapBean.MessegesBean item : messageBeans) {
                String itemCode = item.getItemId();
                if (TextUtils.equals(itemCode, "messageCenters")) {
                    if (item.getMessege() > 0) {
                        setMessageDotVisible(true);
                    } else {
                        setMessageDotVisible(false);
                    }
                }
                int index = items.indexOf(itemCode);
                if (index >= 0 && index < items.size()) {
                    View view = functionRecycler.getChildAt(index);
                    if (view != null && functionRecycler.getChildViewHolder(view) != null) {
                        HomeItemViewHolder viewHolder = (HomeItemViewHolder) functionRecycler.getChildViewHolder(view);
                        if (viewHolder != null && viewHolder.pointView != null) {
                            if (item.getMessege() > 0) {
                                viewHolder.pointView.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.pointView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * GONE removes the badge from the layout; the method returns early when the view is not bound
     * yet.
     */
    public void setMessageDotVisible(boolean visisble) {
        if (messageBadge == null) {
            return;
        }
        if (visisble) {
            messageBadge.setVisibility(View.VISIBLE);
        } else {
            messageBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs with the registration in onCreate; without it the bus keeps delivering events to this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Action 5 is the full reload used by pull-to-refresh and EVENT_RELOAD_HOME; 6 reloads only
     * the shortcuts; any other value does nothing.
     */
    private void handleRefreshAction(int actionCode) {
        switch (actionCode) {
            // Of these calls, the news, the app list, the live request chained from it and the
            // resource version each call onRequestDone once. The fifth count comes from an
            // EVENT_HOME_MESSAGES or EVENT_HOME_REFRESH_END event. refreshMainPage, the shortcut
            // calls and the presenter calls do not count.
            case 5:
                refreshMainPage();
                requestNewInfos();
                requestAppList();
                requestResourceVersion();
                loadFunctionShortcuts();
                homePresenter.loadMessages(1);
                homePresenter.loadInvitations(2);
                return;
            case 6:
                loadFunctionShortcuts();
                return;
            default:
                return;
        }
    }

    /**
     * 请求资源版本信息
     */
    private void requestResourceVersion() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("test", "");
        HttpUtils.getInstance().request(1, ApiConstants.NODE_RESOURCE_VERSION,
                parameters, this, new HttpCallback() {
                    @Override
                    public void onSuccess(Object responseJson) {
                        handleNodeResourceVersion((String) responseJson);
                    }

                    public void handleNodeResourceVersion(String responseJson) {
                        Logger.getInstance().info(TAG, responseJson);
                        onRequestDone(true, requestTypeResource);
                        // The raw response is stored under resource_version_json before the Hawk
                        // map is checked.
                        PreferenceHelper.getInstance().setString("resource_version_json", responseJson);
                        HashMap<String, String> map = Hawk.get("noderesource_map", new HashMap<String, String>());
                        // When the noderesource_map stored in Hawk is empty, one fixed entry is
                        // added and written back, so later reads find a non-empty map.
                        if (map == null || map.size() == 0) {
                            map.put("wqwq", "wqwqwq");
                            Hawk.put("noderesource_map", map);
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        Logger.getInstance().logThrowable(TAG, httpError);
                        onRequestDone(false, requestTypeResource);
                    }
                });
    }

    /**
     * Asks MainActivity to check the app version; a failure is logged and the rest of the refresh
     * goes on.
     */
    private void refreshMainPage() {
        try {
            mainActivity.checkVersion();
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }


    /**
     * Starts all refresh requests, then zeroes the counter and the success flag; responses that
     * arrive after this count toward the new round of five.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        handleRefreshAction(5);
        resetRequestCounter();
    }

    /**
     * Load-more does nothing on this page.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Dispatches by view id. The marquee case can fall through into the live case, and the live
     * icon and the dismiss button both hide the marquee.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opening the message center hides the header badge at once, before any recount
            // arrives.
            case R.id.home_new_xiaoxi_linear:
                setMessageDotVisible(false);
                TrackingUtils.trackClick(getActivity(), "910.000.02.01.00.000.01",
                        "top.newscenter", "", "top_menu", "page.main", "mainpage");
                ConfigPrefs.putValue(getActivity(), "", "");
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.home_new_saoyisao_linear:
                TrackingUtils.trackClick(getActivity(), "910.000.02.01.00.000.30",
                        "top.quickmark", "com.ralbetra.longyan+CaptureActivity", "top_menu", "page.main", "mainpage");
                ConfigPrefs.putValue(getActivity(), "", "com.ralbetra.longyan+CaptureActivity");
                try {
                    // The scanner is started through MainActivity with request code 7, so its
                    // result goes to the activity's onActivityResult, not to this fragment.
                    mainActivity.startActivityForResult(new Intent(getActivity(), ScanLifeActivity.class), 7);
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
                break;
            case R.id.home_new_pamadeng_tv:
                // In message mode, a tap copies the shown messages into the cached list and saves
                // it, which makes onResult skip the same list next time. Exactly one message
                // opens its detail page directly: its redirect URL if it starts with "http",
                // otherwise the detail endpoint with its id. More than one opens the message list.
                if (messageMode == MODE_SINGLE) {
                    homeMsgList.clear();
                    homeMsgList.addAll(messageList);
                    homePresenter.saveMessages();
                    TrackingUtils.trackClick(getActivity(), "910.000.02.01.00.000.01",
                            "top.newscenter", "", "top_menu", "page.main", "mainpage");
                    ConfigPrefs.putValue(getActivity(), "", "");
                    marqueeLayout.setVisibility(View.GONE);
                    if (messageList == null || messageList.size() <= 1) {
                        MsgAppListBean.MsgBean item = messageList.get(0);
                        Bundle bundle = new Bundle();
                        String redirectUrl = item.redirectURL;
                        if (redirectUrl != null && redirectUrl.startsWith("http")) {
                            bundle.putString("url", redirectUrl);
                        } else {
                            bundle.putString("url", ApiConstants.MSG_DETAIL + "?id=" + item.id);
                        }
                        bundle.putBoolean("isAdWebView", true);
                        bundle.putString("detailtitle", "消息详情");
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    }
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                    return;
                }
                // 跑马灯显示的是直播时，按直播入口处理
            case R.id.home_new_head_zhibo:
                // Reached from the live icon, or from a marquee tap when messageMode is not
                // MODE_SINGLE. checkNodeResource runs first, then the marquee is hidden and the
                // meeting id is stored so requestLiveInfo does not announce it again.
                ListForMeetingHelper.getInstance().checkNodeResource(getActivity());
                marqueeLayout.setVisibility(View.GONE);
                if (liveActivityId != null && liveActivityId.length() > 0) {
                    PreferenceHelper.getInstance().setString("activityId", liveActivityId);
                }
                break;
            case R.id.home_new_paomad_delete:
                marqueeLayout.setVisibility(View.GONE);
                // Dismissing messages marks them as seen, the same way tapping them does;
                // dismissing a live announcement stores its id instead. Either way the marquee is
                // hidden first.
                if (messageMode == MODE_SINGLE) {
                    homeMsgList.clear();
                    homeMsgList.addAll(messageList);
                    homePresenter.saveMessages();
                    return;
                } else if (liveActivityId != null && liveActivityId.length() > 0) {
                    PreferenceHelper.getInstance().setString("activityId", liveActivityId);
                }
                break;
            // The header's touch area opens the user info page.
            case R.id.home_new_linear_touch:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                return;
            default:
                return;
        }
    }

    /**
     * Code 1 carries the message list from loadMessages and code 2 an invitation from
     * loadInvitations. For code 1, a null or empty list hides the marquee. A list equal to
     * homeMsgList counts as already seen: it is emptied and marked MODE_EMPTY without hiding the
     * marquee. Any other list is shown and marked MODE_SINGLE.
     */
    @Override
    public void onResult(int code, Object object) {
        switch (code) {
            case 1:
                messageList = (List<MsgAppListBean.MsgBean>) object;
                if (object == null || messageList == null || messageList.size() <= 0) {
                    marqueeLayout.setVisibility(View.GONE);
                } else if (homeMsgList.equals(messageList)) {
                    messageList.clear();
                    messageMode = MODE_EMPTY;
                    return;
                } else {
                    // Several titles are numbered, as in 1、first  2、second, while a single title
                    // is shown unnumbered. Text and visibility are set on each pass, so after the
                    // last item the marquee holds the full string; alpha 204 is 255 times 0.8.
                    StringBuilder builder = new StringBuilder();
                    messageMode = MODE_SINGLE;
                    for (int i = 0; i < messageList.size(); i++) {
                        MsgAppListBean.MsgBean scrollItem = messageList.get(i);
                        if (messageList.size() > 1) {
                            builder.append(i + 1).append("、").append(scrollItem.messageTitle).append("  ");
                        } else {
                            builder.append(scrollItem.messageTitle);
                        }
                        marqueeText.setText(builder.toString());
                        marqueeLayout.setVisibility(View.VISIBLE);
                        marqueeLayout.getBackground().setAlpha((int) (255 * 0.8));
                    }
                    return;
                }
                break;
            // A non-null invitation opens InvitationDialog; null does nothing.
            case 2:
                if (object != null) {
                    InvitationBean.InviteInfoBean invitation = (InvitationBean.InviteInfoBean) object;
                    new InvitationDialog().showInvitation(getActivity(), invitation);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * No loading indicator is shown for presenter requests.
     */
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Presenter errors and exceptions are both shown as their message text through
     * ToastHelper.showProgress.
     */
    @Override
    public void showError(int code, String errorMsg) {
        ToastHelper.getInstance().showProgress(errorMsg);
    }

    @Override
    public void showException(int code, String errorMsg) {
        ToastHelper.getInstance().showProgress(errorMsg);
    }

    /**
     * Network errors give no feedback on this page.
     */
    @Override
    public void showNetError() {

    }
}
