/*
 * Checks the to-do centre opened from account 10001's home. The tab and rowOf helpers find a
 * process row by serial number in one of the pager's lists, waiting until the page and the row
 * exist, and NewDev.tap or a plain click then shows where that row leads. Rows lead to one of two
 * detail screens, to a web page whose URL carries the serial number, or to a dialog with no screen
 * started.
 */
package com.ralbetra.newdevelop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.newdevelop.bean.WaitTodoListBean;
import com.ralbetra.newdevelop.view.waittodo.WaitTodoListActivity;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoCenterApprovalActivity;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoOfficialDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The to-do centre: its three tabs from the server's process lists, and where a row leads.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitTodoTest {

    /** The list of the tab at the index, once that tab is shown. */
    static RecyclerView tab(Activity todo, int index) {
        ((ViewPager) todo.findViewById(R.id.viewpager)).setCurrentItem(index);
        // The fragment is taken by the pager's index, which holds when the fragment manager lists
        // the pages in tab order; its view may not exist yet, hence the wait.
        Fragment page = ((FragmentActivity) todo).getSupportFragmentManager().getFragments().get(index);
        TestHost.waitFor("tab " + index, NewDev.WAIT, () -> page.getView() != null);
        return (RecyclerView) page.getView().findViewById(R.id.recycleview);
    }

    static int rowOf(RecyclerView list, String serialNumber) {
        // The explicit type argument lets the lambda call getSerialNumber on the list's beans.
        return NewDev.<WaitTodoListBean.ListBean>indexOf(list, p -> serialNumber.equals(p.getSerialNumber()));
    }

    @Test
    public void theTabsListTheProcessesAndARowOpensItsScreen() {
        Activity todo = NewDev.tap(NewDev.home("10001"), R.id.rl_wait_todo);
        assertTrue(todo instanceof WaitTodoListActivity);
        RecyclerView backlog = tab(todo, 0);
        assertTrue(rowOf(tab(todo, 1), "SN104") >= 0);
        assertTrue(rowOf(tab(todo, 2), "SN103") >= 0);
        // Visiting tab 2 can take tab 0's page out of the pager's offscreen range, so its list is
        // fetched again before its rows are used.
        backlog = tab(todo, 0);

        assertTrue(NewDev.tap(todo, NewDev.row(backlog, rowOf(backlog, "SN102"))) instanceof WaitTodoCenterApprovalActivity);
        assertTrue(NewDev.tap(todo, NewDev.row(backlog, rowOf(backlog, "SN402"))) instanceof WaitTodoOfficialDetailActivity);

        NewDev.row(backlog, rowOf(backlog, "SN501")).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String url = web.getStringExtra("url");
        // The URL is checked in two parts because the test does not fix what lies between the
        // process code and isTodo=1.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/newdev/h5/#/contractDetail?serialNumber=SN501&procCode=CRS_Contact_JTFZHTSPLC"));
        assertTrue(url, url.endsWith("&isTodo=1"));
        String page = TestHost.page(url);
        assertTrue(page, page.contains("<p>10001</p>") && page.contains("/newdev/h5/?serialNumber=SN501"));

        NewDev.row(backlog, rowOf(backlog, "SN601")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A null next activity shows that SN601's click opened the dialog and started no screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
