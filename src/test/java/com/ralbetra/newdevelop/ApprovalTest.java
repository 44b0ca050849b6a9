package com.ralbetra.newdevelop;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.WaitTodoListBean;
import com.ralbetra.newdevelop.view.waittodo.WaitTodoListActivity;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoApprovalActivity;
import com.ralbetra.publictools.views.FlowLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Acting on a pending approval (nodeAudit): the stand-in moves the process on and the to-do lists
 * follow.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    /** The to-do centre, opened from the home. */
    static Activity todo() {
        // Uses user "10001". Tests that need another user build the to-do centre themselves with a
        // different id, as the later tests do.
        return NewDev.tap(NewDev.home("10001"), R.id.rl_wait_todo);
    }

    /** The detail screen of a pending process, once its details are shown. */
    static Activity pending(Activity todo, String serialNumber) {
        // Tab 0 is the backlog. The row is located by its serial number, not its position, and
        // tapped to open the detail.
        RecyclerView backlog = WaitTodoTest.tab(todo, 0);
        Activity detail = NewDev.tap(todo, NewDev.row(backlog, WaitTodoTest.rowOf(backlog, serialNumber)));
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recycleview);
        // Both conditions must hold: rows are loaded and approve_layout is VISIBLE. A process
        // shown without its approve buttons, as the finished one checked further down is, never
        // passes this wait.
        TestHost.waitFor("the details", NewDev.WAIT, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && detail.findViewById(R.id.approve_layout).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Whether the tab lists the process once it has loaded (each tab keeps at least one). */
    @SuppressWarnings("unchecked")
    static boolean listed(Activity todo, int tab, String serialNumber) {
        RecyclerView list = WaitTodoTest.tab(todo, tab);
        // The wait needs a non-empty list, so the tab must hold at least one item even when the
        // expected answer is false. An empty tab would never get past this line.
        TestHost.waitFor("the list", NewDev.WAIT, () -> list.getAdapter().getItemCount() > 0);
        // Every item is cast to WaitTodoListBean.ListBean, so this helper only fits tabs whose
        // adapter holds those beans. The scan stops at the first matching serial.
        for (Object row : ((StatefulRecyclerAdapter<Object>) list.getAdapter()).getItems()) {
            if (serialNumber.equals(((WaitTodoListBean.ListBean) row).getSerialNumber())) {
                return true;
            }
        }
        return false;
    }

    static EditText scoreInput(Activity detail) {
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recycleview);
        // Takes the first row whose BeanWrapper type is 7 and reads the score field inside it.
        int last = NewDev.<BeanWrapper>indexOf(rows, w -> w.type == 7);
        return (EditText) NewDev.row(rows, last).findViewById(R.id.item_common_grade);
    }

    @Test
    public void agreeingWithAScoreMovesTheProcessOnAndTheListsFollow() {
        Activity detail = pending(todo(), "SN101");
        // The score "88" is expected back later as the text "88分" on the finished process.
        scoreInput(detail).setText("88");
        ((EditText) detail.findViewById(R.id.tv_input)).setText("同意立项");
        detail.findViewById(R.id.btn_agree).performClick();
        // A finished detail screen is the sign that the submit was accepted. The last test relies
        // on a refused submit leaving the screen open.
        TestHost.waitFor("the submit", NewDev.WAIT, detail::isFinishing);

        Activity todo = todo();
        // After agreeing, SN101 must leave tab 0 and be found in tab 1. Opened from there, it
        // shows the kept score and hides approve_layout.
        assertFalse(listed(todo, 0, "SN101"));
        RecyclerView done = WaitTodoTest.tab(todo, 1);
        Activity finished = NewDev.tap(todo, NewDev.row(done, WaitTodoTest.rowOf(done, "SN101")));
        RecyclerView rows = (RecyclerView) finished.findViewById(R.id.recycleview);
        TextView grade = (TextView) NewDev.row(rows, 0).findViewById(R.id.tv_grade);
        TestHost.waitFor("the kept score", NewDev.WAIT, () -> "88分".equals(grade.getText().toString()));
        assertEquals(View.GONE, finished.findViewById(R.id.approve_layout).getVisibility());
    }

    @Test
    public void agreeingToTheLastPendingOneLeavesTheTabEmpty() {
        // Uses user 10005, whose backlog the test expects to hold only SN112, so agreeing to it
        // leaves the tab empty.
        Activity todo = NewDev.tap(NewDev.home("10005"), R.id.rl_wait_todo);
        Activity detail = pending(todo, "SN112");
        detail.findViewById(R.id.btn_agree).performClick();
        TestHost.waitFor("the submit", NewDev.WAIT, detail::isFinishing);

        // The to-do screen stays underneath the detail, so it is resumed by hand to make it reload
        // its lists in place.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(todo);
        RecyclerView backlog = WaitTodoTest.tab(todo, 0);
        // The empty view is looked up two parents above the list, in the tab's own layout, rather
        // than in the whole activity.
        View empty = ((View) backlog.getParent().getParent()).findViewById(R.id.ll_empty);
        TestHost.waitFor("the empty tab", NewDev.WAIT, empty::isShown);
        assertEquals(0, backlog.getAdapter().getItemCount());
    }

    @Test
    public void agreeingToAProjectFlowWhoseDetailHasNoProjectStillSubmits() {
        // pending() is not used here because this detail shows ll_empty instead of rows, and
        // pending() waits for rows that never appear.
        Activity todo = NewDev.tap(NewDev.home("10004"), R.id.rl_wait_todo);
        RecyclerView backlog = WaitTodoTest.tab(todo, 0);
        Activity detail = NewDev.tap(todo, NewDev.row(backlog, WaitTodoTest.rowOf(backlog, "SN113")));
        View empty = detail.findViewById(R.id.ll_empty);
        TestHost.waitFor("the empty details", NewDev.WAIT, () -> empty.getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_agree).performClick();
        TestHost.waitFor("the submit", NewDev.WAIT, detail::isFinishing);
    }

    @Test
    public void aScoreOutsideZeroToHundredIsNotSent() {
        Activity detail = pending(todo(), "SN105");
        // 120 is above the 0 to 100 range. After a second of run time the screen must still be
        // open and SN105 still in the backlog, which shows nothing was sent.
        scoreInput(detail).setText("120");
        detail.findViewById(R.id.btn_agree).performClick();
        TestHost.runFor(1000);
        assertFalse(detail.isFinishing());
        assertTrue(listed(todo(), 0, "SN105"));
    }

    @Test
    public void refusingAfterTheConfirmationEndsTheProcess() {
        Activity detail = pending(todo(), "SN106");
        detail.findViewById(R.id.btn_refuse).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The view with id no in the confirmation dialog is the button the test expects to carry
        // the refusal through to a finished screen.
        confirm.findViewById(com.ralbetra.longyan.R.id.no).performClick();
        TestHost.waitFor("the submit", NewDev.WAIT, detail::isFinishing);
        Activity todo = todo();
        assertFalse(listed(todo, 0, "SN106"));
        assertTrue(listed(todo, 1, "SN106"));
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnResult(Activity caller, Activity callee) {
        TestHost.waitFor("the result", NewDev.WAIT, callee::isFinishing);
        // Delivers the callee's result code and data to the caller, keyed by the intent that
        // started the callee, as happens when a started activity closes.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Searches the person picker and picks the first person found. */
    static void pick(Activity picker, String keyword) {
        EditText search = (EditText) picker.findViewById(R.id.edit_text);
        search.setText(keyword);
        // The search is triggered by the IME search action, so setting the text alone does not
        // search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = (RecyclerView) picker.findViewById(R.id.recycleview);
        NewDev.row(found, 0).performClick();
    }

    @Test
    public void anEndorserPickedForTheOtherActionGetsTheProcess() {
        Activity todo = todo();
        // btn_other must open WaitTodoApprovalActivity. The text of its first action is checked
        // before that action is clicked.
        Activity other = NewDev.tap(pending(todo, "SN107"), R.id.btn_other);
        assertTrue(other instanceof WaitTodoApprovalActivity);
        FlowLayout actions = (FlowLayout) other.findViewById(R.id.flowlayout_action);
        assertEquals("加签", ((TextView) actions.getChildAt(0)).getText().toString());
        actions.getChildAt(0).performClick();
        Activity picker = NewDev.tap(other, R.id.iv_add_endorse);
        // The search on this keyword is expected to return, as its first row, the person whose
        // name then appears in tv_person_name.
        pick(picker, "王");
        returnResult(other, picker);
        assertEquals("王五", ((TextView) other.findViewById(R.id.tv_person_name)).getText().toString());

        other.findViewById(R.id.fragment_feed_back_submit).performClick();
        // Submitting the other action is expected to start the to-do list activity and remove
        // SN107 from the backlog.
        assertTrue(TestHost.next(other) instanceof WaitTodoListActivity);
        assertFalse(listed(todo(), 0, "SN107"));
    }

    @Test
    public void aProcessAlreadyActedOnIsRefusedAndTheScreenStays() {
        Activity todo = todo();
        Activity first = pending(todo, "SN108");
        // Two detail screens for the same process are open before either one acts, so the second
        // acts on a process that is already handled.
        Activity second = pending(todo, "SN108");
        first.findViewById(R.id.btn_agree).performClick();
        TestHost.waitFor("the first submit", NewDev.WAIT, first::isFinishing);
        second.findViewById(R.id.btn_agree).performClick();
        // Waits for more than one toast in the test. The second screen must then still be open,
        // because its submit was turned down.
        TestHost.waitFor("the refusal", NewDev.WAIT, () -> ShadowToast.shownToastCount() > 1);
        assertFalse(second.isFinishing());
    }
}
