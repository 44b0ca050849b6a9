/*
 * bindActivity moves the activity's content under this layout, and the touch methods then track a
 * drag. onInterceptTouchEvent takes a gesture from the children once it becomes a rightward drag
 * from the edge. onTouchEvent then moves the content with the finger and decides what happens on
 * release.
 */
package com.ralbetra.longyan.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe back: bound to an activity, it takes the window's content, which then follows a finger
 * dragged right from the left edge; let go past a third of the width, the activity finishes.
 */
public class SlidingLayout extends FrameLayout {
    private final int touchSlop;
    private Activity activity;
    private View content;
    private float downX;

    public SlidingLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Call this once, after the activity has its content. The decor's first child moves into this
     * layout, and this layout takes its place in the decor.
     */
    public void bindActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture is taken only if it began in the left tenth of the width and has moved
                // right past the touch slop. On a 1080-pixel width, the start must be under 108.
                return downX < getWidth() / 10f && ev.getX() - downX > touchSlop;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Touches that start outside the edge zone are not consumed here.
                return downX < getWidth() / 10f;
            case MotionEvent.ACTION_MOVE:
                // The offset is clamped at 0, so the content never moves left of its place.
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On a 1080-pixel width, the content must be past 360 on release or cancel to
                // finish the activity. Otherwise it jumps back to 0 without animation.
                if (content.getTranslationX() > getWidth() / 3f) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
