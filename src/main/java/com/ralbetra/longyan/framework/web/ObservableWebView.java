/*
 * Extends CommonWebView so that each scroll is reported as a delta pair to an optional
 * OnScrollListener.
 */
package com.ralbetra.longyan.framework.web;

import android.content.Context;
import android.util.AttributeSet;

public class ObservableWebView extends CommonWebView {

    private OnScrollListener scrollListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Deltas are new offsets minus old ones: moving from t=100 to t=120 reports
            // distanceY=20, which is positive toward the bottom of the page.
            scrollListener.onScrolled(l - oldl, t - oldt);
        }
    }

    public interface OnScrollListener {

        void onScrolled(int distanceX, int distanceY);
    }
}
