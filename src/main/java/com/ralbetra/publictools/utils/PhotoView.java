package com.ralbetra.publictools.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Zoomable image view (pinch and double-tap zoom come from the PhotoView library).
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开启缩放
     */
    public void enable() {
        setZoomable(true);
    }

    /**
     * 关闭缩放; taps then reach the view's own OnClickListener.
     */
    public void disable() {
        setZoomable(false);
    }
}
