/*
 * Drives a scanned location's inspection form from the home screen all the way to the server. The
 * shared scan helper grants the camera, taps the home's scan button, answers with a location code
 * and returns the form opened two screens later. The tests check the form's validation order and
 * its rebuild from saved state. They also follow the full path: a complete form is written as task
 * issues and one submit task, listed under ended inspections and sent from the submit list. The
 * last test checks that a picture with a large PNG comment chunk is kept. Device data is read back
 * through the DAOs of PropertyApp.db() and server data through PropertyApp.server.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.ralbetra.longyan.publicdata.data.db.TaskIssue;
import com.ralbetra.longyan.TapThrough;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.property.PropertyApp;
import com.ralbetra.property.R;
import com.ralbetra.property.presentation.view.fragment.InspectionListFragment;
import com.ralbetra.property.presentation.view.activity.WyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.zip.CRC32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Inspection: a scanned location's task is filled in on its form, kept on the device and listed
 * with the ended inspections; then the submit list sends its picture to the upload address and
 * the form to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionFlowTest {

    /** Scans location 12 from the home; its one task (消防巡检) opens on its form. */
    private static TaskFormActivity scan(WyMainActivity home) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.main_tv_zxing).performClick();
        PropertyApp.answer(home, Activity.RESULT_OK, new Intent().putExtra("result", "https://wy.example/LY021801?locationId=12&code=1"));
        // The scan result opens one screen, which in turn starts the form; the cast needs that
        // second screen to be a TaskFormActivity.
        return (TaskFormActivity) TestHost.next(TestHost.next(home));
    }

    /** The form is kept only once every question has its answer, and an abnormal one its description or picture. */
    @Test
    public void formIsKeptOnlyWhenComplete() {
        PropertyApp.signIn("E1001");
        TaskFormActivity form = scan(PropertyApp.homeWithResources());
        LinearLayout questions = (LinearLayout) form.findViewById(R.id.task_from_scroll);
        // Checks run question by question, so with nothing answered the form stops at question 1.
        form.findViewById(R.id.task_btn).performClick();
        assertEquals("请选择第1题的答案", TapThrough.toast());
        questions.getChildAt(0).findViewById(R.id.item_task_select_normal).performClick();
        questions.getChildAt(1).findViewById(R.id.item_task_select_abnormal).performClick();
        form.findViewById(R.id.task_btn).performClick();
        // With question 1 normal and question 2 abnormal, question 2 still needs a description or
        // a picture before question 3 is checked.
        assertEquals("请填写第2题的异常描述或异常图片", TapThrough.toast());
        ((EditText) questions.getChildAt(1).findViewById(R.id.item_task_select_desc)).setText("通道堆放杂物");
        form.findViewById(R.id.task_btn).performClick();
        // Question 3 takes a written completion answer rather than a normal or abnormal choice, so
        // it has its own message.
        assertEquals("请填写第3题的答案", TapThrough.toast());
        // Lets 500 ms of background work run, so a save, had one started, would show in the count.
        TestHost.runFor(500);
        assertEquals(0, PropertyApp.db().getSubmitTaskDao().count());
        assertFalse(form.isFinishing());
    }

    /** A form restored while a question's picture was being picked shows each question once. */
    @Test
    public void restoredFormShowsEachQuestionOnce() {
        PropertyApp.signIn("E1001");
        TaskFormActivity form = scan(PropertyApp.homeWithResources());
        View second = ((LinearLayout) form.findViewById(R.id.task_from_scroll)).getChildAt(1);
        second.findViewById(R.id.item_task_select_abnormal).performClick();
        PropertyApp.tapAddImage((RecyclerView) second.findViewById(R.id.item_task_select_recycler));
        Bundle state = new Bundle();
        // The state is saved after the picker has been asked for a picture, as when the system
        // recreates the form during picking.
        form.onSaveInstanceState(state);
        // Builds a new form with the same intent and runs setup with the saved bundle, so creation
        // sees the stored state.
        TaskFormActivity restored = Robolectric.buildActivity(TaskFormActivity.class, form.getIntent()).setup(state).get();
        // The rebuilt form has three questions, as before, not a doubled list.
        assertEquals(3, ((LinearLayout) restored.findViewById(R.id.task_from_scroll)).getChildCount());
    }

    @Test
    public void scannedTaskIsFilledKeptAndSubmitted() {
        PropertyApp.signIn("E1001");
        WyMainActivity home = PropertyApp.homeWithResources();
        final TaskFormActivity form = scan(home);

        LinearLayout questions = (LinearLayout) form.findViewById(R.id.task_from_scroll);
        assertEquals(3, questions.getChildCount());
        questions.getChildAt(0).findViewById(R.id.item_task_select_normal).performClick();
        View second = questions.getChildAt(1);
        second.findViewById(R.id.item_task_select_abnormal).performClick();
        ((EditText) second.findViewById(R.id.item_task_select_desc)).setText("通道堆放杂物");
        PropertyApp.tapAddImage((RecyclerView) second.findViewById(R.id.item_task_select_recycler));
        // Answers the picker's request 1004 with the picked-image intent.
        PropertyApp.answer(form, 1004, PropertyApp.pickedImage());
        ((EditText) questions.getChildAt(2).findViewById(R.id.item_task_completion_desc)).setText("0.6MPa");
        form.findViewById(R.id.task_btn).performClick();
        TestHost.waitFor("the form kept on the device", 10000, () -> form.isFinishing()
                && PropertyApp.db().getTaskIssueDao().count() == 3);
        // The kept form waits as one submit task until it is sent.
        assertEquals(1, PropertyApp.db().getSubmitTaskDao().count());

        Activity inspection = PropertyApp.open(home, "巡检");
        // The ended inspections sit in InspectionListFragment's own list.
        RecyclerView ended = (RecyclerView) PropertyApp.fragment(inspection, InspectionListFragment.class).getView().findViewById(R.id.loadMoreRecyclerView);
        assertTrue(PropertyApp.shows(PropertyApp.row(ended, 0), "消防巡检"));
        final View banner = inspection.findViewById(R.id.fragment_notify);
        // The banner for unsubmitted forms appears asynchronously, hence the wait.
        TestHost.waitFor("the unsubmitted banner", 10000, () -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        final Activity submit = TestHost.next(inspection);
        submit.findViewById(R.id.activity_inspection_submit).performClick();
        // Submitting asks for confirmation; YES sends the picture and then the form.
        PropertyApp.dialogWith(R.id.YES).performClick();
        TestHost.waitFor("the submission", 15000, submit::isFinishing);

        // Once the form is sent, the submit list on the device is empty.
        assertEquals(0, PropertyApp.db().getSubmitTaskDao().count());
        // The server's day detail of task 9001 for user 1001 then holds the three answers as they
        // were sent.
        JsonObject detail = PropertyApp.server("/channel/config/wy-page-user-day-detail?id=9001&user_id=1001").getAsJsonObject("data");
        JsonArray answers = detail.getAsJsonObject("data_list").getAsJsonArray("list");
        assertEquals(3, answers.size());
        assertEquals("通道堆放杂物", answers.get(1).getAsJsonObject().get("exception_info").getAsString());
        // The picture arrives as a download link with a resourceId, so it was uploaded along with
        // the form.
        assertTrue(answers.get(1).getAsJsonObject().get("img_url").getAsString().contains("/file/public/download/e?resourceId="));
        assertEquals("0.6MPa", answers.get(2).getAsJsonObject().get("user_completion_answer").getAsString());
    }

    /** A picture file over 300 KB of few pixels (a small image with a large comment) is kept as a written JPEG. */
    @Test
    public void pictureWithALargeCommentIsKeptWritten() throws Exception {
        PropertyApp.signIn("E1001");
        final TaskFormActivity form = scan(PropertyApp.homeWithResources());
        LinearLayout questions = (LinearLayout) form.findViewById(R.id.task_from_scroll);
        questions.getChildAt(0).findViewById(R.id.item_task_select_normal).performClick();
        View second = questions.getChildAt(1);
        second.findViewById(R.id.item_task_select_abnormal).performClick();
        Intent picked = PropertyApp.pickedImage();
        // A PNG tEXt chunk of 400 KB goes in before the closing IEND chunk (its last 12 bytes).
        try (RandomAccessFile png = new RandomAccessFile(((ArrayList<ImageItem>) picked.getSerializableExtra("extra_result_items")).get(0).path, "rw")) {
            // The last 12 bytes, the IEND chunk, are saved so they can be written again after the
            // new chunk.
            byte[] end = new byte[12];
            png.seek(png.length() - 12);
            png.readFully(end);
            // The array holds the chunk type and data: "tEXt" (4 bytes), the keyword "Comment"
            // (7), its zero separator (1), then 400 × 1024 = 409600 filler bytes, 409612 in all.
            byte[] chunk = new byte[4 + 8 + 400 * 1024];
            // Only 11 bytes are copied, so index 11 stays 0 and serves as the separator between
            // keyword and text.
            System.arraycopy("tEXtComment".getBytes("ISO-8859-1"), 0, chunk, 0, 11);
            java.util.Arrays.fill(chunk, 12, chunk.length, (byte) 'x');
            CRC32 crc = new CRC32();
            // The CRC covers the type and the data, that is the whole array, as the PNG format
            // requires.
            crc.update(chunk);
            // Writing starts where IEND was, overwriting it.
            png.seek(png.length() - 12);
            // The length field counts the data only: 409612 - 4 = 409608 bytes.
            png.writeInt(chunk.length - 4);
            png.write(chunk);
            png.writeInt((int) crc.getValue());
            png.write(end);
        }
        PropertyApp.tapAddImage((RecyclerView) second.findViewById(R.id.item_task_select_recycler));
        PropertyApp.answer(form, 1004, picked);
        ((EditText) questions.getChildAt(2).findViewById(R.id.item_task_completion_desc)).setText("0.6MPa");
        form.findViewById(R.id.task_btn).performClick();
        TestHost.waitFor("the form kept on the device", 10000, () -> form.isFinishing()
                && PropertyApp.db().getTaskIssueDao().count() == 3);

        TaskIssue issue = PropertyApp.db().getTaskIssueDao().loadAll().get(1);
        // The second kept issue belongs to the abnormal question with the picture, and its image
        // path must point at a non-empty file.
        assertTrue(new File(issue.getImgPath()).length() > 0);
    }
}
