/*
 * Reserves a fixed-height gap below each RecyclerView child and fills it with a solid gray
 * rectangle. getItemOffsets pushes every item's bottom edge down by the height field, and onDraw
 * paints into that same gap. Both constructors read the height from one dimension resource, so the
 * reserved gap and the painted strip always match. The left edge is either the parent's left
 * padding or a dp indent converted through DeviceUtils. The strip under the last child on screen
 * can be left unpainted.
 */
package com.ralbetra.publictools.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbetra.publictools.utils.DeviceUtils;
import com.example.publictools.R;

public class InsetDividerDecoration extends RecyclerView.ItemDecoration {
    //列表底部是否绘制分割线
    private boolean drawLastDivider = true;
    private static final int DEFAULT_DIVIDER_HEIGHT = R.dimen.publictools_divider_height;
    private int height;
    /**
     * Sentinel meaning no indent was given, so onDraw falls back to the parent's left padding. A
     * caller who passes -1 as the indent gets the same fallback.
     */
    private static final int DEFAULT_DIVIDER_X = -1;
    private Paint paint;
    private int leftIndent = DEFAULT_DIVIDER_X;

    public InsetDividerDecoration(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.publictools_gray_E4E4E4));
        height = context.getResources().getDimensionPixelSize(DEFAULT_DIVIDER_HEIGHT);
    }

    /**
     * leftIndentWithDps is in dp, not pixels, and onDraw converts it again on every frame.
     */
    public InsetDividerDecoration(Context context, int leftIndentWithDps, boolean drawLastDivider) {
        this.leftIndent = leftIndentWithDps;
        this.drawLastDivider = drawLastDivider;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.publictools_gray_E4E4E4));
        height = context.getResources().getDimensionPixelSize(DEFAULT_DIVIDER_HEIGHT);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The gap is reserved for every item, even when drawLastDivider is false, so the last item
        // then keeps an unpainted gap.
        outRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int dividerHeight = height;
        int childCount = parent.getChildCount();
        int left;
        if (leftIndent != DEFAULT_DIVIDER_X) {
            left = DeviceUtils.dp2px(leftIndent);
        } else {
            left = parent.getPaddingLeft();
        }
        int right = parent.getWidth() - parent.getPaddingRight();
        try {
            if (drawLastDivider) {
                for (int i = 0; i <= childCount - 1; i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight,
                            paint);
                }
            } else {
                // Stops one short and skips the last attached child. getChildCount counts only
                // views on screen, so this is the last visible row, not necessarily the last
                // adapter item.
                for (int i = 0; i < childCount - 1; i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight,
                            paint);
                }
            }
        } catch (Exception e) {
        }
    }
}
