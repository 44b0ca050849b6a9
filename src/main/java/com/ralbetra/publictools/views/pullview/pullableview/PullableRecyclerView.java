package com.ralbetra.publictools.views.pullview.pullableview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that tells PullToRefreshLayout when it may be pulled: down at the top of its
 * content, up at the end; either direction can be switched off.
 */
public class PullableRecyclerView extends RecyclerView {
    private boolean canPulldown = true;
    private boolean canPullup = true;

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanPulldown(boolean canPulldown) {
        this.canPulldown = canPulldown;
    }

    public void setCanPullup(boolean canPullup) {
        this.canPullup = canPullup;
    }

    public boolean canPullDown() {
        return canPulldown && !canScrollVertically(-1);
    }

    public boolean canPullUp() {
        return canPullup && !canScrollVertically(1);
    }
}
