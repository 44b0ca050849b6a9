/*
 * Adds equal gaps between RecyclerView items and can paint them with a color or a Drawable.
 * getItemOffsets and onDraw branch on the layout manager in the same way. A plain
 * LinearLayoutManager gets gaps on both sides along its axis, while grid and staggered managers
 * get gaps to the right of and below each item. For grids, drawMode picks the simple path, which
 * skips the right column and the trailing rows, or the full path, which also outlines the first
 * row and first column. The single-argument constructor leaves both paint and drawable null, so it
 * only spaces the items.
 */
package com.ralbetra.publictools.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 描述 RecyclerView Item分隔符<br/>
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap size in pixels, used directly in outRect and in the strip bounds. The grid paths also
     * extend strips by this amount so that crossing strips meet at the corners.
     */
    private int spacing;
    /**
     * Null unless a color constructor ran. Each draw path checks paint and drawable separately,
     * and no constructor sets both.
     */
    private Paint paint;
    /**
     * Only the constructors copy this value into paint. The drawing code reads paint, never this
     * field.
     */
    private int color = Color.WHITE;
    private Drawable drawable;
    /**
     * SAMPLE (zero, the default) selects the simple grid path, and any other value selects the
     * full path. Only the three-argument constructor sets it.
     */
    private int drawMode;
    private static final int SAMPLE = 0;

    /**
     * Spacing only: every draw path still computes bounds, but both null checks fail, so nothing
     * is painted.
     */
    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;

    }

    public SpacingItemDecoration(int spacing, int color) {
        this.spacing = spacing;
        this.color = color;
        // Anti-aliased solid fill. The drawing code calls only drawRect with this paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(spacing * 2);

    }

    public SpacingItemDecoration(int spacing, int color, int mode) {
        this.spacing = spacing;
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(spacing * 2);
        this.drawMode = mode;

    }

    /**
     * Drawable only, so paint stays null. The one Drawable instance is re-bounded and drawn once
     * for every strip in each frame.
     */
    public SpacingItemDecoration(int spacing, Drawable drawable) {
        this.spacing = spacing;
        this.drawable = drawable;
    }

    public int getColor() {
        return color;
    }

    /**
     * Stores the value as given and does not update paint.
     */
    public void setColor(@ColorRes int color) {
        this.color = color;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager, outRect is left unchanged, so items get no extra spacing.
        if (parent.getLayoutManager() != null) {
            // GridLayoutManager extends LinearLayoutManager, so the second test is needed to send
            // grids to the else branch.
            if (parent.getLayoutManager() instanceof LinearLayoutManager
                    && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                // When getOrientation() returns 0, spacing goes left and right of each item; otherwise it goes
                // above and below.
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == 0) {
                    // Neighbours each add spacing on the sides that face each other, so the gap
                    // between two items is 2 × spacing (16 px for spacing 8).
                    // drawHorizontalDivider paints only the first spacing pixels of that gap.
                    outRect.set(spacing, 0, spacing, 0);
                } else {
                    outRect.set(0, spacing, 0, spacing);
                }
            } else {
                // Gaps go only to the right and below. With spacing 8, the outer right and bottom
                // edges of the grid also get 8 px, but the top and left edges get none.
                outRect.set(0, 0, spacing, spacing);
            }
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Same branching as getItemOffsets, so each strip is drawn into space reserved there. With
        // no layout manager nothing is drawn.
        if (parent.getLayoutManager() != null) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager
                    && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == 0) {
                    drawHorizontalDivider(c, parent);
                } else {
                    drawVerticalDivider(c, parent);
                }
            } else {
                if (drawMode == SAMPLE) {

                    drawSimpleGridDividers(c, parent);

                } else {
                    drawFullGridDividers(c, parent);

                }
            }
        }
    }

    /**
     * Draws a vertical strip, spacing wide, just past each child's right margin, spanning the
     * parent's padded height. Only attached children are visited.
     */
    private void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + spacing;
            // When both are set, the drawable is drawn first and the rectangle over it. No
            // constructor sets both, though.
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }

        }
    }

    /**
     * Draws a strip, spacing tall, just below each child's bottom margin, spanning the parent's
     * padded width. The last attached child gets one too.
     */
    private void drawVerticalDivider(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }


        }
    }

    /**
     * 简易Grid分隔符
     */
    private void drawSimpleGridDividers(Canvas c, RecyclerView parent) {
        // Only these two concrete types are handled. Any other non-linear layout manager draws no
        // strips here.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            drawSimpleGridItems(c, parent, gridLayoutManager);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            drawSimpleStaggeredItems(c, parent, staggeredGridLayoutManager);
        }
    }

    /**
     * 绘制每个Item之间的线
     */
    private void drawSimpleGridItems(Canvas c, RecyclerView parent, GridLayoutManager layoutManager) {
        // getSpanCount() (span) must be nonzero, or the division and modulo below throw ArithmeticException.
        final int childCount = parent.getChildCount();

        // Integer division: 10 children with span == 3 give 10/3 - 1 = 2, so lastIndex = 6. Only
        // children 0 to 5 get a bottom strip.
        int lastVisibleIndex = parent.getChildCount() / layoutManager.getSpanCount() - 1;
        // Clamped so lastIndex is at least span. For example, 4 children with span == 3 give 0,
        // clamped to 1, so lastIndex = 3.
        if (lastVisibleIndex < 1) {
            lastVisibleIndex = 1;
        }
        int lastIndex = lastVisibleIndex * layoutManager.getSpanCount();
        int finalIndex = 0;
        // With fewer children than span, every child gets a bottom strip.
        if (parent.getChildCount() < layoutManager.getSpanCount()) {
            finalIndex = parent.getChildCount();
        } else {
            finalIndex = lastIndex;
        }
        // Takes the values span-1, 2*span-1, …, which with span == 3 are 2, 5, 8. The children at
        // those indices get no right strip.
        int lastRowPosition = layoutManager.getSpanCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (i < finalIndex) {

                //bottom
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + spacing;
                // The strip spans the child's width and margins plus the gap to its right.
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin + spacing;
                if (drawable != null) {
                    drawable.setBounds(left, top, right, bottom);
                    drawable.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);

                }
            }

            // The skip indices assume that each row holds exactly span children, in child order. A
            // child covering several spans shifts which child loses its right strip.
            if (i != lastRowPosition) {

                //right
                int top = child.getTop() - params.topMargin;
                // The right strip extends spacing below the child so that it meets the bottom
                // strip at the corner.
                int bottom = child.getBottom() + params.bottomMargin + spacing;
                int left = child.getRight() + params.rightMargin;
                int right = left + spacing;
                if (drawable != null) {
                    drawable.setBounds(left, top, right, bottom);
                    drawable.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);

                }

            } else {
                // Moves the target to the next row's last index. Because i grows by one each time,
                // a single pending target is enough.
                lastRowPosition += layoutManager.getSpanCount();
            }

        }
    }

    private void drawSimpleStaggeredItems(Canvas c, RecyclerView parent, StaggeredGridLayoutManager layoutManager) {
        // Same steps as drawSimpleGridItems, with the staggered span count; it must be nonzero.
        final int childCount = parent.getChildCount();

        int lastVisibleIndex = parent.getChildCount() / layoutManager.getSpanCount() - 1;
        if (lastVisibleIndex < 1) {
            lastVisibleIndex = 1;
        }
        int lastIndex = lastVisibleIndex * layoutManager.getSpanCount();
        int finalIndex = 0;
        if (parent.getChildCount() < layoutManager.getSpanCount()) {
            finalIndex = parent.getChildCount();
        } else {
            finalIndex = lastIndex;
        }
        // In a staggered grid the skip positions still come from index arithmetic alone, not from
        // the span each child actually sits in.
        int lastRowPosition = layoutManager.getSpanCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (i < finalIndex) {

                //bottom
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + spacing;
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin + spacing;
                if (drawable != null) {
                    drawable.setBounds(left, top, right, bottom);
                    drawable.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);

                }

            }

            if (i != lastRowPosition) {

                //right
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin + spacing;
                int left = child.getRight() + params.rightMargin;
                int right = left + spacing;
                if (drawable != null) {
                    drawable.setBounds(left, top, right, bottom);
                    drawable.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);

                }

            } else {
                lastRowPosition += layoutManager.getSpanCount();
            }

        }
    }

    /**
     * 绘制全部分隔符
     */
    private void drawFullGridDividers(Canvas c, RecyclerView parent) {
        // Dispatches on the concrete type, as drawSimpleGridDividers does. Other layout managers
        // draw nothing.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            drawFullGridItems(c, parent, gridLayoutManager);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            drawFullStaggeredItems(c, parent, staggeredGridLayoutManager);
        }
    }

    /**
     * 绘制每个Item之间的线
     */
    private void drawFullGridItems(Canvas c, RecyclerView parent, GridLayoutManager layoutManager) {
        // Each child gets a bottom strip and a right strip. Children in the first row also get a
        // top strip, and children in the first column a left strip.
        final int childCount = parent.getChildCount();
        // Must be nonzero, or the modulo in the first-column test throws ArithmeticException.
        int spanCount = layoutManager.getSpanCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //垂直方向的分隔符
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + spacing;
            // Unlike the simple path, left uses the child's own left padding rather than its
            // position.
            int left = child.getPaddingLeft() + params.leftMargin + spacing;
            int right = child.getRight() + params.rightMargin + spacing;
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);

            }

            //水平方向的分隔符
            int r_top = child.getTop() - params.topMargin;

            // Extended by spacing past the child's bottom so that it joins the bottom strip at the
            // corner.
            int r_bottom = child.getBottom() + params.bottomMargin + spacing;
            int r_left = child.getRight() + params.rightMargin;
            int r_right = r_left + spacing;
            if (drawable != null) {
                drawable.setBounds(r_left, r_top, r_right, r_bottom);
                drawable.draw(c);
            }
            if (paint != null) {
                c.drawRect(r_left, r_top, r_right, r_bottom, paint);

            }


            //第一行
            if (i < spanCount) {
                // getItemOffsets reserves no space above the first row, so this strip runs from
                // the child's own top (plus its top margin) downward, over the item itself.
                int T_top = child.getTop() + params.topMargin;
                int T_bottom = T_top + spacing;
                // Position comes from the index, not from the child. With leftMargin 0, spacing 8
                // and width 100: i = 1 gives T_left = 16 and T_right = 200 + 16 + 8 = 224.
                int T_left = (params.leftMargin + spacing) * (i + 1);
                int T_right = child.getMeasuredWidth() * (i + 1) + T_left + spacing * i;
                if (drawable != null) {
                    drawable.setBounds(T_left, T_top, T_right, T_bottom);
                    drawable.draw(c);
                }
                if (paint != null) {
                    c.drawRect(T_left, T_top, T_right, T_bottom, paint);

                }
            }

            //第一列
            if (i % spanCount == 0) {
                int l_top = child.getTop() - params.topMargin;

                int l_bottom = child.getBottom() + params.bottomMargin + spacing;
                // No left gap is reserved either, so this strip starts at the child's left plus
                // its left margin and lies over the item.
                int l_left = child.getLeft() + params.leftMargin;
                int l_right = l_left + spacing;
                if (drawable != null) {
                    drawable.setBounds(l_left, l_top, l_right, l_bottom);
                    drawable.draw(c);
                }
                if (paint != null) {
                    c.drawRect(l_left, l_top, l_right, l_bottom, paint);

                }
            }

        }
    }

    private void drawFullStaggeredItems(Canvas c, RecyclerView parent, StaggeredGridLayoutManager layoutManager) {
        // Same steps as drawFullGridItems, with the staggered span count; it must be nonzero.
        final int childCount = parent.getChildCount();
        int spanCount = layoutManager.getSpanCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //垂直方向的分隔符
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + spacing;
            int left = child.getPaddingLeft() + params.leftMargin + spacing;
            int right = child.getRight() + params.rightMargin + spacing;
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);

            }

            //水平方向的分隔符
            int r_top = child.getTop() - params.topMargin;

            int r_bottom = child.getBottom() + params.bottomMargin + spacing;
            int r_left = child.getRight() + params.rightMargin;
            int r_right = r_left + spacing;
            if (drawable != null) {
                drawable.setBounds(r_left, r_top, r_right, r_bottom);
                drawable.draw(c);
            }
            if (paint != null) {
                c.drawRect(r_left, r_top, r_right, r_bottom, paint);

            }


            //第一行
            if (i < spanCount) {
                int T_top = child.getTop() + params.topMargin;
                int T_bottom = T_top + spacing;
                int T_left = (params.leftMargin + spacing) * (i + 1);
                int T_right = child.getMeasuredWidth() * (i + 1) + T_left + spacing * i;
                if (drawable != null) {
                    drawable.setBounds(T_left, T_top, T_right, T_bottom);
                    drawable.draw(c);
                }
                if (paint != null) {
                    c.drawRect(T_left, T_top, T_right, T_bottom, paint);

                }
            }

            //第一列
            if (i % spanCount == 0) {
                int l_top = child.getTop() - params.topMargin;

                int l_bottom = child.getBottom() + params.bottomMargin + spacing;
                int l_left = child.getLeft() + params.leftMargin;
                int l_right = l_left + spacing;
                if (drawable != null) {
                    drawable.setBounds(l_left, l_top, l_right, l_bottom);
                    drawable.draw(c);
                }
                if (paint != null) {
                    c.drawRect(l_left, l_top, l_right, l_bottom, paint);

                }
            }

        }
    }

}
