/*
 * Shows a static notice screen built on the network-error layout, with the refresh area hidden,
 * the message and back button shown, and a fixed image set. initViewsAndEvents first binds
 * swipe-to-close through SlidingLayout. It then looks up the views, reads the optional title and
 * marked text from the launching intent's extras, and fills the views. setupViews relies on both
 * earlier steps having run, because it writes to the looked-up views and reads the two strings.
 * When either extra is missing or empty, a default string resource is shown instead.
 */
package com.ralbetra.longyan.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.view.SlidingLayout;
import com.ralbetra.publictools.utils.ImageUtils;

public class UpgradeActivity extends BaseActivity {
    private LinearLayout freshLayout;
    private TextView errorText, titleText,statusBarSpace;
    private ImageView errorImage;
    private ImageView backButton;
    /**
     * Both start empty, so setupViews falls back to the default strings when the intent carries no
     * extras bundle at all.
     */
    private String title = "", markedText = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.publictools_layout_error_network;
    }

    @Override
    protected void initViewsAndEvents() {
        new SlidingLayout(this).bindActivity(this);
        initViews();
        initData();
        setupViews();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        errorImage = (ImageView) findViewById(R.id.error_network_imageView);
        titleText = (TextView) findViewById(R.id.title_bar_title_text);
        statusBarSpace = (TextView) findViewById(R.id.title_null);
        errorText = (TextView) findViewById(R.id.error_network_text);
        freshLayout = (LinearLayout) findViewById(R.id.error_network_fresh_linear);
    }

    protected void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields null here, and TextUtils.isEmpty treats null like an empty
            // string, so the default title still applies.
            title = (String) bundle.get("title");
            markedText = (String) bundle.get("marked");
        }
    }

    protected void setupViews() {
        // On KitKat and later, the placeholder view is made visible and stretched to the status
        // bar height so the title bar sits below the bar. On older versions the placeholder keeps
        // its layout settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params=null;
            statusBarSpace.setVisibility(View.VISIBLE);
            int height = ImageUtils.getStatusBarHeight(this);
            params = (LinearLayout.LayoutParams) statusBarSpace.getLayoutParams();
            params.height=height;
            statusBarSpace.setLayoutParams(params);
        }
        // INVISIBLE rather than GONE, so the refresh area still takes up its space in the layout.
        freshLayout.setVisibility(View.INVISIBLE);
        errorText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            titleText.setText(R.string.Upgrade_title_default);
        } else {
            titleText.setText(title);
        }

        if (TextUtils.isEmpty(markedText)) {
            errorText.setText(R.string.Upgrade_word);
        } else {
            errorText.setText(markedText);
        }

        errorImage.setImageResource(R.mipmap.yic_jianshe);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
