package com.ralbetra.longyan.view2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @description 禁止左右滑动的ViewPager
 */
public class NonSwipeableViewPager extends ViewPager {
    /**
     * 构造方法
     * @param context 上下文环境
     */
    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never allow swiping to switch between pages
        return false;
    }
    /**
     * Consumes every touch without calling super, so the pager never drags. Children still receive
     * touches because interception is off.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Never allow swiping to switch between pages
        return true;
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps without animation. The two-argument form keeps the
        // caller's choice.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
