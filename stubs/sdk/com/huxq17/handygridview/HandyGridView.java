// Stand-in for HandyGridView (com.huxq17.handygridview), which no registry serves: a GridView
// whose items can be dragged in TOUCH mode. The dragged item follows the finger; on release it
// goes back to its place and the listener gets the position of the cell under the finger and
// reorders the data itself.
package com.huxq17.handygridview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.huxq17.handygridview.listener.OnItemCapturedListener;

public class HandyGridView extends GridView {

    public enum MODE {
        /** Items are dragged by touch. */
        TOUCH,
        /** A long press is left to the owner, which may switch to TOUCH. */
        LONG_PRESS,
        /** No dragging. */
        NONE
    }

    private MODE mode = MODE.LONG_PRESS;
    private OnItemCapturedListener capturedListener;
    private View draggedView;
    private int draggedPosition = INVALID_POSITION;
    private float downX;
    private float downY;
    private int scrollSpeed;

    public HandyGridView(Context context) {
        super(context);
    }

    public HandyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
        if (mode != MODE.TOUCH) {
            clearDragState();
        }
    }

    public boolean isTouchMode() {
        return mode == MODE.TOUCH;
    }

    public boolean isNoneMode() {
        return mode == MODE.NONE;
    }

    public boolean isLongPressMode() {
        return mode == MODE.LONG_PRESS;
    }

    /**
     * Items are only ever moved by the owner here, so there is nothing to optimise.
     */
    public void setAutoOptimize(boolean autoOptimize) {
    }

    /**
     * Pixels per second the grid scrolls while an item is dragged to its edge.
     */
    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    public void setSelectorEnabled(boolean enabled) {
        if (!enabled) {
            setSelector(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setOnItemCapturedListener(OnItemCapturedListener listener) {
        this.capturedListener = listener;
    }

    /**
     * Drops a drag in progress: the item goes back to its place and no release is reported.
     */
    public void clearDragState() {
        if (draggedView != null) {
            draggedView.setTranslationX(0);
            draggedView.setTranslationY(0);
        }
        draggedView = null;
        draggedPosition = INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode != MODE.TOUCH) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (draggedPosition == INVALID_POSITION) {
                    return super.onTouchEvent(ev);
                }
                draggedView = getChildAt(draggedPosition - getFirstVisiblePosition());
                downX = ev.getX();
                downY = ev.getY();
                if (capturedListener != null) {
                    capturedListener.onItemCaptured(draggedView, draggedPosition);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedView != null) {
                    draggedView.setTranslationX(ev.getX() - downX);
                    draggedView.setTranslationY(ev.getY() - downY);
                    if (scrollSpeed > 0) {
                        int edge = getHeight() / 8;
                        if (ev.getY() < edge) {
                            smoothScrollBy(-scrollSpeed / 10, 0);
                        } else if (ev.getY() > getHeight() - edge) {
                            smoothScrollBy(scrollSpeed / 10, 0);
                        }
                    }
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedView != null) {
                    View view = draggedView;
                    int from = draggedPosition;
                    clearDragState();
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (target == INVALID_POSITION || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        target = from;
                    }
                    if (capturedListener != null) {
                        capturedListener.onItemReleased(view, target);
                    }
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }
}
