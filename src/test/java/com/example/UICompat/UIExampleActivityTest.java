/*
 * Runs the example screens under Robolectric by clicking their entries and checking what each one
 * shows. The first test goes from a tab on the main screen to the examples list. It then opens the
 * keyboard, loading, dialog and list examples in turn, each from the same examples activity. The
 * second test builds the loading example alone and checks which activity owns a loading dialog
 * after the previous one was closed with back.
 */
package com.example.UICompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.meeting.view.MeetingHall;
import com.ralbetra.publicview.DialogActivity;
import com.ralbetra.publicview.KeyBoardActivity;
import com.ralbetra.publicview.ListActivity;
import com.ralbetra.publicview.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The UI examples of the me tab (its entry is bound but kept hidden by the tab, so the test taps the
 * bound entry as the binding does): each example screen opens and does its part.
 */
@RunWith(RobolectricTestRunner.class)
public class UIExampleActivityTest {

    /**
     * Clicks an entry on the examples screen and returns the activity that TestHost.next reports
     * as started from it.
     */
    private static Activity open(Activity examples, int entry) {
        examples.findViewById(entry).performClick();
        return TestHost.next(examples);
    }

    @Test
    public void eachExampleScreenOpensAndWorks() {
        Activity main = MeetingHall.main();
        ((TabLayout) main.findViewById(R.id.main_tablayout_new)).getTabAt(3).select();
        // The entry is polled for, up to 10000 ms, rather than expected right after the tab is
        // selected.
        TestHost.waitFor("the me tab", 10000, () -> main.findViewById(R.id.example_ui) != null);
        main.findViewById(R.id.example_ui).performClick();
        Activity examples = TestHost.next(main);
        assertTrue(examples instanceof UIExampleActivity);

        Activity keyboard = open(examples, R.id.example_ui_input);
        assertTrue(keyboard instanceof KeyBoardActivity);
        keyboard.findViewById(R.id.editText).performClick();
        // Clicking the text view must make the input bar visible before any text is typed into it.
        assertEquals(View.VISIBLE, keyboard.findViewById(R.id.edit_layout).getVisibility());
        ((EditText) keyboard.findViewById(R.id.edit_layout_edit)).setText("回复一句");
        keyboard.findViewById(R.id.edit_layout_send).performClick();
        // Sending appends the typed reply, so only the end of the text view is checked.
        assertTrue(((TextView) keyboard.findViewById(R.id.editText)).getText().toString().endsWith("回复一句"));

        Activity loading = open(examples, R.id.example_ui_loading);
        assertTrue(loading instanceof LoadingActivity);
        // The bar is fetched before the click so that the same view can be polled while loading
        // runs.
        View bar = loading.findViewById(R.id.progressBar2);
        loading.findViewById(R.id.loading_part_loading).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Inline loading must show at once and hide itself within 5000 ms.
        TestHost.waitFor("the inline loading's end", 5000, () -> bar.getVisibility() == View.GONE);
        loading.findViewById(R.id.loading_this_loading).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The whole-screen loading is a dialog, and it is closed here before the next example is
        // opened.
        ShadowDialog.getLatestDialog().dismiss();

        Activity dialogs = open(examples, R.id.example_ui_dialog);
        assertTrue(dialogs instanceof DialogActivity);
        dialogs.findViewById(R.id.dialog_style1).performClick();
        Dialog one = ShadowDialog.getLatestDialog();
        assertNotNull(MeetingHall.find(one.getWindow().getDecorView(), "蓝海统一dialog样式二"));
        one.findViewById(R.id.yes).performClick();
        // The confirm button must close the dialog.
        assertFalse(one.isShowing());
        dialogs.findViewById(R.id.dialog_text).performClick();
        // Tapping the text answers with a toast, and the toast's view holds the text.
        assertNotNull(MeetingHall.find(ShadowToast.getLatestToast().getView(), "萨法哈哈发几款高科技啊更健康"));

        Activity list = open(examples, R.id.example_ui_list);
        assertTrue(list instanceof ListActivity);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.test_listView);
        // Five row children must appear within 5000 ms before the pull is tried.
        TestHost.waitFor("the rows", 5000, () -> rows.getChildCount() == 5);
        // A drag of 600 on the pull layout starts a refresh. Its in-progress text must show at
        // once, and its success text must follow within 6000 ms.
        MeetingHall.drag(list.findViewById(R.id.home_new_pull_view), 600);
        assertNotNull(MeetingHall.find(list.findViewById(R.id.home_new_pull_view), "正在刷新..."));
        TestHost.waitFor("the refresh's end", 6000, () -> MeetingHall.find(list.findViewById(R.id.home_new_pull_view), "刷新成功") != null);
    }

    @Test
    public void theNextScreenShowsItsOwnLoadingAfterTheLastWasLeftWithBack() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        loading.findViewById(R.id.loading_this_loading).performClick();
        // Pressing back on the dialog itself, then idling the main looper, lets the dismissal and
        // any posted work finish before the next screen opens.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        loading.findViewById(R.id.loading_turn_loading).performClick();
        Activity list = TestHost.next(loading);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The new dialog's base context must be the newly opened list activity, not the loading
        // screen that was left.
        assertSame(list, ((ContextWrapper) shown.getContext()).getBaseContext());
    }
}
