/*
 * Makes a LinearLayout draw its first HandyGridView child last, on top of the others. When the
 * layout is attached, only a grid in touch or long-press mode turns on custom drawing order.
 * getChildDrawingOrder then swaps the grid's drawing slot with the last one.
 */
package com.ralbetra.longyan.view2;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huxq17.handygridview.HandyGridView;

public class AppCustomLinearLayout extends LinearLayout {

    /**
     * Index of the grid to draw last; -1 keeps the normal order.
     */
    private int handyGridIndex = -1;

    public AppCustomLinearLayout(Context context) {
        super(context);
    }

    public AppCustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0, l = getChildCount(); i < l; i++) {
            View view = getChildAt(i);
            if (view instanceof HandyGridView) {
                HandyGridView gridView = (HandyGridView) view;
                if (gridView.isTouchMode() || gridView.isLongPressMode()) {
                    ////没有调这个方法时就用的是系统原来的顺序，其实就是和list添加的顺序一样。
                    setChildrenDrawingOrderEnabled(true);
                    handyGridIndex = i;
                }
                // Only the first HandyGridView child is checked, whatever its mode.
                break;
            }
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // 把HandyGridView与最后一个子View交换绘制顺序，使HandyGridView最后绘制
        int index = i;
        if (handyGridIndex != -1) {
            // With four children and the grid at index 1, slots 0 to 3 draw children 0, 3, 2, 1.
            if (i == handyGridIndex) {
                index = childCount - 1;
            } else if (i == childCount - 1) {
                index = handyGridIndex;
            }
        }
        return index;
    }
}
