/*
 * Five Robolectric tests sign in, open the "任务" menu and act in its tab fragments or in screens
 * reached from them. They then read the outcome back from the server through the row helper.
 * Server changes are awaited with TestHost.waitFor rather than asserted at once, because the
 * outcome may not be there right after the click.
 */
package com.ralbetra.property.presentation.view.activity.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.property.PropertyApp;
import com.ralbetra.property.R;
import com.ralbetra.property.presentation.view.activity.WyMainActivity;
import com.ralbetra.property.presentation.view.fragment.RepairApplyListFragment;
import com.ralbetra.property.presentation.view.fragment.RepairNotifyFragment;
import com.ralbetra.property.presentation.view.fragment.TransferApplyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Tasks, the manager's part: transfer applications agreed (one by one or in a batch), repair
 * applications assigned (each manager's market's own), a worker's open tasks sent to another,
 * and the repair history.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    /**
     * Returns record i of data.page_data.currentRecords from the server page at path; an i past
     * the list's end makes JsonArray.get throw.
     */
    private static JsonObject row(String path, int i) {
        return PropertyApp.server(path).getAsJsonObject("data").getAsJsonObject("page_data")
                .getAsJsonArray("currentRecords").get(i).getAsJsonObject();
    }

    @Test
    public void transferIsAgreedAndRepairApplicationAssigned() {
        PropertyApp.signIn("E1001");
        Activity tasks = PropertyApp.open(PropertyApp.home(), "任务");

        // The list is looked up inside the fragment's own view because each tab's fragment uses
        // the same loadMoreRecyclerView id.
        RecyclerView transfers = (RecyclerView) PropertyApp.fragment(tasks, TransferApplyFragment.class).getView().findViewById(R.id.loadMoreRecyclerView);
        PropertyApp.row(transfers, 0).findViewById(R.id.tv_agree_selected).performClick();
        PropertyApp.dialogWith(R.id.tv_dialog_surebtn).performClick();
        // The agreed transfer is the server's record 0, the same index as the clicked row.
        TestHost.waitFor("the agreed transfer", 10000, () -> "3".equals(row("/channel/config/wy-page-tranfer-task?page=1&pageSize=20", 0).get("transfer_status").getAsString()));

        RecyclerView repairs = (RecyclerView) PropertyApp.fragment(tasks, RepairApplyListFragment.class).getView().findViewById(R.id.loadMoreRecyclerView);
        // Row 1 is used on screen and on the server alike, so the on-screen list and the server
        // page must share their order.
        assertEquals("路灯不亮", ((TextView) PropertyApp.row(repairs, 1).findViewById(R.id.tv_task_name)).getText().toString());
        PropertyApp.row(repairs, 1).findViewById(R.id.tv_assign).performClick();
        // The assign button offers a choice; "正常分配" is picked before the person.
        PropertyApp.tapText("正常分配");
        PropertyApp.pickPerson(tasks, 1);
        TestHost.waitFor("the assigned repair", 10000, () -> "2".equals(row("/channel/config/wy-app-repair-page?page=1&pageSize=20", 1).get("task_status").getAsString()));
        // This is read after the wait, when record 1 already shows status "2"; the person at index
        // 1 of the picker must come back as 李四.
        assertEquals("李四", row("/channel/config/wy-app-repair-page?page=1&pageSize=20", 1).get("assign_user_name").getAsString());
    }

    /** Another market's manager counts and lists that market's applications only. */
    @Test
    public void aManagerSeesHisOwnMarketsApplications() {
        PropertyApp.signIn("E1004");
        final WyMainActivity home = PropertyApp.home();
        // The count is first awaited above 0, and only then required to be exactly 1.
        TestHost.waitFor("the to-do counts", 10000, () -> PropertyApp.menu(home).getMenuItem(1).notifyCount > 0);
        assertEquals(1, PropertyApp.menu(home).getMenuItem(1).notifyCount);

        Activity tasks = PropertyApp.open(home, "任务");
        RecyclerView repairs = (RecyclerView) PropertyApp.fragment(tasks, RepairApplyListFragment.class).getView().findViewById(R.id.loadMoreRecyclerView);
        // With E1004 the first row is "大门卡顿", whereas E1001's list had "路灯不亮" at row 1.
        assertEquals("大门卡顿", ((TextView) PropertyApp.row(repairs, 0).findViewById(R.id.tv_task_name)).getText().toString());
    }

    @Test
    public void transfersAreRejectedInABatch() {
        PropertyApp.signIn("E1001");
        Activity tasks = PropertyApp.open(PropertyApp.home(), "任务");
        final Activity batch = PropertyApp.tap(tasks, R.id.title_bar_ok);
        // The returned row is unused; the call only makes row 0 reached before select-all is
        // clicked.
        PropertyApp.row((RecyclerView) batch.findViewById(R.id.loadMoreRecyclerView), 0);
        batch.findViewById(R.id.iv_alltask_checkbox).performClick();
        batch.findViewById(R.id.tv_reject).performClick();
        PropertyApp.dialogWith(R.id.tv_dialog_surebtn).performClick();
        // Both transfer tests act on server record 0; this one waits for status "2".
        TestHost.waitFor("the rejected batch", 10000, () -> "2".equals(row("/channel/config/wy-page-tranfer-task?page=1&pageSize=20", 0).get("transfer_status").getAsString()));
    }

    @Test
    public void workersOpenTaskIsSentToAnotherAndRepairHistoryListed() {
        PropertyApp.signIn("E1001");
        Activity tasks = PropertyApp.open(PropertyApp.home(), "任务");
        ((android.support.v4.view.ViewPager) tasks.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page 2, set just above, holds RepairNotifyFragment, whose list of workers is searched.
        RecyclerView workers = (RecyclerView) PropertyApp.fragment(tasks, RepairNotifyFragment.class).getView().findViewById(R.id.loadMoreRecyclerView);
        // Row 1 is checked to be 李四 before it is clicked, so the send screen that opens is that
        // worker's.
        assertEquals("李四", ((TextView) PropertyApp.row(workers, 1).findViewById(R.id.itemRepairSendTvName)).getText().toString());
        PropertyApp.row(workers, 1).performClick();
        Activity send = TestHost.next(tasks);
        PropertyApp.row((RecyclerView) send.findViewById(R.id.repairSendRecyclerView), 0).findViewById(R.id.itemRepairSendTaskTvSend).performClick();
        PropertyApp.pickPerson(send, 0);
        // The send is awaited on the server, where the list under location/13 must reach 2
        // entries.
        TestHost.waitFor("the sent task", 10000, () -> PropertyApp.server("/wy/userTask/location/13").getAsJsonObject("data").getAsJsonArray("list").size() == 2);

        ((android.support.v4.view.ViewPager) tasks.findViewById(R.id.view_pager)).setCurrentItem(0);
        // The title bar button opens the history screen, whose first row must be "水管漏水".
        Activity history = PropertyApp.tap(tasks, R.id.title_bar_ok);
        RecyclerView running = (RecyclerView) history.findViewById(R.id.loadMoreRecyclerView);
        assertEquals("水管漏水", ((TextView) PropertyApp.row(running, 0).findViewById(R.id.tv_task_name)).getText().toString());
    }

    /** In batch mode, all of a worker's open tasks are selected and sent to another at once. */
    @Test
    public void workersOpenTasksAreSentInABatch() {
        PropertyApp.signIn("E1001");
        Activity tasks = PropertyApp.open(PropertyApp.home(), "任务");
        ((android.support.v4.view.ViewPager) tasks.findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView workers = (RecyclerView) PropertyApp.fragment(tasks, RepairNotifyFragment.class).getView().findViewById(R.id.loadMoreRecyclerView);
        PropertyApp.row(workers, 0).performClick();
        final Activity send = TestHost.next(tasks);
        // Reaching row 2 makes three tasks present before select-all, which matches "已选3个" below.
        PropertyApp.row((RecyclerView) send.findViewById(R.id.repairSendRecyclerView), 2);
        send.findViewById(R.id.title_bar_ok).performClick();
        // The title bar button switches to batch mode, which shows the repairSendTaskRlDeal bar.
        assertEquals(android.view.View.VISIBLE, send.findViewById(R.id.repairSendTaskRlDeal).getVisibility());
        send.findViewById(R.id.itemRepairSendTaskTvAll).performClick();
        assertEquals("已选3个", ((TextView) send.findViewById(R.id.tv_selected_num)).getText().toString());
        send.findViewById(R.id.repairSendTaskTvSend).performClick();
        PropertyApp.pickPerson(send, 1);
        // The empty view appearing means the list holds no tasks; the server list under
        // location/12 is then checked to be empty too.
        TestHost.waitFor("the tasks sent", 10000, () -> send.findViewById(R.id.fragment_rl_empty).getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, PropertyApp.server("/wy/userTask/location/12").getAsJsonObject("data").getAsJsonArray("list").size());
    }
}
