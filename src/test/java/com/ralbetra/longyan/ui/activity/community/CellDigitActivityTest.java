/*
 * Tests the community hub opened from the home screen: openHub() waits for the H5 package list,
 * taps the home item, passes through the page that installs the hub's package and returns the hub.
 * One user has a role and sees the report entry; another hasn't, so the report is hidden and "my
 * community" opens the other list. The ads shown depend on the located place, whose district is
 * stored in preferences. openHub() is shared with the nearby-communities tests.
 */
package com.ralbetra.longyan.ui.activity.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralbetra.longyan.TapThrough.find;
import static com.ralbetra.longyan.TapThrough.shown;
import static com.ralbetra.longyan.TapThrough.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The community hub (home item LY0100): ads for the located place, entries for the user's roles. */
@RunWith(RobolectricTestRunner.class)
public class CellDigitActivityTest {

    @Before
    public void clean() {
        TestHost.server();
        // Clearing the preferences also clears the package list, the district and the role flags
        // that the tests wait on.
        PreferenceHelper.getInstance().clear();
    }

    @Test
    public void hubShowsTheAdsNearThePlaceAndTheReportForAMallEmployee() {
        // The returned token is the one the report address must carry.
        String token = TestHost.signIn("zhangsan", "张三");
        Activity hub = openHub();
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.prv_celldigit);
        shown(list, "中华路社区便民服务周");
        shown(list, "北京社区数字化启动");
        // The district of the located place is stored while the ads load.
        assertEquals("西城区", PreferenceHelper.getInstance().getString("district", ""));
        // An ad for another area stays out of the list.
        assertNull(find(list, "望京社区开放日"));

        tap(list, "我要报表");
        Activity report = TestHost.next(hub);
        assertTrue(report instanceof WebActivity);
        // The report page gets the session token in its query.
        assertTrue(report.getIntent().getStringExtra("url").endsWith("/cellreport?token=" + token));
        tap(list, "我的社区");
        String mine = TestHost.next(hub).getIntent().getStringExtra("url");
        // The list index 0 in the address is the one for a user with the role; the other user gets
        // 1.
        assertEquals(AppConfig.H5_BASE_URL + "/longyan-community/index.html#my_owner_community_list/0", mine);
        // The page comes from the installed package, so its content shows the package was
        // unpacked.
        assertTrue(TestHost.page(mine).contains("id=\"opened\""));
    }

    @Test
    public void withoutARoleTheReportIsHiddenAndMyCommunityIsTheOtherList() {
        TestHost.signIn("lisi", "李四");
        Activity hub = openHub();
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.prv_celldigit);
        shown(list, "创建社区");
        // The flag's default is true here, so the wait passes only once the roles answer has
        // written false.
        TestHost.waitFor("the roles", 20000, () -> PreferenceHelper.getInstance().getBoolean("is_area_auditors", true) == false);
        // Hiding the report follows the roles answer, so it gets a shorter wait of its own.
        TestHost.waitFor("the report hidden", 5000, () -> find(list, "我要报表") == null);
        tap(list, "我的社区");
        assertTrue(TestHost.next(hub).getIntent().getStringExtra("url").endsWith("#my_owner_community_list/1"));
    }

    /**
     * Taps the home's 社区数字化 once the H5 packages are listed: the wait page installs the hub's
     * package, then the hub opens.
     */
    public static Activity openHub() {
        Activity main = TestHost.launch();
        // The home item only works once the package list is stored; tapping earlier wouldn't open
        // the hub.
        TestHost.waitFor("the package list", 20000, () -> !PreferenceHelper.getInstance().getString("resource_version_json", "").isEmpty());
        tap(main, "社区数字化");
        // The first activity is the wait page that installs the package; the hub is started from
        // it.
        Activity hub = TestHost.next(TestHost.next(main));
        assertTrue(hub instanceof CellDigitActivity);
        return hub;
    }
}
