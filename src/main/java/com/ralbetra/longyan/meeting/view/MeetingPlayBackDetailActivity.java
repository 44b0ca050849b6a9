/*
 * Plays a meeting recording and shows its introduction in a one-tab pager. initViewsAndEvents
 * reads meetingId, playbackUrl and activityName from the intent, then setupPlayer attaches an
 * XYStandardVideoController to the VideoView and starts playing playbackUrl. The controller is
 * built from complete, error, prepare, optional watermark, title, VOD-control and gesture
 * components. A single LiveDetailFragment, flagged as a playback and keyed by meetingId, feeds the
 * pager through FragmentTabAdapter. Lifecycle callbacks resume, pause and release the player, and
 * back leaves full screen before closing the activity.
 */
package com.ralbetra.longyan.meeting.view;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.meeting.live.LiveDetailFragment;
import com.calvonor.middlelib.frame.base.adapter.APSTSViewPager;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.Logger;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class MeetingPlayBackDetailActivity extends BaseActivity {

    private String activityName;
    private AdvancedPagerSlidingTabStrip tabStrip;
    private APSTSViewPager viewPager;
    private LiveDetailFragment liveFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private ImageView backButton;
    private TextView titleText;
    private VideoView player;
    private String playbackUrl;
    private XYVideoTitleView titleView;
    private XYStandardVideoController controller;
    private String meetingId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.meeting_activity_play_back;
    }

    @Override
    protected void initViewsAndEvents() {
        tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (APSTSViewPager) findViewById(R.id.vp_live);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        // All three extras are read before setupPlayer, because setupPlayer uses playbackUrl for
        // the stream and activityName for the title view.
        meetingId = getIntent().getStringExtra("meetingId");

        playbackUrl = getIntent().getStringExtra("playbackUrl");
        activityName = getIntent().getStringExtra("activityName");

        setupPlayer();
        titleText.setText(activityName);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingPlayBackDetailActivity.this.finish();
            }
        });
        //创建ViewPager管理的Fragment和Title
        tabTitles.add("直播介绍");
        // If building the fragment throws, fragments stays empty while tabTitles still holds one
        // entry.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("activityId", meetingId);
            // Marks the detail fragment as showing a playback rather than a live session, and
            // passes meetingId as its activityId.
            bundle.putBoolean("isLivePlayBack", true);
            liveFragment = new LiveDetailFragment();
            liveFragment.setTopOffset(0);
            liveFragment.setBottomOffset(0);
            liveFragment.setArguments(bundle);
            fragments.add(liveFragment);
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }

        // Keeps up to three pages on each side of the current one alive; with a single tab,
        // nothing is ever recreated on swipe.
        viewPager.setOffscreenPageLimit(3);
        com.ralbetra.longyan.meeting.live.adapter.FragmentTabAdapter adapter = new com.ralbetra.longyan.meeting.live.adapter.FragmentTabAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void setupPlayer() {
        //1、创建VideoView
        player = (VideoView) findViewById(R.id.player);
        // The cutout mode is applied to the window before the controller and its components are
        // built.
        adjustDisplayCutout();
        //2.创建StandardVideoController
        controller = new XYStandardVideoController(this);
        //3.准备播放界面控制器配置组件
        XYVideoCompleteView completeView = new XYVideoCompleteView(this);
        // Hides the replay button on the completion screen, so a finished recording offers no
        // replay there.
        completeView.findViewById(R.id.ll_replay).setVisibility(View.GONE);
        controller.addControlComponent(completeView);
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        String emplid = BaseMgr.getInstance().getEmplid();
        // The watermark is added only when emplid has more than two characters, and it shows the
        // text after the first two, so "AB12345" shows "12345".
        if (emplid != null && emplid.length() > 2) {
            controller.addControlComponent(new EmployeeWatermarkView(this, emplid.substring(2)));
        }
        titleView = new XYVideoTitleView(this);
        titleView.setTitle(activityName);
        // Hides the battery icon and the system time in the title bar, leaving only the title.
        titleView.findViewById(R.id.iv_battery).setVisibility(View.GONE);
        titleView.setSysTimeVisible(View.GONE);
        controller.addControlComponent(titleView);

        XYVodControlView controlView = new XYVodControlView(this);
        View totalTimeView = controlView.findViewById(R.id.total_time);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) totalTimeView.getLayoutParams();
        // Changes the existing layout params of the total-time view in place, giving it a 16 dp
        // right margin converted to pixels.
        layoutParams.rightMargin = PlayerUtils.dp2px(this, 16);
        controller.addControlComponent(controlView);

        controller.addControlComponent(new GestureView(this));
        //4.设置控制器
        player.setVideoController(controller);
        //5.设置视频地址，开始播放
        player.release();

        player.setUrl(playbackUrl);
        player.start();
        // Makes the controls visible as soon as playback starts instead of waiting for a touch.
        controller.show();
    }

    /**
     * 适配刘海屏
     */
    private void adjustDisplayCutout() {
        // Cutout handling exists only from Android P, so older versions keep their default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is guarded against a player that was never found.
        if (player != null) {
            player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing after super.onDestroy frees the player's resources once the activity is gone.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // In full screen, back only leaves full screen and is consumed; otherwise the activity
            // closes normally.
            if (player.isFullScreen()) {
                titleView.exitFullScreen();
                return;
            }
        }
        super.onBackPressed();
    }
}
