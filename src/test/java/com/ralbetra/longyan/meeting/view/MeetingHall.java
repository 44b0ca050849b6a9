package com.ralbetra.longyan.meeting.view;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

/**
 * How a user reaches the meeting hall: a stored session of "zhangsan" (an account the meeting
 * stand-in knows), the main screen, the home tab's 会议 item, the list, a meeting's menu.
 */
public final class MeetingHall {

    private MeetingHall() {
    }

    /** The main screen of a fresh install with zhangsan's stored session. */
    public static Activity main() {
        return main("zhangsan");
    }

    /** The same as another user: the stand-in keeps each user's likes, collections and sign-ins. */
    public static Activity main(String account) {
        TestHost.server();
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
        TestHost.signIn(account, account);
        BaseMgr.getInstance().setEmplid("E10086");
        return TestHost.launch();
    }

    /**
     * Taps the home tab's 会议 item once the H5 packages are listed; the wait page installs the
     * meetings' package, then the meeting list opens.
     */
    public static Activity list(Activity main) {
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_new_recycler_function);
        TestHost.waitFor("the app grid and the package list", 20000, () -> find(grid, "会议") != null
                && !PreferenceHelper.getInstance().getString("resource_version_json", "").isEmpty());
        tapAround(find(grid, "会议"), R.id.item_home3b);
        return TestHost.next(TestHost.next(main));
    }

    /** From the main screen, through the list, to the named meeting's menu. */
    public static Activity meeting(Activity main, String name) {
        Activity list = list(main);
        tapAround(reveal((RecyclerView) list.findViewById(R.id.rv_listformeeting), name), R.id.fl_listformeeting);
        return TestHost.next(list);
    }

    /** Taps a menu entry of a meeting's menu by its title and returns the screen it opens. */
    public static Activity menu(Activity meeting, String title) {
        tapAround(reveal((RecyclerView) meeting.findViewById(R.id.rv_mainmeeting), title), R.id.ll_menu_mainmeetingadapter);
        return TestHost.next(meeting);
    }

    /** Scrolls the list, as a user does, until a row shows this text; returns that text's view. */
    public static TextView reveal(final RecyclerView rows, final String text) {
        final int[] at = {0};
        TestHost.waitFor(text + " in the list", 15000, () -> {
            if (find(rows, text) != null) {
                return true;
            }
            if (rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0) {
                rows.scrollToPosition(at[0]++ % rows.getAdapter().getItemCount());
            }
            return false;
        });
        return find(rows, text);
    }

    /** The first TextView under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a finger over the view by dy pixels (negative: up) and lets go. */
    public static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 600 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 100, 600 + dy, 0));
    }

    /** Holds a finger on the view for a long press. */
    public static void press(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        TestHost.runFor(800);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Clicks the nearest view with this id that holds the given view. */
    public static void tapAround(View inner, int id) {
        View v = inner;
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
