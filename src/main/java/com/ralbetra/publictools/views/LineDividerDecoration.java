/*
 * Reserves a fixed-height gap under each RecyclerView child and paints it with a solid rectangle
 * that runs from the parent's left padding to its right padding. One height value, read from a
 * dimension resource in the constructor, feeds both getItemOffsets and onDraw, so each strip fills
 * exactly its reserved gap.
 */
package com.ralbetra.publictools.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.publictools.R;

public class LineDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int height;
    public LineDividerDecoration(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.publictools_gray_color_line_f9));
        height = context.getResources().getDimensionPixelSize(R.dimen.publictools_divider_height1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int dividerHeight = height;
        int childCount = parent.getChildCount();
        int left ;
        left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        try {
            // Every attached child gets a strip, including the last one on screen. A drawing
            // exception ends the loop without any report.
            for (int i = 0; i <= childCount - 1; i++) {
                View child = parent.getChildAt(i);
                c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight,
                        paint);
            }
        } catch (Exception e) {
        }
    }
}
