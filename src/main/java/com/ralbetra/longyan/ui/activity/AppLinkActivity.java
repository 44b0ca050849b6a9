/*
 * Entry screen for app links. It reads the URI from the launching intent and sends it either to a
 * notice detail screen or back to the startup screen. onCreate first sets up a portrait title bar
 * with a translucent status bar that shows "Loading...". It then handles the link and finally
 * wires the back button, which relies on the backButton field that the title bar setup fills in. A
 * link opens the notice screen only when a token is stored and the path has exactly two segments.
 */
package com.ralbetra.longyan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.information.view.activity.NoticeDetailsActivity;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;

/**
 * 作用: app链接入口页
 * 主要功能: 接收app传递过来的intent,分发到具体页面
 */
public class AppLinkActivity extends Activity {
    /**
     * TAG
     **/
    private static final String logTag = "AppLinkActivity";
    /**
     * 标题栏返回按钮
     **/
    private ImageView backButton;


    /**
     * ******************************************************************************************************************
     * LifeCircle methods
     **/

    /**
     * 作用: 安卓生命周期:onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // 初始化标题栏
        initTitleBar();

        // 处理Intent
        handleIntentData();

        // 绑定返回按钮
        bindBackClick();
    }


    /**
     * ******************************************************************************************************************
     * Data methods
     **/

    /**
     * pathSegment
     **/
    public static final String bulletinBoardDetailSegment = "bulletin_board_detail";

    /**
     * 作用: 处理不同的link并跳转到相应的activity
     */
    private void handleLink(Uri data) {
        String path = data.getPath();
        Logger.getInstance().info(logTag, path);
        // A leading slash yields an empty first element, so "/bulletin_board_detail/42" splits
        // into "", "bulletin_board_detail" and "42", length 3; split also drops trailing empty
        // strings, so "/bulletin_board_detail/42/" gives the same three elements.
        String[] result = path.split("/");

        // 检查token是否存在
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        boolean hasToken = true;
        // Any other segment count, such as "/a/b/c" with length 4, or an empty stored token sends
        // the user to LogoActivity, just as an unknown first segment does.
        if (result.length != 3 || TextUtils.isEmpty(token)) {
            hasToken = false;
        }

        if (hasToken) {
            if (TextUtils.equals(bulletinBoardDetailSegment, result[1]) && !TextUtils.isEmpty(result[2])) {
                // 跳转到公告详情
                Bundle params = new Bundle();
                int id;
                try {
                    // A non-numeric id such as "abc" throws here and falls back to the startup
                    // screen, while "42" is passed on as the int extra "id".
                    id = Integer.valueOf(result[2]);
                } catch (NumberFormatException e) {
                    // 跳转启动页
                    startActivity(new Intent(this, LogoActivity.class));
                    finish();
                    return;
                }
                params.putInt("id", id);
                Intent intent = new Intent(this, NoticeDetailsActivity.class);
                intent.putExtras(params);
                startActivity(intent);
            } else {
                // 跳转启动页
                startActivity(new Intent(this, LogoActivity.class));
                finish();
            }
        } else {
            // 跳转启动页
            startActivity(new Intent(this, LogoActivity.class));
            finish();
        }
    }

    /**
     * ******************************************************************************************************************
     * UI methods
     **/

    /**
     * 作用: 初始化标题栏
     */
    public void initTitleBar() {
        // 仅允许竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 4.4沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        TextView titleTextView = (TextView) findViewById(R.id.title_bar_title_text);
        TextView titleNullView = (TextView) findViewById(R.id.title_null);
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        ImageUtils.adjustViewForStatusBar(titleNullView, this);

        titleTextView.setText("Loading...");
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * 作用: 处理Intent中的数据
     */
    public void handleIntentData() {
        // Without URI data nothing is routed, and the activity stays on the loading layout until
        // the back button finishes it.
        Uri data = getIntent().getData();
        if (data != null) {
            handleLink(data);
        }
    }

    /**
     * 作用: 绑定返回键
     */
    public void bindBackClick() {
        // backButton must already be set by initTitleBar, which onCreate calls first; otherwise
        // this call would throw a NullPointerException.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
