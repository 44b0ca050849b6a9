package com.calvonor.middlelib.frame.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Description:包含横向滑动
 */
public class PullToRefreshWithHorFrameLayout extends PullToRefreshFrameLayout {

    private boolean intercepting;
    private boolean decided;
    private float startX;
    private float startY;
    private int touchSlop;
    private boolean pullEnabled;

    public PullToRefreshWithHorFrameLayout(Context context) {
        super(context);
    }

    public PullToRefreshWithHorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshWithHorFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void disableWhenHorizontalMove(boolean enabled) {
        super.disableWhenHorizontalMove(enabled);
        // pullEnabled mirrors the last value passed to disableWhenHorizontalMove. While it is false, every event
        // goes straight to the superclass.
        pullEnabled = enabled;
        if (pullEnabled) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!pullEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        // Until the direction is known, MOVE events go to dispatchTouchEventSupper(ev). A mostly horizontal move beyond
        // touchSlop keeps this for the rest of the gesture, and a vertical move past touchSlop
        // hands the gesture to super.dispatchTouchEvent. Equal distances leave it undecided.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                intercepting = false;
                decided = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting here sends the UP or CANCEL itself to super.dispatchTouchEvent and
                // lets the next gesture decide afresh.
                intercepting = false;
                decided = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is decided once per gesture
                if (!decided) {
                    intercepting = true;
                    float endY = ev.getY();
                    float distanceX = Math.abs(ev.getX() - startX);
                    float distanceY = Math.abs(endY - startY);
                    if (distanceX != distanceY) {
                        if (distanceX > touchSlop && distanceX > distanceY) {
                            intercepting = true;
                            decided = true;
                        } else if (distanceY > touchSlop) {
                            intercepting = false;
                            decided = true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return intercepting ? dispatchTouchEventSupper(ev) : super.dispatchTouchEvent(ev);
    }

}
