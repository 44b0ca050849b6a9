/*
 * Shows the home screen of one meeting passed in the intent: a banner image and a RecyclerView of
 * items loaded through MainMeetingPresenter. initViewsAndEvents reads the meeting, starts the
 * first load with REQUEST_INIT, sets up the list, and fills menuTexts. A pull-down refresh reloads
 * with REQUEST_REFRESH. The ResultView methods onResult and showError end the refresh, and
 * onResult builds the adapter or replaces its items.
 */
package com.ralbetra.longyan.meeting.view;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.base.ResultView;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.meeting.data.bean.ListForMeetingBean;
import com.ralbetra.longyan.meeting.presenter.MainMeetingPresenter;
import com.ralbetra.longyan.meeting.view.adapter.MainMeetingAdapter;
import com.ralbetra.publictools.utils.ErrorViewHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.InsetDividerDecoration;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;

import java.util.HashMap;
import java.util.List;

public class MainMeetingActivity extends BaseActivity implements View.OnClickListener, ResultView, PullToRefreshLayout.OnRefreshListener {

    //刷新与初始化状态
    public static final int REQUEST_REFRESH = 2;
    /**
     * Request codes passed to the presenter: REQUEST_INIT for the first load and REQUEST_REFRESH
     * for a pull-down.
     */
    public static final int REQUEST_INIT = 1;
    //菜单项文案
    private HashMap<String, String> menuTexts = new HashMap<>();
    /**
     * Created on the first result, then reused with its item list replaced in place.
     */
    MainMeetingAdapter adapter;
    /**
     * Read from the meetingMessage extra. Its activity id is used for every load and for the
     * adapter setup, and its name is put into the living entry of menuTexts.
     */
    private ListForMeetingBean.MeetingListBean meeting;
    private MainMeetingPresenter presenter;
    //页面显示错误监听
    private ErrorViewHelper stateHelper;
    private String imageUrl;
    private boolean firstLoad = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mainmeeting;
    }

    @Override
    protected void initViewsAndEvents() {
        presenter = new MainMeetingPresenter(this, this);
        //加载传递过来的数值
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // getSerializable returns null when the extra is missing, which leaves meeting and
                // imageUrl null.
                meeting = (ListForMeetingBean.MeetingListBean) bundle.getSerializable("meetingMessage");
            }
            if (meeting != null) {
                imageUrl = meeting.getImageUrl();

            }
        }
        // An empty URL leaves the banner as laid out. Otherwise the URL always ends in "!":
        // "a.jpg" is loaded as "a.jpg!", while "a.jpg!" is used as is.
        if(!TextUtils.isEmpty(imageUrl)){
            if(!imageUrl.endsWith("!")){
                new GlideImageLoader().displayImage(this, imageUrl+"!", mIv_banner_mainmeeting, R.mipmap.publictools_default_loading, R.mipmap.hy_bg,false);
            }else{
                new GlideImageLoader().displayImage(this, imageUrl, mIv_banner_mainmeeting, R.mipmap.publictools_default_loading, R.mipmap.hy_bg,false);
            }
        }
        // This activity is the refresh listener, so a pull-down calls onRefresh below.
        mPull_view_meetingsignin.setOnRefreshListener(this);
        //发起前端调用
        presenter.loadMeetingInfo(meeting.getActivityId(), REQUEST_INIT);
        //设置适配器相关调用
        mRv_mainmeeting.setLayoutManager(new LinearLayoutManager(this));
        mRv_mainmeeting.setNestedScrollingEnabled(false);
        mRv_mainmeeting.setItemAnimator(new DefaultItemAnimator());
        //添加分割线
        mRv_mainmeeting.addItemDecoration(new InsetDividerDecoration(this));
        //返回键
        mTitle_bar_back.setOnClickListener(this);
        //初始化map中的内容
        fillMenuTexts();
    }

    //赋值关联map
    private void fillMenuTexts() {
        // Each value has three parts separated by colons: two phrases, then a number kept as text.
        // meeting_seat and dinner_seat share the same number.
        menuTexts.put("sign_in", "现场签到:会议签到,点这里:2130903086");
        menuTexts.put("agenda", "会议信息:快速了解,会议议程:2130903088");
        menuTexts.put("meeting_seat", "座位图:快速找到座位:2130903091");
        menuTexts.put("dinner_seat", "晚宴座位图:快速找到座位:2130903091");
        menuTexts.put("living", "会议直播:" + meeting.getActivityName() + "直播:2130903090");
        menuTexts.put("photo_wall", "照片墙:会议现场最美瞬间:2130903089");
        menuTexts.put("interaction", "现场互动:手机提问,现场解答:2130903085");
        menuTexts.put("book_list", "赠书清单:海量书籍,免费领取:2130903087");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    //添加响应事件
    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener.
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);

        // Ends a running pull-down with code 1; onResult uses 0.
        mPull_view_meetingsignin.refreshFinish(1);
        ToastHelper.getInstance().showProgress(msg);
    }

    //更新显示页面样式后加载数据的方法
    @Override
    public void onResult(int code, Object result) {
        firstLoad = false;
        mPull_view_meetingsignin.refreshFinish(0);
        if (stateHelper != null) {
            stateHelper.removeErrorView();
            stateHelper = null;
        }
        // The result is cast to a raw List, so a result of any other type throws
        // ClassCastException here.
        List solution = (List) result;
        // The first result creates the adapter and gives it the activity id and menuTexts. Later
        // results clear and refill the adapter's own item list and notify it, so the adapter and
        // its settings stay the same.
        if (adapter == null) {
            adapter = new MainMeetingAdapter(this, solution);
            adapter.setActivityInfo(meeting.getActivityId(), menuTexts);
            mRv_mainmeeting.setAdapter(adapter);
        } else {
            adapter.getItems().clear();
            adapter.getItems().addAll(solution);
            adapter.notifyDataSetChanged();
        }
    }

    //刷新触发方法
    @Override
    public void onRefresh(PullToRefreshLayout smartLayout) {
        // Reloads the same meeting with REQUEST_REFRESH. onLoadMore below does nothing, so there
        // is no paging.
        presenter.loadMeetingInfo(meeting.getActivityId(), REQUEST_REFRESH);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout smartLayout) {

    }


    /**
     * Filled by MainMeetingActivity_ViewBinding. Field names do not always match their IDs:
     * mPull_view_meetingsignin is bound to pull_view_main_meeting.
     */
    @BindView(R.id.rv_mainmeeting)
    RecyclerView mRv_mainmeeting;
    @BindView(R.id.title_bar_back)
    ImageView mTitle_bar_back;
    @BindView(R.id.iv_banner_mainmeeting)
    ImageView mIv_banner_mainmeeting;
    @BindView(R.id.pull_view_main_meeting)
    PullToRefreshLayout mPull_view_meetingsignin;

}
