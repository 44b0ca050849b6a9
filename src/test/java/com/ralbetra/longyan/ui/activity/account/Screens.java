package com.ralbetra.longyan.ui.activity.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TapThrough;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.view2.PwdView;

import org.robolectric.shadows.ShadowToast;

/** What the account tests share: reading the app's toasts and signing in on the login screen. */
final class Screens {

    private Screens() {
    }

    /** Taps the view and returns the text of the toast that the app shows next. */
    static String tapForToast(Activity screen, int view) {
        int shownBefore = ShadowToast.shownToastCount();
        screen.findViewById(view).performClick();
        TestHost.waitFor("a toast", 20000, () -> ShadowToast.shownToastCount() > shownBefore);
        return TapThrough.toast();
    }

    /** Types into a text field or a password field of the screen. */
    static void type(Activity screen, int field, String text) {
        View view = screen.findViewById(field);
        ((TextView) (view instanceof PwdView ? ((PwdView) view).getEt_pwd() : view)).setText(text);
    }

    /** Types phone and password into the login screen. */
    static void fillIn(Activity login, String phone, String password) {
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_pwd, password);
    }

    /** Types phone and password into the login screen and taps the login button. */
    static void logIn(Activity login, String phone, String password) {
        fillIn(login, phone, password);
        login.findViewById(R.id.login_sure).performClick();
    }
}
