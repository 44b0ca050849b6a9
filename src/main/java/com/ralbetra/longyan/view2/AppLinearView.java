/*
 * A LinearLayout that paints a delete or add icon at its top-right corner and reports taps on that
 * icon to a listener. setIconState chooses whether an icon shows and which mode applies, then
 * clears the bounds. The next onDraw rebuilds the icon and touch rectangles through updateBounds.
 * onTouchEvent uses the touch rectangle to claim a down and to fire the listener on the matching
 * up.
 */
package com.ralbetra.longyan.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.utils.AppUtils;

/**
 * @desc 处理图标显示的自定义线性布局,目前实现切换图标， 两种不同的 ic_delete (删除) ic_add (添加)
 */

public class AppLinearView extends LinearLayout {

    public static final int MODE_DELETE = 1;
    public static final int MODE_ADD = 2;

    private OnTagDeleteOrAddListener listener;

    private boolean showIcon = true;//是否显示图标
    private Drawable deleteIcon;//删除按钮图标
    private Drawable addIcon;//添加按钮图标
    private int iconWidth;//图标宽
    private int iconHeight;//图标高

    /**
     * Defaults to 0, which matches neither MODE_DELETE nor MODE_ADD, so no icon is drawn until
     * setIconState passes one of them.
     */
    private int mode;
    private Rect iconBounds;//图标绘制区域
    private Rect touchBounds;//触摸区域

    public AppLinearView(Context context) {
        super(context);
        deleteIcon = context.getResources().getDrawable(R.drawable.ic_delete);
        addIcon = context.getResources().getDrawable(R.drawable.ic_add);
    }

    public AppLinearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        deleteIcon = context.getResources().getDrawable(R.drawable.ic_delete);
        addIcon = context.getResources().getDrawable(R.drawable.ic_add);
    }

    public AppLinearView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
        deleteIcon = context.getResources().getDrawable(R.drawable.ic_delete);
        addIcon = context.getResources().getDrawable(R.drawable.ic_add);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are built lazily on the first draw, once getWidth() is known, and again after a
        // mode change, for the icon of the mode active then; they are not rebuilt on size changes.
        if (touchBounds == null) {
            updateBounds();
        }
        if (showIcon) {
            if (mode == MODE_DELETE) {
                deleteIcon.draw(canvas);
            } else if (mode == MODE_ADD) {
                addIcon.draw(canvas);
            }
        }
    }

    /**
     * 更新图标所在区域
     */
    private void updateBounds() {
        // The size comes from deleteIcon in both modes. For a 200px wide view and a 40x40 icon,
        // iconBounds is (160,0,200,40); if dp2px(15) is 45, touchBounds is (160,0,245,85),
        // reaching 15dp right of and below the icon.
        iconWidth = deleteIcon.getIntrinsicWidth();
        iconHeight = deleteIcon.getIntrinsicHeight();
        int left = getWidth() - iconWidth;
        int top = 0;
        iconBounds = new Rect(left, top, left + iconWidth, top + iconHeight);
        int increase = AppUtils.dp2px(15.0F);
        touchBounds = new Rect(iconBounds.left, iconBounds.top, iconBounds.left + iconWidth + increase, iconBounds.top + iconHeight + increase);
        // Only the icon for the current mode gets new bounds; the other keeps whatever it had.
        if (mode == MODE_DELETE) {
            deleteIcon.setBounds(iconBounds);
        } else if (mode == MODE_ADD) {
            addIcon.setBounds(iconBounds);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Before the first draw after a mode is set there are no bounds, so touches get default handling.
        if (touchBounds == null) {
            return super.onTouchEvent(event);
        }
        boolean contains = touchBounds.contains(x, y);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on the down claims the gesture, so this view receives the
                // matching up.
                if (contains && showIcon) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The up must also land inside touchBounds. A down inside followed by an up
                // outside falls through to default handling without calling the listener.
                if (contains && showIcon) {
                    if (listener != null) {
                        listener.onTagClick(this);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void logError(String msg) {
        Log.e(getClass().getCanonicalName(), msg);
    }

    /**
     * 设置图标显示隐藏，
     */
    public void setIconState(boolean showIcon, int mode) {
        this.showIcon = showIcon;
        this.mode = mode;
        // Clearing touchBounds makes the next draw recompute bounds for the new mode; invalidate
        // schedules that draw.
        touchBounds = null;
        invalidate();

    }

    /**
     * 设置点击监听
     */
    public void setOnTagDeleteOrAddListener(OnTagDeleteOrAddListener listener) {
        this.listener = listener;
    }


    /**
     * Called with this view when an icon tap completes, in either mode; the mode itself is not
     * passed.
     */
    public interface OnTagDeleteOrAddListener {
        void onTagClick(View view);
    }
}
