package com.ralbetra.longyan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Assert;
import org.robolectric.shadows.ShadowToast;

/** Finding what a user sees on a screen by its text, and tapping it as a finger would. */
public final class TapThrough {

    private TapThrough() {
    }

    /** Waits until the screen shows a view with this text, and returns it. */
    public static View shown(Activity screen, String text) {
        return shown(screen.getWindow().getDecorView(), text);
    }

    /** Waits until a view with this text shows under root, and returns it. */
    public static View shown(final View root, final String text) {
        final View[] found = new View[1];
        TestHost.waitFor("\"" + text + "\" in " + root, 20000, () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** The shown view with exactly this text under root, or null. */
    public static View find(View root, String text) {
        layout(root);
        return search(root, text);
    }

    private static View search(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, or null: also of the app's own toasts (a text view in the toast's view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Taps the view with this text: the nearest view that takes taps, or its row in a list. */
    public static void tap(Activity screen, String text) {
        tap(shown(screen, text));
    }

    public static void tap(View root, String text) {
        tap(shown(root, text));
    }

    public static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView && !v.isClickable() && !v.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                Assert.assertTrue(list.performItemClick(v, position, list.getItemIdAtPosition(position)));
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        Assert.fail("nothing takes a tap at " + view);
    }

    /** Pulls the pull-to-refresh layout down (refresh) or, at the end of its list, up (load more). */
    public static void pull(View layout, boolean up) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, from = up ? layout.getHeight() - 10 : 10;
        float to = from + (up ? -1 : 1) * 300 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 10, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 120, android.view.MotionEvent.ACTION_UP, x, to, 0));
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 470, View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + root.getMeasuredWidth(), root.getTop() + root.getMeasuredHeight());
    }
}
