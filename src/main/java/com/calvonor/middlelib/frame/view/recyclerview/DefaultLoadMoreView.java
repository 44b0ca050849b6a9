/*
 * A footer view that shows one of four load-more states by toggling a progress bar and swapping a
 * single text message. Every constructor inflates the same layout into this view and looks up the
 * two child views, so the show methods rely on construction having finished. getFooterView returns
 * the view itself, ready to be attached as a list footer.
 */
package com.calvonor.middlelib.frame.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.middlelib.frame.R;

/**
 * 默认的loading视图
 */

public class DefaultLoadMoreView extends RelativeLayout implements LoadMoreView {

    private ProgressBar progressBar;

    private TextView loadingMsg;

    public DefaultLoadMoreView(Context context) {
        super(context);

        initView(context);
    }

    public DefaultLoadMoreView(Context context, AttributeSet set) {
        super(context, set);

        initView(context);
    }

    public DefaultLoadMoreView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);

        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this view, which is
     * why findViewById on this finds them; a missing id leaves the matching field null.
     */
    private void initView(Context context) {
        inflate(context, R.layout.loadmore_view_default, this);

        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        loadingMsg = (TextView) findViewById(R.id.tv_loading_msg);
    }

    @Override
    public void showNormal() {
        progressBar.setVisibility(GONE);
        loadingMsg.setText(R.string.loading_view_load_normal);
    }

    @Override
    public void showNoMore() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
            loadingMsg.setText(R.string.loading_view_no_more);
        }
    }

    @Override
    public void showLoading() {
        // Only the loading state shows the progress bar; the other three hide it with GONE so it
        // takes no space in the layout.
        progressBar.setVisibility(VISIBLE);
        loadingMsg.setText(R.string.loading_view_loading);
    }

    @Override
    public void showNetError() {
        progressBar.setVisibility(GONE);
        loadingMsg.setText(R.string.loading_view_net_error);
    }

    @Override
    public View getFooterView() {
        return this;
    }
}
