/*
 * Checks the fourth tab of the main screen in one Robolectric test: the user's name, the share,
 * collections and help entries, the about panel with its share board, and the back key closing
 * that panel. The tab's fragment is found through userFragment, which scans the support fragment
 * manager, and every tap goes through the tap helper, which waits 1100 ms first so no tap comes
 * too soon after the one before. userFragment and tap are not private, so other tests in the
 * package can reuse them.
 */
package com.ralbetra.longyan.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.UserActions;
import com.ralbetra.longyan.information.view.activity.MyCollectActivity;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "me" tab: the profile, sharing the app, the collections, the help pages and the about panel
 * with its download link to share.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Before
    public void freshState() {
        // The server is started and both stores are cleared, so nothing from an earlier test
        // remains when the test signs in.
        TestHost.server();
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
    }

    @Test
    public void theMeTabShowsTheProfileAndOpensItsPages() {
        TestHost.signIn("lisi", "李四");
        Activity main = TestHost.launch();
        ((TabLayout) main.findViewById(R.id.main_tablayout_new)).getTabAt(3).select();
        View me = userFragment(main).getView();
        assertEquals("李四", ((TextView) me.findViewById(R.id.user_tv_name)).getText().toString());

        tap(me, R.id.user_ll_share);
        Intent share = UserActions.started("the share page");
        assertEquals(WebActivity.class.getName(), share.getComponent().getClassName());
        // The share entry opens the web screen on the share route under the server's base address.
        assertEquals("http://127.0.0.1:18080/channel2/longyan-h5/#/shareShow", share.getStringExtra("url"));
        tap(me, R.id.user_ll_integral);
        assertEquals(MyCollectActivity.class.getName(), UserActions.started("the collections").getComponent().getClassName());
        tap(me, R.id.user_ll_issue);
        // The help entry passes only a route fragment as its URL.
        assertEquals("#help_list", UserActions.started("the help page").getStringExtra("url"));

        tap(me, R.id.about_loyan);
        // The about entry shows its panel inside the same view rather than starting a screen.
        assertEquals(View.VISIBLE, me.findViewById(R.id.user_linear_aboutlongyan).getVisibility());
        tap(me, R.id.iv_share_information);
        TestHost.waitFor("the share board", 20000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Item 2 of the share board sends the text with a plain send intent, as the checks below
        // show.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        Intent sent = UserActions.started("the share");
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text ends with the download link of the app's package.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://127.0.0.1:18080/download/longyan-3.0.8.apk"));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back closes the about panel and brings the tab's main layout into view again.
        assertEquals(View.VISIBLE, me.findViewById(R.id.fragment_user_main).getVisibility());
    }

    public static UserFragment userFragment(Activity main) {
        // Only fragments the manager holds now are checked, so the tab must already be created or
        // the AssertionError fails the test.
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return (UserFragment) f;
            }
        }
        throw new AssertionError("no me tab");
    }

    /** A tap, a second after the last one: the tab drops quicker taps. */
    static void tap(View page, int id) {
        TestHost.runFor(1100);
        page.findViewById(id).performClick();
    }
}
