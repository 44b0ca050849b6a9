package com.ralbetra.publictools.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of its height the keyboard counts as open, and when it grows back as
 * closed. Each change is reported once, with the height taken by the keyboard.
 */
public class KeyboardVisibilityObserver {

    public interface KeyboardListener {
        void onKeyboardOpen(int heightDiff);

        void onKeyboardClose(int heightDiff);
    }

    public static void attach(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean open = false;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int heightDiff = root.getHeight() - visible.bottom;
                boolean nowOpen = heightDiff > root.getHeight() / 4;
                if (nowOpen != open) {
                    open = nowOpen;
                    if (nowOpen) {
                        listener.onKeyboardOpen(heightDiff);
                    } else {
                        listener.onKeyboardClose(heightDiff);
                    }
                }
            }
        });
    }
}
