/*
 * Reads the screen width in pixels and converts dp to pixels.
 */
package com.calvonor.middlelib.frame.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕宽度与 dp 换算
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5, so 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
