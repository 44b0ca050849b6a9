package com.ralbetra.longyan.meeting.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The meeting hall: the home tab's 会议 item lists the meetings; a meeting opens its menu. */
@RunWith(RobolectricTestRunner.class)
public class ListForMeetingActivityTest {

    @Test
    public void homeItemListsTheMeetingsAndOneOpensItsMenu() {
        Activity list = MeetingHall.list(MeetingHall.main());
        assertTrue(list instanceof ListForMeetingActivity);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_listformeeting);
        TestHost.waitFor("the meetings", 10000, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        MeetingHall.tapAround(MeetingHall.find(rows, "年度工作会议"), R.id.fl_listformeeting);
        Activity meeting = TestHost.next(list);
        assertTrue(meeting instanceof MainMeetingActivity);
        RecyclerView menu = (RecyclerView) meeting.findViewById(R.id.rv_mainmeeting);
        TestHost.waitFor("the menu", 10000, () -> menu.getAdapter() != null && menu.getChildCount() > 0);
        assertEquals(8, menu.getAdapter().getItemCount());
        assertNotNull(MeetingHall.find(menu, "照片墙"));
    }
}
