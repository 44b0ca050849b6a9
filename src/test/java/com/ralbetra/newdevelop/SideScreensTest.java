/*
 * Drives the side screens an approval opens from to-do details, reached through ApprovalTest and
 * DetailsTest. A side screen is opened with NewDev.tap and filled in, and its result is passed
 * back with ApprovalTest.returnResult before the opener is read again. Agreeing then finishes the
 * detail, and a later to-do list, sometimes another account's, shows where the process went.
 */
package com.ralbetra.newdevelop;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapTaps;
import com.baidu.mapapi.map.MapView;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.newdevelop.view.waittodo.AddBatchActivity;
import com.ralbetra.newdevelop.view.waittodo.WaitTodSelectReceiver;
import com.ralbetra.newdevelop.view.waittodo.details.AddApprovalProcessActivity;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoExclusiveInfoActivity;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoMapActivity;
import com.ralbetra.publictools.views.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The side screens of an approval: refund batches, approval steps, the letter's receiver, a
 * project's exclusivity and its map.
 */
@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {

    @Test
    public void aNewRefundBatchIsSentWithTheAgreementAndKept() {
        Activity todo = ApprovalTest.todo();
        Activity detail = ApprovalTest.pending(todo, "SN301");
        // The row of type 8 is the one whose tap opens AddBatchActivity, as the next line checks;
        // the new batch later shows in a row of type 9.
        Activity batch = NewDev.tap(detail, DetailsTest.rowOfType(detail, 8));
        assertTrue(batch instanceof AddBatchActivity);
        // The date dialog is accepted with its preset date, so the batch gets a date without
        // touching the picker.
        batch.findViewById(R.id.add_batch_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) batch.findViewById(R.id.add_batch_amount)).setText("2");
        ((EditText) batch.findViewById(R.id.add_batch_remark)).setText("第二批");
        batch.findViewById(R.id.add_batch_submit).performClick();
        // Submitting sets the batch screen's result, and the detail shows the new batch once that
        // result is handed back to it here.
        ApprovalTest.returnResult(detail, batch);
        assertEquals("退款批次2", DetailsTest.text(DetailsTest.rowOfType(detail, 9), R.id.refund_batch_title));

        detail.findViewById(R.id.btn_agree).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The message ends with the batches' total in 万, 5.00 here, with the 2 just entered
        // counted; the dialog ids belong to the shell, hence longyan's R.
        assertTrue(((TextView) confirm.findViewById(com.ralbetra.longyan.R.id.message)).getText().toString().endsWith("退款批次合计：\n5.00万"));
        confirm.findViewById(com.ralbetra.longyan.R.id.yes).performClick();
        TestHost.waitFor("the submit", NewDev.WAIT, detail::isFinishing);

        todo = ApprovalTest.todo();
        // Tab 1 of a freshly opened to-do centre is where the agreed SN301 is looked up; its
        // details must still carry the remark typed in.
        RecyclerView done = WaitTodoTest.tab(todo, 1);
        Activity finished = NewDev.tap(todo, NewDev.row(done, WaitTodoTest.rowOf(done, "SN301")));
        assertEquals("第二批", DetailsTest.text(DetailsTest.rowOfType(finished, 9), R.id.refund_batch_remark));
    }

    @Test
    public void aBatchAmountThatIsNoNumberKeepsTheBatchScreenOpen() {
        Activity detail = ApprovalTest.pending(ApprovalTest.todo(), "SN301");
        Activity batch = NewDev.tap(detail, DetailsTest.rowOfType(detail, 8));
        batch.findViewById(R.id.add_batch_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) batch.findViewById(R.id.add_batch_amount)).setText(".");
        ((EditText) batch.findViewById(R.id.add_batch_remark)).setText("第二批");
        batch.findViewById(R.id.add_batch_submit).performClick();
        // This is read at once after the tap: an amount of "." must leave the screen open instead
        // of finishing it with a result.
        assertFalse(batch.isFinishing());
    }

    @Test
    public void approvalStepsAddedForACustomFlowAreSentWithTheAgreement() {
        Activity other = NewDev.tap(ApprovalTest.pending(ApprovalTest.todo(), "SN110"), R.id.btn_other);
        ((FlowLayout) other.findViewById(R.id.flowlayout_action)).getChildAt(0).performClick();
        Activity steps = NewDev.tap(other, R.id.iv_arrow_left);
        assertTrue(steps instanceof AddApprovalProcessActivity);
        RecyclerView rows = (RecyclerView) steps.findViewById(R.id.recycleview);
        Activity picker = NewDev.tap(steps, NewDev.row(rows, 0).findViewById(R.id.rl_add));
        ApprovalTest.pick(picker, "赵");
        ApprovalTest.returnResult(steps, picker);
        assertEquals("赵六（财务中心）", DetailsTest.text(NewDev.row(rows, 0), R.id.tv_employee_name));
        steps.findViewById(R.id.tv_commit).performClick();
        ApprovalTest.returnResult(other, steps);

        other.findViewById(R.id.fragment_feed_back_submit).performClick();
        // Submitting opens another screen that the test steps past; afterwards SN110 must be gone
        // from tab 0 of a new to-do centre.
        TestHost.next(other);
        assertFalse(ApprovalTest.listed(ApprovalTest.todo(), 0, "SN110"));
    }

    @Test
    public void theReceiverPickedOnALetterGetsItNext() {
        Activity letter = ApprovalTest.pending(ApprovalTest.todo(), "SN401");
        View content = DetailsTest.rowOfType(letter, 2);
        Activity receivers = NewDev.tap(letter, content.findViewById(R.id.iv_add_receiver));
        assertTrue(receivers instanceof WaitTodSelectReceiver);
        NewDev.row((RecyclerView) receivers.findViewById(R.id.recycleview), 1).performClick();
        ApprovalTest.returnResult(letter, receivers);
        assertEquals("孙八", DetailsTest.text(DetailsTest.rowOfType(letter, 2), R.id.tv_receiver_name));
        letter.findViewById(R.id.btn_agree).performClick();
        TestHost.waitFor("the submit", NewDev.WAIT, letter::isFinishing);

        // NewDev.home signs in again, now as 10006, and the letter must be waiting in that
        // account's tab 0.
        Activity theirs = NewDev.tap(NewDev.home("10006"), R.id.rl_wait_todo);
        assertTrue(ApprovalTest.listed(theirs, 0, "SN401"));
    }

    @Test
    public void aProjectsExclusivityAndItsMapOpenFromItsDetails() {
        Activity detail = ApprovalTest.pending(ApprovalTest.todo(), "SN105");
        View project = DetailsTest.rowOfType(detail, 0);
        Activity exclusive = NewDev.tap(detail, ((ViewGroup) project.findViewById(R.id.ll_city_exclusive)).getChildAt(0));
        assertTrue(exclusive instanceof WaitTodoExclusiveInfoActivity);
        TextView number = (TextView) exclusive.findViewById(R.id.tv_project_num);
        TestHost.waitFor("the exclusivity", NewDev.WAIT, () -> "XM0801".equals(number.getText().toString()));

        Activity map = NewDev.tap(detail, project.findViewById(R.id.iv_loacte));
        assertTrue(map instanceof WaitTodoMapActivity);
        MapView mapView = (MapView) map.findViewById(R.id.mapview);
        // A non-null map target means the map has been centred; the extra 500 ms of clock lets
        // pending work run before the tap.
        TestHost.waitFor("the projects", NewDev.WAIT, () -> mapView.getMap().getMapStatus().target != null);
        TestHost.runFor(500);
        tapMap(mapView, 31.0327, 121.2279);
        TextView drive = (TextView) map.findViewById(R.id.tv_driving_distance);
        // The route is done when the distance reads as a number in 公里 starting with a nonzero
        // digit: "12.5公里" matches, "0.5公里" does not.
        TestHost.waitFor("the route", NewDev.WAIT, () -> drive.getText().toString().matches("[1-9][0-9.]*公里"));
        assertEquals("松江广场", ((TextView) map.findViewById(R.id.tv_project_name)).getText().toString());
        assertEquals(View.VISIBLE, map.findViewById(R.id.sl_project_info).getVisibility());
    }

    @Test
    public void aProjectWithoutItsLongitudeIsLeftOffTheMapAndTheOthersAreShown() {
        Activity detail = ApprovalTest.pending(ApprovalTest.todo(), "SN105");
        Activity map = NewDev.tap(detail, DetailsTest.rowOfType(detail, 0).findViewById(R.id.iv_loacte));
        MapView mapView = (MapView) map.findViewById(R.id.mapview);
        TestHost.waitFor("the projects", NewDev.WAIT, () -> mapView.getMap().getMapStatus().target != null);
        TestHost.runFor(500);
        // With the map settled the same way, MapTaps.names must list four entries; per this test,
        // the project that lacks a longitude is not one of them.
        assertEquals(4, MapTaps.names(mapView).size());
    }

    /** A tap on the map at a point, where the plain map draws it. */
    static void tapMap(MapView view, double latitude, double longitude) {
        MapStatus status = view.getMap().getMapStatus();
        // Web Mercator's 156543 metres per pixel at zoom 0 halve with each zoom level, and 1e-5
        // turns metres into degrees. At zoom 17 that is about 1.19e-5 degrees per pixel, so a
        // point 0.001° east of the centre lands about 84 px right of it.
        double degreesPerPixel = 156543.0 / Math.pow(2, status.zoom) * 1e-5;
        float x = (float) (view.getWidth() / 2 + (longitude - status.target.longitude) / degreesPerPixel);
        // Screen y grows downward while latitude grows northward, hence the minus.
        float y = (float) (view.getHeight() / 2 - (latitude - status.target.latitude) / degreesPerPixel);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 50 ms at the same point, so the map reads a short tap rather
        // than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
