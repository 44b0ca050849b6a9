/*
 * A PtrFrameLayout that applies fixed pull settings and installs a DotAnimationView as its header
 * and UI handler.
 */
package com.calvonor.middlelib.frame.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PullToRefreshFrameLayout extends PtrFrameLayout {

    private DotAnimationView dotHeader;

    public PullToRefreshFrameLayout(Context context) {
        super(context);
        init();
    }

    public PullToRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Refreshes on release rather than mid-pull, keeps the header open while loading and shows
        // loading for at least 1500 ms; the close durations are 200 and 500 ms.
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(200);
        setDurationToCloseHeader(500);
        setPullToRefresh(false);
        setKeepHeaderWhenRefresh(true);
        setLoadingMinTime(1500);

        dotHeader = new DotAnimationView(getContext());
        dotHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT,
                PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // setUp installs the indicator; addPtrUIHandler makes the header receive the position and
        // refresh callbacks.
        dotHeader.setUp(this);
        setHeaderView(dotHeader);
        addPtrUIHandler(dotHeader);
    }
}
