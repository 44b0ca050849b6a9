/*
 * A load-more RecyclerView subclass meant to sit inside an enclosing scroll container that scrolls
 * the other way. It ignores requests to stop intercepting. In onInterceptTouchEvent it records the
 * active pointer's rounded position on each down. On a move it hands the event to the parent
 * class's interception only when a drag is already under way, or when the finger has passed
 * touchSlop along an axis the layout manager can scroll. touchSlop is read in the constructor and
 * kept in step with setScrollingTouchSlop.
 */
package com.calvonor.middlelib.frame.view.recyclerview;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Caution!!!！ 当scroll方向为vertical的时候，所有scroll为horizontal的view应该继承自这个类。
 * <p>
 * 正常情况下，scroll方向为vertical的view的子View，内部scroll view的滑动会被外部scroll view猜的，因为外部scroll view会拦截TouchEvent，
 * 导致内部scroll view不能上下滑动。
 * <p>
 * 虽然内部scroll view可以调用 {@link RecyclerView#requestDisallowInterceptTouchEvent
 * (boolean)}告诉外部scroll view不要拦截它的事件。但是对于ACTION_DOWN事件，依旧会被外部的scroll view拦截。 所以这个类的作用就是告诉外部的scroll
 * view对于ACTION_DOWN事件不拦截。
 */
public class LoadMoreWithHorRecycleView extends LoadMoreRecyclerView {
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Id of the pointer whose position lastTouchX and lastTouchY hold; -1 until the first down
     * event.
     */
    private int activePointerId = INVALID_POINTER_ID;
    private int lastTouchX;
    private int lastTouchY;
    private int touchSlop;

    public LoadMoreWithHorRecycleView(Context context) {
        this(context, null);
    }

    public LoadMoreWithHorRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreWithHorRecycleView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Empty, so no caller can switch off this view's interception; the rules in
     * onInterceptTouchEvent below always decide.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // intentional empty
        // 内部的RecycleView需要将这个方法设置为空
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean result = false;

        final int action = MotionEventCompat.getActionMasked(e);
        final int pointerIndex = MotionEventCompat.getActionIndex(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, e.g. 12.6 becomes 13.
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);
                result = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, pointerIndex);
                lastTouchX = (int) (MotionEventCompat.getX(e, pointerIndex) + 0.5f);
                lastTouchY = (int) (MotionEventCompat.getY(e, pointerIndex) + 0.5f);
                result = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // A negative index means the tracked pointer is absent from this event, so the
                // move is not intercepted.
                if (index < 0) {
                    break;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once dragging, the parent class decides with no slop test here.
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    result = super.onInterceptTouchEvent(e);
                } else {
                    final int dx = x - lastTouchX;
                    final int dy = y - lastTouchY;
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    boolean startScroll = false;
                    // A horizontal start needs |dx| above the slop and either |dx| >= |dy| or a
                    // layout that also scrolls vertically; e.g. with slop 8, dx 10 and dy 20 on a
                    // horizontal-only layout, no scroll starts.
                    if (canScrollHorizontally
                            && Math.abs(dx) > touchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically
                            && Math.abs(dy) > touchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Below the slop on every scrollable axis, the method returns false and the
                    // move is not intercepted.
                    if (!startScroll) {
                        break;
                    }
                    result = super.onInterceptTouchEvent(e);
                    break;
                }
            }
            break;
            default:
                result = super.onInterceptTouchEvent(e);
                break;
        }

        return result;
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // The parent class applies the constant first, and this copy mirrors it so the move checks
        // above use the same threshold; an unknown constant leaves touchSlop unchanged.
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

            default:
                break;
        }
    }

}
