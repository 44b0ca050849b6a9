/*
 * ViewPager whose paging can be switched off. While the flag set through setNoFocus is true,
 * onInterceptTouchEvent and onTouchEvent return false without reaching ViewPager, so touches are
 * neither taken from child views nor turned into page swipes. The flag starts false, which gives
 * normal paging.
 */
package com.calvonor.middlelib.frame.base.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带有可滑动开关的view的viewpager
 *
 */
public class APSTSViewPager extends ViewPager {

    private boolean noFocus = false; // 是否禁止滑动

    public APSTSViewPager(Context context) {
        this(context, null);
    }

    public APSTSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 如果禁止滑动，则去除滑动操作，相当于销毁滑动事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return noFocus ? false : super.onInterceptTouchEvent(ev);
    }

    /**
     * 禁止滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return noFocus ? false : super.onTouchEvent(ev);
    }

    /**
     * 当前的view是否禁止滑动
     */
    public void setNoFocus(boolean noFocus) {
        this.noFocus = noFocus;
    }
}
