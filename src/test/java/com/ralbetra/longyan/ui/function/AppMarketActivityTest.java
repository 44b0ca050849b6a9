/*
 * Tests editing the app market from the home grid in two Robolectric tests: one adds an app,
 * reorders by dragging and saves, the other removes an app and cancels. openMarket signs in,
 * launches the main screen into the main field, waits for the grid and taps its eighth cell, then
 * waits until the market's added grid holds seven items. Edits happen between a first tap on the
 * title bar's OK button, which starts editing, and either a second tap that saves, after which the
 * text returns to 编辑, or the left title text, which cancels. tapCorner and drag send raw touch
 * events and pause with runFor so the screen can settle.
 */
package com.ralbetra.longyan.ui.function;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.UserActions;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app market, opened from the home grid's last item: the user picks the home apps and drags
 * them into order, the server keeps the choice, and the home grid follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMarketActivityTest {
    /**
     * Set by openMarket and read after the market closes to check that the home grid follows the
     * change.
     */
    private Activity main;

    @Before
    public void freshState() {
        TestHost.server();
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
    }

    @Test
    public void anAddedAppIsSavedAndTheHomeGridFollows() {
        Activity market = openMarket("zhaoliu");
        // The first tap on this button starts editing; the same button saves when tapped again.
        market.findViewById(R.id.title_bar_ok).performClick();
        GridView more = (GridView) market.findViewById(R.id.rv_new_app_market);
        TestHost.runFor(200);
        // The grid of other apps lists 物业 first, the app added next.
        assertEquals("物业", name(more, 0));
        tapCorner(more, 0);
        GridView added = (GridView) market.findViewById(R.id.rv_app_market);
        // Eight filled entries after the add, counted by item id so blank cells are left out.
        assertEquals(8, nonBlank(added));
        // Drag the new last app to the front, then the front app to third place: [apps…, 物业]
        // becomes [物业, apps…] and then [first, second, 物业, …], which the home grid shows below.
        drag(added, 7, 0);
        drag(added, 0, 2);
        final TextView done = (TextView) market.findViewById(R.id.title_bar_ok);
        done.performClick();
        // The save waits for the server; the button text returning to 编辑 marks the end, waited for
        // up to 20000 ms.
        TestHost.waitFor("the save", 20000, () -> done.getText().toString().equals("编辑"));
        market.findViewById(R.id.title_bar_back).performClick();

        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_new_recycler_function);
        TestHost.runFor(200);
        // The home grid shows the saved order on return, with blank titles filling the cells after
        // 全部应用.
        assertEquals(Arrays.asList("通讯录", "社区数字化", "物业", "会议", "IT服务窗口", "薪资查询", "报销", "差旅", "全部应用", "", "", ""), titles(grid));
        ViewGroup refresh = (ViewGroup) main.findViewById(R.id.home_new_pull_view);
        final TextView header = (TextView) refresh.getChildAt(1);
        // A pull to refresh reloads the apps, and 物业 is still third, so the saved order came back
        // from the server.
        UserActions.pull(refresh, true);
        TestHost.waitFor("the refresh", 20000, () -> header.getText().toString().matches("刷新(成功|失败)"));
        assertEquals("物业", titles(grid).get(2));
    }

    @Test
    public void aCancelledEditChangesNothing() {
        Activity market = openMarket("lisi");
        market.findViewById(R.id.title_bar_ok).performClick();
        GridView added = (GridView) market.findViewById(R.id.rv_app_market);
        // Removing the first app leaves six; cancelling through the left title text restores all
        // seven and leaves edit mode.
        tapCorner(added, 0);
        assertEquals(6, nonBlank(added));
        market.findViewById(R.id.title_bar_left_text).performClick();
        assertEquals(7, nonBlank(added));
        assertEquals("编辑", ((TextView) market.findViewById(R.id.title_bar_ok)).getText().toString());
        market.findViewById(R.id.title_bar_back).performClick();

        TestHost.runFor(200);
        // The home grid still starts with the app that was removed and then restored.
        assertEquals("通讯录", titles((RecyclerView) main.findViewById(R.id.home_new_recycler_function)).get(0));
    }

    private Activity openMarket(String account) {
        TestHost.signIn(account, account);
        main = TestHost.launch();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_new_recycler_function);
        TestHost.waitFor("the user's apps", 20000, () -> titles(grid).contains("差旅"));
        // The eighth cell, 全部应用 after the account's seven apps, opens the market.
        grid.getChildAt(7).findViewById(R.id.item_home3b).performClick();
        Activity market = TestHost.next(main);
        assertTrue(market instanceof AppMarketActivity);
        final GridView added = (GridView) market.findViewById(R.id.rv_app_market);
        // The market is ready once its added grid has an adapter holding seven items.
        TestHost.waitFor("the shop", 20000, () -> added.getAdapter() != null && added.getAdapter().getCount() == 7);
        TestHost.runFor(100);
        return market;
    }

    /** Taps the add or remove icon in the cell's top right corner, as drawn. */
    private static void tapCorner(GridView grid, int position) {
        TestHost.runFor(200);
        View cell = grid.getChildAt(position);
        // The cell is drawn into a throwaway bitmap so it is rendered as on screen before the
        // touch.
        cell.draw(new Canvas(Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // Down and up two pixels in from the top right corner, 50 ms apart, land on the corner
        // icon as a tap.
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell.getWidth() - 2, 2, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, cell.getWidth() - 2, 2, 0));
        TestHost.runFor(100);
    }

    /** Drags the cell at one position onto the cell at another, as a finger would, and lets go. */
    private static void drag(GridView grid, int from, int to) {
        View cell = grid.getChildAt(from);
        View onto = grid.getChildAt(to);
        // The target is the centre of the destination cell, in the grid's coordinates, since
        // getLeft and getTop are relative to the parent.
        float x = onto.getLeft() + onto.getWidth() / 2f, y = onto.getTop() + onto.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down at the source cell's centre, a move to the target after 50 ms, then up there; all
        // events go to the grid, which tracks the drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        TestHost.runFor(100);
    }

    private static String name(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.app_market_name)).getText().toString();
    }

    private static int nonBlank(GridView grid) {
        int count = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Blank cells are items with no item id; the loop walks the whole adapter, not only
            // the visible children.
            if (((com.ralbetra.longyan.bean.AppItemBean) grid.getAdapter().getItem(i)).getItemId() != null) {
                count++;
            }
        }
        return count;
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        // Reads the title of each laid-out cell in display order, so blank cells give empty
        // strings.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.item_home3b_title)).getText().toString());
        }
        return titles;
    }
}
