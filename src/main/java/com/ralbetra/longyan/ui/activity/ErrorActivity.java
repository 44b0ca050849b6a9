/*
 * Error page shown when the server is down. It inflates the shared network-error layout, hides its
 * refresh row and shows only a server-down message with a back arrow. BaseActivity takes the
 * layout id from getContentViewLayoutID and then calls initViewsAndEvents, which binds the views
 * before setupContent uses them. Finishing this page also finishes the static
 * LoadingActivity.instance.
 */
package com.ralbetra.longyan.ui.activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.ui.LoadingActivity;
import com.ralbetra.longyan.view.SlidingLayout;
import com.ralbetra.publictools.utils.ImageUtils;

/**
 * 服务异常提示页
 **/
public class ErrorActivity extends BaseActivity {

    private ImageView backIcon;
    private TextView titleText;
    private TextView titleNullView;
    private TextView errorText;
    private LinearLayout freshLayout;
    private TextView freshButton;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.publictools_layout_error_network;
    }

    @Override
    protected void initViewsAndEvents() {
        new SlidingLayout(this).bindActivity(this);
        bindViews();
        loadData();
        setupContent();
    }

    @Override
    public void finish() {
        super.finish();
        // Any exception is caught and ignored, including a NullPointerException when
        // LoadingActivity.instance is null, so this page still closes.
        try {
            LoadingActivity.instance.finish();
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    protected void bindViews() {
        backIcon = (ImageView) findViewById(R.id.title_bar_back);
        titleText = (TextView) findViewById(R.id.title_bar_title_text);
        titleNullView = (TextView) findViewById(R.id.title_null);
        errorText = (TextView) findViewById(R.id.error_network_text);
        freshButton = (TextView) findViewById(R.id.error_network_fresh_rigth);
        freshLayout = (LinearLayout) findViewById(R.id.error_network_fresh_linear);
    }

    protected void loadData() {

    }

    protected void setupContent() {
        // On KitKat and later the placeholder view is made visible and its height is set to the
        // value ImageUtils reports for the status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            titleNullView.setVisibility(View.VISIBLE);
            int statusBarHeight = ImageUtils.getStatusBarHeight(ErrorActivity.this);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)titleNullView.getLayoutParams(); //取控件当前的布局参数
            linearParams.height = statusBarHeight;// 控件的高设为状态栏高度
            titleNullView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        }
        // INVISIBLE keeps the refresh row's space in the layout but hides it, so this page offers
        // no retry.
        freshLayout.setVisibility(View.INVISIBLE);
        errorText.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);
        titleText.setText(R.string.errorPage);
        errorText.setText(R.string.error_sever_down);
        backIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ErrorActivity.this.finish();
            }
        });

    }
}
