/*
 * Works through the running inspections list, which is the first fragment of the inspection
 * screen. Finishing a repair from row 0 goes through the repair detail screen, which writes a
 * submit task of type "repair" and sets repair 7001's status on the device. Handing over row 1's
 * task means picking a person in the search screen, whose result is handed back to the hand-over
 * screen. After sending, the test checks both the server's transfer list and task 9001's status on
 * the device.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.property.PropertyApp;
import com.ralbetra.property.R;
import com.ralbetra.property.presentation.view.activity.WyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The running inspections: an assigned repair is finished (kept for the submit list) and a task
 * is handed over to a colleague picked in the person search.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningInspectionTest {

    @Test
    public void repairIsFinishedAndTaskHandedOver() {
        PropertyApp.signIn("E1001");
        WyMainActivity home = PropertyApp.homeWithResources();
        FragmentActivity inspection = (FragmentActivity) PropertyApp.open(home, "巡检");
        // The running list is taken from the first fragment that the support fragment manager
        // holds.
        RecyclerView running = (RecyclerView) inspection.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.loadMoreRecyclerView);

        assertEquals("二楼卫生间水管漏水", ((TextView) PropertyApp.row(running, 0).findViewById(R.id.item_inspection_running_title)).getText().toString());
        // The complete button inside row 0 opens that repair's detail screen.
        PropertyApp.row(running, 0).findViewById(R.id.item_inspection_running_complete).performClick();
        final Activity detail = TestHost.next(inspection);
        ((EditText) detail.findViewById(R.id.activity_repair_detail_edit)).setText("已更换水管接头");
        detail.findViewById(R.id.activity_repair_detail_submit).performClick();
        // Keeping the repair runs in the background, so the test waits up to 10 s for the detail
        // screen to finish.
        TestHost.waitFor("the finished repair kept", 10000, detail::isFinishing);
        assertEquals("repair", PropertyApp.db().getSubmitTaskDao().loadAll().get(0).getType());
        // Repair 7001 moves to status "3" once it is finished here.
        assertEquals("3", PropertyApp.db().getRepairDao().load(7001L).getTaskStatus());

        PropertyApp.row(running, 1).findViewById(R.id.item_inspection_running_turn).performClick();
        final Activity turn = TestHost.next(inspection);
        final Activity search = PropertyApp.tap(turn, R.id.inspection_turn_add);
        RecyclerView people = (RecyclerView) search.findViewById(R.id.rv_contact_all_list);
        // Picks row 1 of the contact list by its item layout; the dialog that follows confirms the
        // pick.
        PropertyApp.row(people, 1).findViewById(R.id.rl_item).performClick();
        PropertyApp.dialogWith(R.id.yes).performClick();
        // Returns the search result to the hand-over screen, which then shows the picked person's
        // name.
        PropertyApp.handBack(search, turn);
        assertEquals("李四", ((TextView) turn.findViewById(R.id.inspection_turn_name)).getText().toString());
        ((EditText) turn.findViewById(R.id.inspection_turn_content)).setText("临时外出");
        turn.findViewById(R.id.inspection_turn_submit).performClick();
        TestHost.waitFor("the hand-over", 10000, turn::isFinishing);

        // The new hand-over is read as the second entry of the server's transfer list.
        JsonObject transfer = PropertyApp.server("/channel/config/wy-list-todo-transfer-list").getAsJsonObject("data")
                .getAsJsonObject("data_list").getAsJsonArray("list").get(1).getAsJsonObject();
        assertEquals("9001", transfer.get("task_id").getAsString());
        assertEquals("1002", transfer.get("to_user_id").getAsString());
        assertEquals("临时外出", transfer.get("transfer_reason").getAsString());
        // After the hand-over, the task on the device has status "1".
        assertEquals("1", PropertyApp.db().getTaskDao().load(9001L).getTaskStatus());
    }
}
