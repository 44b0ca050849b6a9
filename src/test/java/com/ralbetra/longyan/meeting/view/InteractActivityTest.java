/*
 * Opens a meeting's 现场互动 screen and checks that it lists the signed-in user's one question and not
 * another user's. It then posts a question and expects the list to grow by one and the input box
 * to be emptied.
 */
package com.ralbetra.longyan.meeting.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 现场互动: the user's own questions to the meeting; a posted question joins the list. */
@RunWith(RobolectricTestRunner.class)
public class InteractActivityTest {

    @Test
    public void postedQuestionIsListedWithTheUsersOwn() {
        Activity qa = MeetingHall.menu(MeetingHall.meeting(MeetingHall.main(), "年度工作会议"), "现场互动");
        assertTrue(qa instanceof InteractActivity);
        RecyclerView list = (RecyclerView) qa.findViewById(R.id.hudong_recycle_list);
        // reveal scrolls the list until the text is laid out, so find can see it.
        MeetingHall.reveal(list, "下半年的重点项目有哪些？");
        assertEquals(1, list.getAdapter().getItemCount());
        // find returns null for text that is not in the list.
        assertNull("another user's question is not listed", MeetingHall.find(list, "培训名额如何分配？"));

        ((EditText) qa.findViewById(R.id.hudong_etv_shuru)).setText("茶歇在几点？");
        // Sending posts the typed text and adds it to the list.
        qa.findViewById(R.id.hudong_tv_enter).performClick();
        assertNotNull(MeetingHall.reveal(list, "茶歇在几点？"));
        assertEquals(2, list.getAdapter().getItemCount());
        // A sent question clears the input box.
        assertEquals("", ((EditText) qa.findViewById(R.id.hudong_etv_shuru)).getText().toString());
    }
}
