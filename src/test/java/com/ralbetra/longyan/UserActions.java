package com.ralbetra.longyan;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** What a user does beside taps: pulling a list to refresh or load more; and what the app starts then. */
public final class UserActions {

    private UserActions() {
    }

    /** Drags the view's content down (down=true) or up by a third of the screen, and lets go. */
    public static void pull(View view, boolean down) {
        float y = view.getResources().getDisplayMetrics().heightPixels / 2f;
        float step = (down ? 1 : -1) * view.getResources().getDisplayMetrics().density * 30;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            y += step;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Waits for the next screen that the app starts, without opening it. */
    public static Intent started(String what) {
        final Intent[] next = new Intent[1];
        TestHost.waitFor(what, 20000, () -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
