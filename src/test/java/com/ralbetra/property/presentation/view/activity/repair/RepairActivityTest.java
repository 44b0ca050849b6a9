/*
 * Drives one repair report from entry to assignment through the PropertyApp helpers. It checks
 * each stage where it ends up: the local draft table after saving, then record 0 of the server's
 * repair page after sending and again after assigning. Screens opened by taps come back from
 * PropertyApp.tap or TestHost.next and are used in the order they open.
 */
package com.ralbetra.property.presentation.view.activity.repair;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.property.PropertyApp;
import com.ralbetra.property.R;
import com.ralbetra.property.presentation.view.activity.WyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Repair: a reported fault is kept as a draft on the device, sent later from the submit list,
 * and then assigned to a colleague from the repair records.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairActivityTest {

    @Test
    public void reportIsKeptSentAndAssigned() {
        PropertyApp.signIn("E1001");
        WyMainActivity home = PropertyApp.home();
        final Activity report = PropertyApp.open(home, "报修");
        ((EditText) report.findViewById(R.id.et_position_describe)).setText("一号楼电梯间");
        ((EditText) report.findViewById(R.id.et_task_describe)).setText("电梯按钮失灵");
        PropertyApp.tapAddImage((RecyclerView) report.findViewById(R.id.repair_recycler));
        // Returns the picked image to the report screen under 1004; the img_url check after
        // sending depends on this image.
        PropertyApp.answer(report, 1004, PropertyApp.pickedImage());
        report.findViewById(R.id.tv_submit_cur).performClick();
        TestHost.waitFor("the draft kept", 10000, report::isFinishing);
        // Exactly one draft row must be stored locally before anything is sent.
        assertEquals(1, PropertyApp.db().getSubmitRepairDao().count());

        Activity again = PropertyApp.open(home, "报修");
        // The unsent bar is expected to show now that a draft is stored.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_unsubmit_num).getVisibility());
        final Activity submit = PropertyApp.tap(again, R.id.rl_unsubmit_num);
        submit.findViewById(R.id.activity_inspection_submit).performClick();
        // The submit dialog's button is R.id.YES, not the lowercase R.id.yes used by the
        // assignment dialog.
        PropertyApp.dialogWith(R.id.YES).performClick();
        TestHost.waitFor("the draft sent", 15000, submit::isFinishing);
        JsonObject sent = PropertyApp.server("/channel/config/wy-app-user-repair-page?page=1&pageSize=20").getAsJsonObject("data")
                .getAsJsonObject("page_data").getAsJsonArray("currentRecords").get(0).getAsJsonObject();
        assertEquals("电梯按钮失灵", sent.get("task_describe").getAsString());
        // Only the download path prefix is checked; the resourceId value itself is not compared.
        assertTrue(sent.get("img_url").getAsString().contains("/file/public/download/e?resourceId="));

        // Records are opened from the second report screen, because the submit screen has already
        // finished.
        Activity records = PropertyApp.tap(again, R.id.title_bar_ok);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.loadMoreRecyclerView);
        PropertyApp.row(list, 0).findViewById(R.id.tv_assign).performClick();
        Activity search = TestHost.next(records);
        PropertyApp.row((RecyclerView) search.findViewById(R.id.rv_contact_all_list), 1).findViewById(R.id.rl_item).performClick();
        PropertyApp.dialogWith(R.id.yes).performClick();
        PropertyApp.handBack(search, records);
        // The assignment is awaited rather than asserted, and record 0 is read again on each check
        // until its task_status is "2".
        TestHost.waitFor("the assignment", 10000, () -> "2".equals(PropertyApp.server("/channel/config/wy-app-user-repair-page?page=1&pageSize=20")
                .getAsJsonObject("data").getAsJsonObject("page_data").getAsJsonArray("currentRecords").get(0).getAsJsonObject().get("task_status").getAsString()));
    }
}
