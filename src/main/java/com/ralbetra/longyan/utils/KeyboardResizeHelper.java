/*
 * Shrinks the activity's content view to the visible window area when the soft keyboard takes up
 * space, and restores it afterwards. assistActivity attaches a global-layout listener to the first
 * child of android.R.id.content; on each layout pass the bottom of the visible display frame is
 * compared with the last value and, when it changed, the child's height is set and a layout
 * requested. It must be called after the content view is set, since the constructor reads that
 * child.
 */
package com.ralbetra.longyan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 修复Android中因为键盘弹出对页面大小的影响处理类
 */
public class KeyboardResizeHelper {
    public static void assistActivity(Activity activity) {
        // The instance is not kept; it stays reachable through the listener registered on the view
        // tree.
        new KeyboardResizeHelper(activity);
    }

    private View contentView;
    private int previousUsableHeight;
    private FrameLayout.LayoutParams contentParams;

    private KeyboardResizeHelper(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void resizeContent() {
        int usableHeight = computeUsableHeight();
        // previousUsableHeight starts at 0, so the first layout pass always sets a height.
        if (usableHeight != previousUsableHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();

            int heightDifference = rootViewHeight - usableHeight;
            // Worked case: root 2000, usable 1200 gives difference 800, more than 2000 / 4 = 500,
            // so height becomes 1200; usable 1950 gives difference 50, so height goes back to
            // 2000.
            if (heightDifference > (rootViewHeight / 4)) {
                contentParams.height = rootViewHeight - heightDifference;
            } else {
                contentParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            previousUsableHeight = usableHeight;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Only the bottom edge is used, so space above the visible frame counts toward the usable
        // height.
        return (r.bottom);
    }
}
