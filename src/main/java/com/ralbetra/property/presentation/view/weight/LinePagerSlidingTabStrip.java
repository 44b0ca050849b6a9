/*
 * Horizontal strip of TextView tabs built from a ViewPager's adapter, one equally wide tab per
 * page. setViewPager creates the tabs and subscribes to page changes. Every selection, whether by
 * swipe, tab click or setter, goes through setSelectItem, which restyles the tabs and triggers a
 * redraw; onDraw then draws the underline under the child at selectItem. Page events are forwarded
 * to one optional outside listener.
 */
package com.ralbetra.property.presentation.view.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：每页一个标题，选中项字号放大并在下方画一条指定宽度（dp）的线
 */
public class LinePagerSlidingTabStrip extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#0091EA");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_TEXT_SIZE = 14;

    private final Paint linePaint = new Paint();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int selectItem;
    /**
     * Underline width in dp, converted to pixels in onDraw; the default 10 gives 20 px at density
     * 2.
     */
    private int selectLineWidth = 10;
    /**
     * Selected tab text size in sp; other tabs use NORMAL_TEXT_SIZE.
     */
    private int selectTextSize = 18;

    public LinePagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public LinePagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, so without this the underline would never be
        // drawn.
        setWillNotDraw(false);
        linePaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        removeAllViews();
        // The pager must already have an adapter, or getAdapter() returns null and this loop
        // throws; the tabs reflect only the page count at this moment.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip equally: three pages in 300 px give 100 px
            // per tab.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                setSelectItem(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Syncs the highlight to the pager's current page, since onPageSelected fires only on
        // later changes.
        setSelectItem(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setSelectLineWidth(int selectLineWidth) {
        this.selectLineWidth = selectLineWidth;
        invalidate();
    }

    public void setSelectTextSize(int selectTextSize) {
        this.selectTextSize = selectTextSize;
        setSelectItem(selectItem);
    }

    /**
     * An item outside 0..childCount-1 highlights no tab, and onDraw then finds no child and draws
     * no line.
     */
    public void setSelectItem(int item) {
        this.selectItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == item ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == item ? selectTextSize : NORMAL_TEXT_SIZE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(selectItem);
        if (tab != null) {
            float density = getResources().getDisplayMetrics().density;
            // Example: a tab from 100 to 300 px gives center 200; width 10 dp at density 2 gives
            // half 10, so the line spans 190 to 210 px and its top sits 2 dp (4 px) above the
            // bottom.
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            float half = selectLineWidth * density / 2f;
            canvas.drawRect(center - half, getHeight() - 2 * density, center + half, getHeight(), linePaint);
        }
    }
}
