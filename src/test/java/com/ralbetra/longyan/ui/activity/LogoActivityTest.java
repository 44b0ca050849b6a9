/*
 * Starts the app from its launcher after clearing the server, preferences and config, and checks
 * where the start leads: with a stored session to MainActivity and its four titled tabs, on the
 * first run to the guide and then the login, without a session to the login, and with a client
 * older than the server allows to a non-cancellable upgrade dialog that holds the splash. Tests
 * that aren't about the guide mark it as shown first, so it is skipped.
 */
package com.ralbetra.longyan.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.ui.activity.account.LoginActivity;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.longyan.utils.AppUtils2;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's launcher runs the version check against the server stand-in and goes
 * on to the screen that the stored state calls for.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    @Before
    public void freshState() {
        // With preferences and config cleared, every test starts from a first run and adds only
        // the state it needs.
        TestHost.server();
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
    }

    @Test
    public void storedSessionReachesMainWithItsFourTabs() {
        // The stored session is what sends the start to the main screen.
        TestHost.signIn("10001", "张三");

        Activity main = TestHost.launch();
        assertTrue(main instanceof MainActivity);
        // versionNetIsOk true in the main screen's intent shows the version check got an answer
        // before main was reached.
        assertTrue("the version check answered", main.getIntent().getBooleanExtra("versionNetIsOk", false));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tablayout_new);
        assertEquals(4, tabs.getTabCount());
        // Tab order is home, daiban, zixun, user; each tab's custom view holds its title in text1.
        int[] titles = {R.string.home, R.string.daiban, R.string.zixun, R.string.user};
        for (int i = 0; i < titles.length; i++) {
            TextView title = (TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text1);
            assertEquals(main.getString(titles[i]), title.getText().toString());
        }
    }

    @Test
    public void firstRunShowsTheGuideAndThenTheLogin() {
        // No guide flag is stored, so the first run shows the guide.
        Activity guide = TestHost.launch();
        assertTrue(guide instanceof GuideNewActivity);

        guide.findViewById(R.id.start_app).performClick();
        assertTrue(TestHost.next(guide) instanceof LoginActivity);
        // Leaving the guide stores the flag, so later starts skip it.
        assertTrue(AppUtils2.isImgGuideShown());
    }

    @Test
    public void outdatedClientIsHeldAtTheSplashByTheForcedUpgrade() {
        AppUtils2.setImgGuideShown(true);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // A versionName of 0.9 on the package info makes the installed client look outdated to the
        // version check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).versionName = "0.9";

        // launcher keeps hold of the splash itself, since no next screen is expected.
        Activity splash = TestHost.launcher();
        TestHost.waitFor("the upgrade dialog", 20000, () -> ShadowDialog.getLatestDialog() != null);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        // Not cancellable, and no activity started: the user can't get past the splash.
        assertFalse(shadowOf(upgrade).isCancelable());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void withoutSessionTheLoginComes() {
        // Guide flag set and no session stored, so the start goes straight to the login.
        AppUtils2.setImgGuideShown(true);

        assertTrue(TestHost.launch() instanceof LoginActivity);
    }
}
