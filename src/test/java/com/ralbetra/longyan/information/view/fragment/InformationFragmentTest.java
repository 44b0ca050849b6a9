/*
 * Tests the information tab through four paths: paging, category filtering, search, and recovery
 * from a failed first load. Each test signs in after clearing preferences and then calls
 * openTheTab. openTheTab launches the main screen and selects tab index 2, so the tab's first
 * request runs during launch. The error test stops the server before that launch and has to sign
 * in again before retrying.
 */
package com.ralbetra.longyan.information.view.fragment;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.information.view.activity.InformationFiltrateActivtity;
import com.ralbetra.longyan.information.view.activity.InformationSearchActivity;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.ralbetra.longyan.TapThrough.find;
import static com.ralbetra.longyan.TapThrough.pull;
import static com.ralbetra.longyan.TapThrough.shown;
import static com.ralbetra.longyan.TapThrough.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The information tab against the server stand-in's items: newest first, 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    /**
     * Set by openTheTab; null until a test calls it.
     */
    private Activity main;

    @Before
    public void signedIn() {
        PreferenceHelper.getInstance().clear();
        TestHost.signIn("zhangsan", "张三");
    }

    /** The app starts (and the tab loads its first page) before the tab is shown. */
    private void openTheTab() {
        // Launching starts the tab's first load, so a stopped server makes that load fail.
        main = TestHost.launch();
        ((TabLayout) main.findViewById(R.id.main_tablayout_new)).getTabAt(2).select();
    }

    @Test
    public void pagesAndFiltersByCategory() {
        openTheTab();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.information_list);
        shown(list, "工会会员大会公告");
        // The first page holds 20 items.
        assertEquals(20, list.getAdapter().getItemCount());
        final View refresh = main.findViewById(R.id.information_ptrl);
        final long[] pulled = {0};
        // With 27 items in all, the second page adds 7. The wait keeps pulling until the count
        // reaches 27 or 30 s pass.
        TestHost.waitFor("the second page", 30000, () -> {
            // Stops as soon as the second page has arrived, before any further pull.
            if (list.getAdapter().getItemCount() == 27) {
                return true;
            }
            // at the end of the list, the finger pulls up (again, if the list was still busy)
            if (System.currentTimeMillis() - pulled[0] > 1500) {
                list.scrollToPosition(19);
                // Pulls only when the last item of the first page is laid out, that is, when the
                // list really sits at its end.
                if (find(list, "员工体检安排（第1期）") != null) {
                    pull(refresh, true);
                    pulled[0] = System.currentTimeMillis();
                }
            }
            return false;
        });

        // The right title button opens the category filter.
        main.findViewById(R.id.iv_button_right).performClick();
        Activity filter = TestHost.next(main);
        assertTrue(filter instanceof InformationFiltrateActivtity);
        tap(filter, "行业动态");
        filter.findViewById(R.id.information_filt_queren).performClick();
        // The chosen category has 11 items, so the filtered list replaces the 27 rather than
        // adding to them.
        TestHost.waitFor("the filtered list", 20000, () -> list.getAdapter().getItemCount() == 11);
        shown(list, "客户满意度调查（第3期）");
        // Polls until an item from another category has left the list, since the old rows can
        // linger after the count changes.
        TestHost.waitFor("other categories gone", 5000, () -> find(list, "工会会员大会公告") == null);
    }

    @Test
    public void searchOpensAnItemAndKeepsTheWords() {
        openTheTab();
        // The title bar's back-position button opens search on this screen.
        main.findViewById(R.id.title_bar_back).performClick();
        Activity search = TestHost.next(main);
        assertTrue(search instanceof InformationSearchActivity);
        ((EditText) search.findViewById(R.id.information_search_edt)).setText("表彰");
        shown(search, "年度表彰大会（第2期）");
        tap(search, "年度表彰大会（第3期）");
        assertTrue(TestHost.next(search) instanceof WebActivity);
        // Opening a result saves the typed words under "information_search_history_key".
        assertEquals("表彰", PreferenceHelper.getInstance().getString("information_search_history_key", ""));
    }

    @Test
    public void aFailedFirstLoadOffersTheRetry() {
        // Stops the server before launch so the tab's first load fails.
        StubServer.stop();
        openTheTab();
        // the tab's error page, over its list
        View tab = (View) main.findViewById(R.id.information_ptrl).getParent();
        TestHost.waitFor("the error page", 20000, () -> tab.findViewById(R.id.error_network_text) != null);
        View retry = tab.findViewById(R.id.error_network_fresh_rigth);
        assertTrue(retry.isShown());
        // On this error page the retry button shows and the title does not.
        assertFalse(tab.findViewById(R.id.error_network_title).isShown());

        // the reload that showing the tab starts has failed too; the server is back (a new one:
        // the session is given again)
        TestHost.runFor(2000);
        // A new server gives a new session, so the user signs in again before retrying.
        TestHost.signIn("zhangsan", "张三");
        retry.performClick();
        shown((RecyclerView) main.findViewById(R.id.information_list), "工会会员大会公告");
        // A successful retry removes the error page from the tab.
        TestHost.waitFor("the error page gone", 5000, () -> tab.findViewById(R.id.error_network_text) == null);
    }
}
