package com.ralbetra.property.presentation.view.activity;

import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.property.PropertyApp;
import com.ralbetra.property.R;
import com.ralbetra.property.presentation.view.adapter.MainMenuAdapter;
import com.ralbetra.property.util.DateUtils;
import com.ralbetra.property.util.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The property home, opened from the shell: the user's info picks the menu, the day's resources
 * are kept in the database, and the to-do counts come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WyMainActivityTest {

    @Test
    public void homeLoadsUserMenuCountsAndKeepsTheDayResources() {
        PropertyApp.signIn("E1001");
        WyMainActivity home = PropertyApp.homeWithResources();

        final MainMenuAdapter menu = PropertyApp.menu(home);
        TestHost.waitFor("the to-do counts", 10000, () -> menu.getMenuItem(1).notifyCount > 0);
        String[] titles = {"巡检", "任务", "报修", "报表", "离人报警", "帮助"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getMenuItem(i).title);
        }
        assertEquals(2, menu.getMenuItem(0).notifyCount);
        assertEquals(2, menu.getMenuItem(1).notifyCount);
        assertEquals(2, PropertyApp.db().getTaskDao().count());
        assertEquals(1, PropertyApp.db().getRepairDao().count());
        assertEquals(2, PropertyApp.db().getTreeDao().count());
        assertTrue(SharedPrefsUtil.getObject("userDate", String.class).startsWith(DateUtils.getCurrentDate() + "_E1001_2"));
    }

    private static String emptyText(final WyMainActivity home) {
        TestHost.waitFor("the home's empty view", 20000, () -> home.findViewById(R.id.mainEmptyViewRR).getVisibility() == View.VISIBLE);
        return ((TextView) home.findViewById(R.id.mainEmptyViewTv)).getText().toString();
    }

    /**
     * A user the property server refuses (500001) sees the no-access view, and again later that
     * day offline, from the state kept on the device; a user's first visit of the day offline
     * finds nothing to show.
     */
    @Test
    public void homeWithoutAccessOrNetwork() {
        PropertyApp.signIn("E9999");
        assertEquals("你暂时没有访问权限", emptyText(PropertyApp.enter()));
        PropertyApp.online(false);
        assertEquals("你暂时没有访问权限", emptyText(PropertyApp.enter()));

        PropertyApp.signIn("E1002");
        assertEquals("网络断开，努力连接中...", emptyText(PropertyApp.enter()));
    }
}
