/*
 * First-run guide. A ViewPager shows three guide images above a row of dot indicators, and a start
 * button appears only on the last page. initViewsAndEvents binds the views and the page listener,
 * then builds the pages and dots, and then records a launch tracking event. Opening the guide also
 * clears the stored TOKEN and reads the versionNetIsOk extra, which goToLogin forwards unchanged.
 * Both the skip button and the start button mark the guide as shown, open LoginActivity and finish
 * this screen.
 */
package com.ralbetra.longyan.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.ui.adapter.ViewPagerAdapter;
import com.ralbetra.longyan.ui.activity.account.LoginActivity;
import com.ralbetra.longyan.utils.AppUtils2;
import com.ralbetra.longyan.utils.TrackingUtils;
import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.PreferenceHelper;

import java.util.ArrayList;

/**
 * 作用: 应用新手引导页
 */
public class GuideNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * TAG
     **/
    static private final String logTag = "GuideNewActivity";
    /**
     * 引导页图片
     **/
    static final private int[] guideImages = {
            R.mipmap.longyan_yindao_01,
            R.mipmap.longyan_yindao_02,
            R.mipmap.longyan_yindao_03
    };

    private ViewPager guidePager;
    private LinearLayout pointLayout;
    private TextView startButton;

    /**
     * Index of the dot that is currently enabled. It starts at 0 to match initPointIndicators,
     * which leaves only the first dot enabled.
     */
    private int currentPosition = 0;
    /**
     * Guards trackFirstLaunch so that its event is sent at most once per activity instance.
     */
    private boolean firstRun = true;
    private boolean versionNetOk = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide_new;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        initViews();
        initData();
        trackFirstLaunch();
    }

    /**
     * 绑定UI
     **/
    protected void initViews() {
        ConfigPrefs.putValue(GuideNewActivity.this, "", "");
        guidePager = (ViewPager) findViewById(R.id.viewpager);
        pointLayout = (LinearLayout) findViewById(R.id.guide_ponint_linerlayout);
        startButton = (TextView) findViewById(R.id.start_app);
        startButton.setOnClickListener(this);
        guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the left-most visible page here. While swiping from page 1 to
                // the last page, position stays 1, so the start button appears only once page 2
                // has settled on screen.
                if (position == guideImages.length - 1) {
                    //当滚动到最后一页的时候显示
                    startButton.setVisibility(View.VISIBLE);
                    startButton.setClickable(true);
                    pointLayout.setVisibility(View.INVISIBLE);
                } else {
                    //隐藏
                    startButton.setVisibility(View.INVISIBLE);
                    startButton.setClickable(false);
                    pointLayout.setVisibility(View.VISIBLE);
                }
                // The enabled dot moves from currentPosition to position; for example, reaching
                // page 2 from page 1 disables dot 1 and enables dot 2.
                if (guideImages.length != 0) {
                    pointLayout.getChildAt(currentPosition).setEnabled(false);
                    currentPosition = position;
                    if (pointLayout != null) {
                        pointLayout.getChildAt(position).setEnabled(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ((Button) findViewById(R.id.btn_skip)).setOnClickListener(this);
    }

    /**
     * 初始化数据
     **/
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // goToLogin forwards this value, so LoginActivity gets the same flag that LogoActivity
            // passed in.
            versionNetOk = bundle.getBoolean("versionNetIsOk");
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(createGuidePages(guideImages));
        guidePager.setAdapter(adapter);
        initPointIndicators();
        //清除缓存的token
        PreferenceHelper.getInstance().setString("TOKEN", null);
    }

    /**
     * 应用启动时埋点
     **/
    protected void trackFirstLaunch() {
        if (firstRun) {
            firstRun = false;
            // A missing key defaults to "true", so a fresh install takes the first branch and
            // sends the "activate" label. Otherwise the label is the installed versionName, or
            // null when the package info can't be read.
            String firstlogin = PreferenceHelper.getInstance().getString("isfirstlogin", "true");
            if (firstlogin.equals("true")) {
                //第一次启动
                String eventCode = "910.000.00.00.00.000.00";// 埋点唯一标识：应用启动首次打开
                TrackingUtils.trackPvUv(GuideNewActivity.this, eventCode, "page.activity.main",
                        "activate", "com.ralbetra.longyan+guidenewactivity", "androidid");
            } else {
                String eventCode = "910.000.00.00.00.000.00";
                PackageInfo pInfo = null;
                PackageManager manager = getPackageManager();
                try {
                    // 获取软件版本信息。
                    pInfo = manager.getPackageInfo(this.getPackageName(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String version = null;
                if (pInfo != null) {
                    version = pInfo.versionName;
                }
                TrackingUtils.trackPvUv(GuideNewActivity.this, eventCode, "page.activity.main",
                        version, "com.ralbetra.longyan+guidenewactivity",
                        "androidid");
                PreferenceHelper.getInstance().setString("isfirstlogin", "true");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Skip and start both lead to goToLogin; clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.btn_skip:
                goToLogin();
                break;
            case R.id.start_app:
                goToLogin();
                break;
        }
    }

    /**
     * 去登陆
     **/
    private void goToLogin() {
        // Recording the guide as shown lets LogoActivity's goNext route past this page on later
        // launches, unless isfirstlogin reads "false".
        AppUtils2.setImgGuideShown(true);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("versionNetIsOk", versionNetOk);
        intent.putExtras(bundle);
        intent.setClass(GuideNewActivity.this, LoginActivity.class);
        startActivity(intent);
        ConfigPrefs.putValue(GuideNewActivity.this, "", "com.ralbetra.longyan+guidenewactivity");
        finish();
    }

    /**
     * 创建图片
     */
    private ArrayList<View> createGuidePages(int[] imageResIds) {
        // Returns null rather than an empty list when no ids are given, and the ViewPagerAdapter
        // then receives that null.
        ArrayList<View> guidePages = null;
        if (imageResIds == null || imageResIds.length == 0) {
            return guidePages;
        }
        guidePages = new ArrayList<View>();
        for (int index = 0; index < imageResIds.length; index++) {
            // Each page inflates its own copy of the item layout, so three ids give three separate
            // views.
            View guideView = getLayoutInflater().inflate(R.layout
                    .layout_item_guide_new, null);
            ImageView image = (ImageView) guideView.findViewById(R.id.img_guide);
            image.setImageResource(guideImages[index]);
            guidePages.add(guideView);
        }
        return guidePages;
    }

    /**
     * 初始化底部小圆圈
     */
    private void initPointIndicators() {
        ImageView imageDot;
        for (int i = 0; i < guideImages.length; i++) {
            imageDot = new ImageView(this);
            imageDot.setImageResource(R.drawable.selector_point_blu_gra_bg);
            // The LayoutParams constructor takes raw pixels, so each dot is 16x16 px with a 26 px
            // gap. Dot 0 starts enabled and the rest disabled, so the selector marks the first
            // page as current.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(16, 16);
            if (i != 0) {
                layoutParams.leftMargin = 26;
                imageDot.setEnabled(false);
            }
            imageDot.setLayoutParams(layoutParams);
            pointLayout.addView(imageDot);
        }
    }

}
