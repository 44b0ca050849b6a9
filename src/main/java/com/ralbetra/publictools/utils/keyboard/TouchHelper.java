package com.ralbetra.publictools.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers for touches on a screen.
 */
public class TouchHelper {

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * A touch outside the focused text field hides the keyboard. True when the touch is inside it.
     */
    public static boolean dispatchTouch(Activity activity, MotionEvent ev) {
        View focused = activity.getCurrentFocus();
        if (focused instanceof EditText) {
            if (!isTouchInView(focused, ev)) {
                hideSoftInput(focused);
                return false;
            }
            return true;
        }
        return false;
    }

    public static boolean isTouchInView(View view, MotionEvent ev) {
        Rect bounds = new Rect();
        return view.getGlobalVisibleRect(bounds) && bounds.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    /**
     * Whether the touch falls in the part of the window the keyboard leaves visible.
     */
    public static boolean isTouchInWindow(Activity activity, MotionEvent ev) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    public interface KeyboardStateListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }

    /**
     * Tells the listener when the keyboard comes up or goes down: the window's visible part then
     * shrinks or grows by more than a quarter of the screen.
     */
    public static void setKeyboardStateListener(final Activity activity, final KeyboardStateListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                boolean now = root.getHeight() - frame.height() > root.getHeight() / 4;
                if (now != visible) {
                    visible = now;
                    listener.onKeyboardVisibilityChanged(now);
                }
            }
        });
    }
}
