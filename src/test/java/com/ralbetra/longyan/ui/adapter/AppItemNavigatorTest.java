/*
 * Opens apps from the home grid in four Robolectric tests and checks where each one goes: a native
 * module's screen, the web screen after a loading screen fetches and unpacks the app's package,
 * the upgrade page, a version dialog, and the error page when the server is stopped. Setup signs
 * in, sets the employee id that the salary link uses, launches the main screen and waits until the
 * grid lists 差旅 and the package list is stored in preferences. The tap helper finds a grid cell by
 * its title through titles, so every test depends on the grid already being laid out.
 */
package com.ralbetra.longyan.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.UserActions;
import com.ralbetra.longyan.meeting.view.ListForMeetingActivity;
import com.ralbetra.longyan.ui.LoadingActivity;
import com.ralbetra.longyan.ui.activity.ErrorActivity;
import com.ralbetra.longyan.ui.activity.UpgradeActivity;
import com.ralbetra.longyan.ui.activity.contact.ContactsActivity;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening the home grid's apps: native modules in their screens, web apps in the web screen once
 * their H5 package is downloaded and unzipped, the upgrade page for an app this build lacks, the
 * error page when the service is down.
 */
@RunWith(RobolectricTestRunner.class)
public class AppItemNavigatorTest {
    /**
     * The main screen launched in setup; each test taps the grid in it and follows the screens it
     * starts.
     */
    private Activity main;
    /**
     * The home app grid read by tap and titles; its child order is the on-screen order.
     */
    private RecyclerView grid;

    @Before
    public void home() {
        TestHost.server();
        PreferenceHelper.getInstance().clear();
        // Both preferences and BaseMgr's config are cleared, so neither store keeps values from an
        // earlier test.
        BaseMgr.getInstance().clearConfigInfo();
        String token = TestHost.signIn("lisi", "李四");
        // The salary link checked later embeds this id as empcode.
        PreferenceHelper.getInstance().setString("emplId", "E1002");
        main = TestHost.launch();
        grid = (RecyclerView) main.findViewById(R.id.home_new_recycler_function);
        // Waits up to 20000 ms for both the app list and the stored package list; web apps are
        // opened only after both are in place.
        TestHost.waitFor("the user's apps and the package list", 20000, () -> titles().contains("差旅")
                && !PreferenceHelper.getInstance().getString("resource_version_json", "").isEmpty());
    }

    @Test
    public void aWebAppOpensInTheWebScreenOnceItsPackageIsUnzipped() throws Exception {
        tap("IT服务窗口");
        Activity loading = TestHost.next(main);
        // A web app first shows a loading screen titled with the app's name while its package is
        // fetched.
        assertTrue(loading instanceof LoadingActivity);
        assertEquals("IT服务窗口", ((TextView) loading.findViewById(R.id.title_bar_title_text)).getText().toString());

        // The web screen is started from the loading screen, which then finishes, as checked just
        // below.
        Intent web = UserActions.started("the web app");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL is the login base address plus the app's path and its release_index.html page,
        // with the route after #.
        assertEquals(AppConfig.WWW_LOGINURL2 + "/longyan-itservice/dist/release_index.html#itservice", web.getStringExtra("url"));
        assertTrue(loading.isFinishing());
        // The page is read from disk under PATH_NODERESOURCE, which shows the package was unzipped
        // there and not only downloaded.
        String page = new String(Files.readAllBytes(new File(AppConfig.PATH_NODERESOURCE
                + "/nodeResource/longyan-itservice/dist/release_index.html").toPath()), StandardCharsets.UTF_8);
        // The unpacked page must name the release environment and load the shared bridge script
        // from the static path.
        assertTrue(page, page.contains("env release") && page.contains(AppConfig.staticPath + "/longyan-common/bridge.js"));
        // The bridge script, fetched from the server, must define _app_callback.
        assertTrue(TestHost.page(AppConfig.staticPath + "/longyan-common/bridge.js").contains("_app_callback"));
    }

    @Test
    public void eachKindOfAppOpensItsOwnScreen() {
        tap("通讯录");
        assertEquals(ContactsActivity.class.getName(), UserActions.started("the contacts").getComponent().getClassName());
        tap("会议");
        // The meeting entry opens one screen that then opens the meeting list, so two next steps
        // are needed.
        assertTrue(TestHost.next(TestHost.next(main)) instanceof ListForMeetingActivity);

        tap("薪资查询");
        Intent salary = UserActions.started("the salary page");
        assertEquals(WebActivity.class.getName(), salary.getComponent().getClassName());
        // The link carries the employee id set in setup and the current session token read back
        // from preferences.
        assertEquals("http://127.0.0.1:18080/salary/index.html?empcode=E1002&token="
                + PreferenceHelper.getInstance().getString("TOKEN", ""), salary.getStringExtra("url"));
        // Fetching the link returns a page that shows the signed-in account.
        assertTrue(TestHost.page(salary.getStringExtra("url")).contains("<p>lisi</p>"));

        tap("报销");
        // An app this build cannot open goes to the upgrade page under the app's name, with its
        // back button shown.
        Activity upgrade = TestHost.next(main);
        assertTrue(upgrade instanceof UpgradeActivity);
        assertEquals("报销", ((TextView) upgrade.findViewById(R.id.title_bar_title_text)).getText().toString());
        assertTrue(upgrade.findViewById(R.id.title_bar_back).isShown());
    }

    @Test
    public void anAppNeedingANewerVersionOffersTheUpdateInstead() {
        tap("差旅");
        // For 差旅 a version dialog shows, and the null check proves no screen was started.
        Dialog lowVersion = ShadowDialog.getLatestDialog();
        assertTrue(lowVersion.isShowing());
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theErrorPageShowsWhenTheServiceIsDownAndClosesTheWaitWithIt() {
        // Stopping the server before the tap makes the fetch fail while the loading screen is
        // open.
        StubServer.stop();
        tap("IT服务窗口");
        Activity loading = TestHost.next(main);
        Activity error = TestHost.next(loading);
        assertTrue(error instanceof ErrorActivity);
        // The text is compared against the string resource, so a change to that resource does not
        // break the test.
        assertEquals(main.getString(R.string.error_sever_down), ((TextView) error.findViewById(R.id.error_network_text)).getText().toString());
        assertTrue(error.findViewById(R.id.title_bar_title_text).isShown());
        // Going back from the error page also finishes the loading screen behind it, while the
        // main screen stays open.
        error.findViewById(R.id.title_bar_back).performClick();
        assertTrue(loading.isFinishing());
        assertFalse(main.isFinishing());
    }

    private void tap(String app) {
        // indexOf gives -1 for a missing title and getChildAt(-1) returns null, so an absent app
        // fails the test here with a null cell.
        grid.getChildAt(titles().indexOf(app)).findViewById(R.id.item_home3b).performClick();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so the list holds what is laid out now, in display
        // order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.item_home3b_title)).getText().toString());
        }
        return titles;
    }
}
