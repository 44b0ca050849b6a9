/*
 * Opens the details of several process kinds and checks rows chosen by their BeanWrapper type. It
 * also covers the attachment download and the error view for a detail that is gone. It checks the
 * colour of a refusal in the records as well. rowOfType returns the first row of a type, and text
 * reads a TextView inside a row, which FinanceTest also uses.
 */
package com.ralbetra.newdevelop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.utils.FileHelper;
import com.ralbetra.newdevelop.view.waittodo.details.WaitTodoFileListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An approval's details, loaded through the chain of calls its kind of process needs, and its
 * attachments.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    static View rowOfType(Activity detail, int type) {
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recycleview);
        // Only the first row with a matching type is returned. Later rows of the same type cannot
        // be reached through this helper.
        return NewDev.row(rows, NewDev.<BeanWrapper>indexOf(rows, w -> w.type == type));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aRefundToAProjectLoadsItsRefundThenItsProjectsMoneyThenItsNode() {
        Activity detail = ApprovalTest.pending(ApprovalTest.todo(), "SN302");
        assertEquals("12.00万（十二万元整)", text(rowOfType(detail, 1), R.id.refund_detail_project_consulting));
        // The regex removes everything up to the last full-width opening bracket, plus the closing
        // bracket. For example, "2.00万（两万元整)" becomes "两万元整".
        assertEquals("两万元整", text(rowOfType(detail, 3), R.id.refund_detail_total).replaceAll(".*（|\\)", ""));
    }

    @Test
    public void aRecognitionAndItsAdjustmentEachLoadTheirOwnDetails() {
        Activity todo = ApprovalTest.todo();
        Activity recognition = ApprovalTest.pending(todo, "SN201");
        assertEquals("50万(五十万元整)", text(rowOfType(recognition, 1), R.id.fund_detail_amount));
        assertEquals("款项分配一", text(rowOfType(recognition, 2), R.id.fund_dispatch_title));
        // SN202 is opened from the same to-do screen after SN201, and its first-type row is the
        // adjustment.
        View adjustment = rowOfType(ApprovalTest.pending(todo, "SN202"), 1);
        assertEquals("款项调整", text(adjustment, R.id.refund_adjust_title));
        assertEquals("10万（十万元整)", text(adjustment, R.id.refund_adjust_amount));
    }

    @Test
    public void aCountersignShowsItsSummaryAndItsAttachmentIsDownloadedAndOpened() throws Exception {
        Activity detail = ApprovalTest.pending(ApprovalTest.todo(), "SN102");
        View files = rowOfType(detail, 4);
        assertEquals(View.VISIBLE, files.findViewById(R.id.ll_countersignsummary).getVisibility());
        // Tapping the file count opens WaitTodoFileListActivity. Tapping a file name there starts
        // the download.
        Activity list = NewDev.tap(detail, files.findViewById(R.id.tv_file_count));
        assertTrue(list instanceof WaitTodoFileListActivity);
        NewDev.row((RecyclerView) list.findViewById(R.id.recycleview), 0).findViewById(R.id.tv_file_name).performClick();

        Intent[] opened = new Intent[1];
        TestHost.waitFor("the file to open", NewDev.WAIT,
                () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("text/plain", opened[0].getType());
        // The file is looked up in FileHelper's download directory for the list screen, and its
        // content must start with the expected text.
        File file = new File(FileHelper.getDownloadDir(list), "contract.txt");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("松江广场合作合同"));
    }

    @Test
    public void aDetailTheServerNoLongerHasShowsTheErrorView() {
        Activity todo = ApprovalTest.todo();
        RecyclerView backlog = WaitTodoTest.tab(todo, 0);
        // The detail is opened by hand because pending() waits for rows, and this serial is
        // expected to show ll_error instead.
        Activity detail = NewDev.tap(todo, NewDev.row(backlog, WaitTodoTest.rowOf(backlog, "SN109")));
        View error = detail.findViewById(R.id.ll_error);
        TestHost.waitFor("the error view", NewDev.WAIT, () -> error.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusalInTheRecordsIsMarkedRed() {
        Activity todo = ApprovalTest.todo();
        RecyclerView done = WaitTodoTest.tab(todo, 1);
        Activity detail = NewDev.tap(todo, NewDev.row(done, WaitTodoTest.rowOf(done, "SN111")));
        TextView result = (TextView) rowOfType(detail, 5).findViewById(R.id.tv_approval_result);
        // Only spans over the first four characters are read, and the first of them must have the
        // colour #E85043.
        ForegroundColorSpan[] spans = ((Spanned) result.getText()).getSpans(0, 4, ForegroundColorSpan.class);
        assertEquals(Color.parseColor("#E85043"), spans[0].getForegroundColor());
    }
}
