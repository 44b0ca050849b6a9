package com.ralbetra.efficacy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does in the tests of the sub-apps: signs in, opens a home item, finds and taps what
 * a screen shows, reads the last toast.
 */
public final class Ui {
    private Ui() {
    }

    /** A signed-in user with a fresh store (TestHost.signIn); returns the session's token. */
    public static String signIn(String account) {
        PreferenceHelper.getInstance().clear();
        return TestHost.signIn(account, account);
    }

    /** Starts the app and taps a home item; returns the screen it opens. */
    public static Activity openHomeItem(String name) {
        Activity main = TestHost.launch();
        tap(main, name);
        return TestHost.next(main);
    }

    /** Taps the text on the screen (or the view around it that takes the tap). */
    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Taps the text in the dialog that is showing. */
    public static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Waits until the text is shown on something enabled that takes a tap, and taps it. */
    private static void tap(final View root, final String text) {
        final View[] target = new View[1];
        // what the last tap posted runs first, as between two taps of a user
        ShadowLooper.idleMainLooper();
        TestHost.waitFor("\"" + text + "\" to tap", 10000, () -> {
            View view = find(root, text);
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return (target[0] = view) != null && view.isEnabled();
        });
        target[0].performClick();
        // and what it posts runs before the test goes on (ButterKnife's debouncing lives in a static)
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the screen shows the text. */
    public static View await(Activity screen, String text) {
        return await(screen.getWindow().getDecorView(), text);
    }

    private static View await(final View root, final String text) {
        final View[] found = new View[1];
        TestHost.waitFor("\"" + text + "\"", 10000, () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** The shown view with this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the app starts next, without opening it. */
    public static Intent started() {
        final Intent[] next = new Intent[1];
        TestHost.waitFor("a started screen", 10000,
                () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
