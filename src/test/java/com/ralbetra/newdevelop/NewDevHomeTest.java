/*
 * Checks which tiles the sub-app's home shows for two accounts, each opened through NewDev.home
 * after the @Before step has reset the host's server and the preference store. One test waits for
 * a tile to appear and then reads the rest at once. The other cannot wait for tiles that stay
 * hidden, so it runs the clock for a fixed time before reading them.
 */
package com.ralbetra.newdevelop;

import android.app.Activity;
import android.view.View;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.newdevelop.view.NewDevMainActivity;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The sub-app's home, opened from the shell's app item: the tiles, some only for the codes the
 * authority call returns.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDevHomeTest {

    @Before
    public void server() {
        TestHost.server();
        PreferenceHelper.getInstance().clear();
    }

    @Test
    public void theShellsItemOpensTheHomeWithTheTilesTheAuthorityGrants() {
        Activity home = NewDev.home("10001");
        assertTrue(home instanceof NewDevMainActivity);
        View funds = home.findViewById(R.id.rl_funds);
        // Only the funds tile is waited on. The three asserts after it read their tiles at once,
        // so those tiles must already be visible by then.
        TestHost.waitFor("the menus", 20000, () -> funds.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_contacts).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_receipt).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_wait_todo).getVisibility());
    }

    @Test
    public void withoutTheirCodesTheContactsFundsAndReceiptTilesStayHidden() {
        Activity home = NewDev.home("10002");
        TestHost.runFor(2000);
        assertEquals(View.GONE, home.findViewById(R.id.rl_contacts).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_funds).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_receipt).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_clock_in).getVisibility());
    }
}
