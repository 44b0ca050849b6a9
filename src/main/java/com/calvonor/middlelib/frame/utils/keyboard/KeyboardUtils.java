/*
 * Shows and hides the soft keyboard, and watches for it on every layout pass by comparing the
 * window's visible frame with the decor view's height. addKeyboardListener returns the listener it
 * registers, and that same object must be passed to removeKeyboardListener to stop the callbacks.
 */
package com.calvonor.middlelib.frame.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘：显示、隐藏，以及监听其显示状态（可见区域比窗口矮四分之一以上即为显示）
 */
public class KeyboardUtils {

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(Activity activity,
                                                                           final OnKeyboardVisibilityListener listener) {
        final View root = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Holds the last reported state. It starts false, so a keyboard that is already open
            // is reported on the first layout pass.
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                // The space below the visible frame's bottom is taken as the keyboard. On a 2000
                // px decor view, a bottom of 1400 leaves 600 px, which is above 500, so the
                // keyboard counts as visible.
                boolean nowVisible = root.getHeight() - frame.bottom > root.getHeight() / 4;
                // Only changes are reported, not every layout pass.
                if (nowVisible != visible) {
                    visible = nowVisible;
                    listener.onVisibilityChanged(visible);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void removeKeyboardListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // If no view has focus, nothing is shown.
        if (view != null) {
            inputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Activity activity) {
        inputMethodManager(activity).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    private static InputMethodManager inputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
