/*
 * Keeps the left, top and right system window insets from the last fitSystemWindows call on API 20
 * and above in a four-slot array read through getInsets. It then hands the insets to
 * RelativeLayout's own handling, so normal fitting still happens. Slot 3 is never written here and
 * stays 0.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyInputRelativeLayout extends RelativeLayout {
    /** Left, top and right system window insets from the last fitSystemWindows call (API 20+). */
    private int[] insets;
    public MyInputRelativeLayout(Context context) {
        super(context);
        insets = new int[4];
    }

    public MyInputRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        insets = new int[4];
    }

    public MyInputRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        insets = new int[4];
    }

    /**
     * Returns the field itself rather than a copy, so a holder sees later updates.
     */
    public final int[] getInsets() {
      return insets;
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
      final int apiLevel = Build.VERSION.SDK_INT;
      if (apiLevel >= 20) {
        this.insets[0] = insets.left;
        this.insets[1] = insets.top;
        this.insets[2] = insets.right;
        return super.fitSystemWindows(insets);
      } else {
        return super.fitSystemWindows(insets);
      }
    }
}
