/*
 * Opens the meeting list from the home tab and checks three meetings and the eight-entry menu of
 * one of them. It then taps three menu entries that open web pages, each time taking the intent
 * the tap started. It checks the address each intent carries and, for two of them, what the page
 * returns. MeetingHall provides navigation and view lookups.
 */
package com.ralbetra.longyan.meeting.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The meeting hall: the home tab's 会议 item lists the meetings; a meeting opens its menu. */
@RunWith(RobolectricTestRunner.class)
public class ListForMeetingActivityTest {

    @Test
    public void homeItemListsTheMeetingsAndOneOpensItsMenu() {
        Activity list = MeetingHall.list(MeetingHall.main());
        assertTrue(list instanceof ListForMeetingActivity);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_listformeeting);
        // The adapter is set only after loading, so null is checked before the count.
        TestHost.waitFor("the meetings", 10000, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        // tapAround clicks the view with the given id around the found title, which is the part of
        // the row that handles the tap.
        MeetingHall.tapAround(MeetingHall.find(rows, "年度工作会议"), R.id.fl_listformeeting);
        Activity meeting = TestHost.next(list);
        assertTrue(meeting instanceof MainMeetingActivity);
        RecyclerView menu = (RecyclerView) meeting.findViewById(R.id.rv_mainmeeting);
        // Waits for laid-out rows as well as an adapter, since find and reveal only search child
        // views.
        TestHost.waitFor("the menu", 10000, () -> menu.getAdapter() != null && menu.getChildCount() > 0);
        // Eight entries, although only 照片墙 is checked by name.
        assertEquals(8, menu.getAdapter().getItemCount());
        assertNotNull(MeetingHall.find(menu, "照片墙"));
    }

    /** Taps a menu entry and returns the page address that the web screen is started with. */
    private static Intent webEntry(Activity meeting, String title) {
        // reveal first scrolls the entry into view, because a row that is not laid out cannot be
        // tapped.
        MeetingHall.tapAround(MeetingHall.reveal((RecyclerView) meeting.findViewById(R.id.rv_mainmeeting), title),
                R.id.ll_menu_mainmeetingadapter);
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // only the one its own tap started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void webEntriesOpenTheMeetingsPages() {
        Activity meeting = MeetingHall.meeting(MeetingHall.main(), "年度工作会议");
        String agenda = webEntry(meeting, "会议信息").getStringExtra("url");
        // Only the prefix is fixed; what follows the last slash is not checked.
        assertTrue(agenda, agenda.startsWith(AppConfig.H5_BASE_URL + "/longyan-activity/dist/release_index.html#meeting/M2024A/E10086/"));
        // The address must serve a page that contains the id "opened".
        assertTrue(TestHost.page(agenda).contains("id=\"opened\""));

        Intent hotel = webEntry(meeting, "酒店信息");
        // This entry gives an absolute local address rather than one built from the H5 base.
        assertEquals("http://127.0.0.1:18080/h5/hotel", hotel.getStringExtra("url"));
        assertEquals("酒店信息", hotel.getStringExtra("detailtitle"));
        // The page served at that address echoes its own path.
        assertTrue(TestHost.page(hotel.getStringExtra("url")).contains(">/h5/hotel<"));

        Intent books = webEntry(meeting, "赠书清单");
        // The address is the book endpoint with the list type and the meeting's id as query
        // parameters.
        assertEquals(ApiConstants.METTING_BOOK_ADD + "?type=book_list&activityId=M2024A", books.getStringExtra("url"));
    }
}
