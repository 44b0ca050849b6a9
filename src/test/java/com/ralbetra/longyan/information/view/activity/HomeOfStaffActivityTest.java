/*
 * Starts the staff-home activity by its class name, the way another screen would, and checks its
 * two category tabs. It opens an article twice and expects the read count to rise by exactly one.
 * It then opens a notice from the second tab and expects one picture in its detail list. Each
 * article or notice opens as a new activity, taken with TestHost.next.
 */
package com.ralbetra.longyan.information.view.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralbetra.longyan.TapThrough.shown;
import static com.ralbetra.longyan.TapThrough.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The staff home, opened by class name as the labour union's button does, on the stand-in's categories. */
@RunWith(RobolectricTestRunner.class)
public class HomeOfStaffActivityTest {

    @Test
    public void categoryTabsListTheirItemsAndAnArticleCountsItsReadings() {
        PreferenceHelper.getInstance().clear();
        TestHost.signIn("zhangsan", "张三");
        Activity main = TestHost.launch();
        // Uses a ComponentName built from a string rather than a class literal, so the screen
        // resolves the same way the app's own launcher button resolves it.
        main.startActivity(new Intent().setComponent(
                new ComponentName(main, "com.ralbetra.longyan.information.view.activity.HomeOfStaffActivity")));
        Activity home = TestHost.next(main);
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab_headline_homeofstaff);
        // Waits for a category label, so the tab count below is read after the categories have
        // loaded.
        shown(home, "工会活动");
        assertEquals(2, tabs.getTabCount());

        // Reads the count twice in a row: the second opening must show one more read, for example
        // 5 then 6.
        int first = readings(home, "读书月活动");
        assertEquals(first + 1, readings(home, "读书月活动"));

        tabs.getTabAt(1).select();
        tap(home, "工会会员大会公告");
        Activity notice = TestHost.next(home);
        assertTrue(notice instanceof NoticeDetailsActivity);
        shown(notice, "工会会员大会公告");
        RecyclerView pictures = (RecyclerView) notice.findViewById(R.id.notice_detail_rcy_imglist);
        // The notice has a picture and a pdf attached, and only the picture reaches the image
        // list.
        assertEquals("the picture, not the pdf", 1, pictures.getAdapter().getItemCount());
    }

    /** Opens the article from the list and returns the read count that its page shows. */
    private static int readings(Activity home, String title) {
        // Opens the article and returns the number it shows, failing if that is not a whole number
        // within 20 s.
        tap(home, title);
        Activity page = TestHost.next(home);
        assertTrue(page instanceof WebActivity);
        TextView count = (TextView) page.findViewById(R.id.tv_readcount_information);
        // The count text starts as something other than digits until the server answers, so the
        // test polls for "\d+".
        TestHost.waitFor("the read count", 20000, () -> count.getText().toString().matches("\\d+"));
        // Finishes the page so the next tap on the home screen acts on the list again.
        page.finish();
        return Integer.parseInt(count.getText().toString());
    }
}
