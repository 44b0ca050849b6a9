/*
 * ScrollView that passes the new vertical offset of each scroll change to one optional listener.
 */
package com.ralbetra.publictools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position to a listener.
 */
public class ObservableScrollView extends ScrollView {
    /**
     * Holds one listener at a time; setting another replaces it, and null stops the reports.
     */
    private ScrollYViewListener scrollYViewListener;

    public interface ScrollYViewListener {
        void onScrollYChanged(int scrollY);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollYViewListener(ScrollYViewListener listener) {
        this.scrollYViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first; the listener then gets t, the new scrollY in pixels.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollYViewListener != null) {
            scrollYViewListener.onScrollYChanged(t);
        }
    }
}
