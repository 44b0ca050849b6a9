/*
 * Checks the main screen's update flow against the stub server, with the installed version faked
 * as 3.0.5 before each test. One test accepts the offer and expects the downloaded package to fail
 * its check, so nothing is installed and the main screen stays open. The other test declines the
 * offer and expects the "me" tab to flag the update and offer it again after a refresh. Both tests
 * find the offer through updateOffer, and both start from cleared preferences and cleared BaseMgr
 * config, so a version or config stored by an earlier test can't change whether the offer appears.
 */
package com.ralbetra.longyan.ui.function;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.UserActions;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update: with a newer version on the server the main screen offers it; the package is
 * downloaded from the server and checked before it is installed. Put off, the "me" tab offers it
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void anOlderVersionInstalled() {
        // The stub server is brought up before anything else, so the version check and download
        // that follow have something to answer them.
        TestHost.server();
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Robolectric's package manager shadow rewrites the installed versionName. "3.0.5" is
        // below the served "3.0.8" (seen in the stored key below), so the main screen has a newer
        // version to offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).versionName = "3.0.5";
        TestHost.signIn("lisi", "李四");
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndCheckedBeforeInstalling() {
        Activity main = TestHost.launch();
        Dialog offer = updateOffer();
        offer.findViewById(R.id.yes).performClick();

        // The served package fails the check, and this custom toast is the only sign the download
        // finished. Waiting for it, up to 20000 ms, proves the check runs before any install.
        TestHost.waitFor("the download", 20000, () -> ShadowToast.showedCustomToast("安装包校验失败，请稍后再试！", R.id.toast_text));
        // The version key still records the name of the downloaded package. The next line shows
        // that the file of that name is not left on external storage.
        assertEquals("longyan_3.0.8", PreferenceHelper.getInstance().getString(AppUtils.APK_VERSION_KEY, ""));
        assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "longyan_3.0.8.apk").exists());
        // No activity is started, which means no installer was launched for a package that failed
        // its check.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void anUpdatePutOffIsOfferedAgainFromTheMeTab() {
        Activity main = TestHost.launch();
        // Declining with "no" puts a red dot on tab index 3, the "me" tab. This dot is what makes
        // the update reachable again.
        updateOffer().findViewById(R.id.no).performClick();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tablayout_new);
        assertEquals(View.VISIBLE, tabs.getTabAt(3).getCustomView().findViewById(R.id.button_tab_point_red).getVisibility());

        tabs.getTabAt(3).select();
        View me = com.ralbetra.longyan.ui.fragment.UserFragmentTest.userFragment(main).getView();
        ViewGroup refresh = (ViewGroup) me.findViewById(R.id.ptrl_userinfo);
        // Pulling the user page's refresh layout runs the version check again; its result shows as
        // the dot beside "check updates".
        UserActions.pull(refresh, true);
        TestHost.waitFor("the version check", 20000, () -> me.findViewById(R.id.user_check_updates_point).getVisibility() == View.VISIBLE);
        TestHost.runFor(1100);
        me.findViewById(R.id.user_check_updates).performClick();
        assertTrue(updateOffer().isShowing());
    }

    /**
     * Waits up to 20000 ms for the latest dialog to be a showing ExitConfirmDialog. It then checks
     * that the "yes" button reads the "update now" string, so an ExitConfirmDialog used for some
     * other prompt would fail here.
     */
    private static Dialog updateOffer() {
        TestHost.waitFor("the update offer", 20000, () -> ShadowDialog.getLatestDialog() instanceof ExitConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(AppUtils.getResString(R.string.updata_up_now), ((TextView) offer.findViewById(R.id.yes)).getText().toString());
        return offer;
    }
}
