/*
 * Checks the rules under the efficacy screens by building each screen directly with its extras,
 * not through the home screen. A session the server does not know is made by overwriting the
 * stored TOKEN after signing in, and restoring the token shows what a retry reloads. Date ranges
 * are checked on the range screen by picking a start after the end and reading the result it
 * returns.
 */
package com.ralbetra.efficacy;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.view.EfficacyFragmentActivity;
import com.ralbetra.efficacy.view.TaskManagerActivity;
import com.ralbetra.efficacy.view.information.InformationSearchActivity;
import com.ralbetra.efficacy.view.search.ReleaseSearchActivity;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules and error paths that the efficacy jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class EfficacyRulesTest {

    @Test
    public void webPagesCarryTheTokenOfTheCurrentLogin() {
        Ui.signIn("first-user");
        Activity reports = Robolectric.buildActivity(EfficacyFragmentActivity.class,
                new Intent().putExtra("fragment_type", 1)).setup().get();
        Ui.tap(reports, "回访报告—3.2");
        // Takes the first start off the queue, so the next Ui.started sees only the start made
        // under the second login.
        Ui.started();

        String second = Ui.signIn("second-user");
        Ui.tap(reports, "回访报告—3.2");
        // The same open screen now builds its address with the second token, which it reads at tap
        // time.
        assertEquals(ApiUrls.reportReviewUrl + "418?token=" + second, Ui.started().getStringExtra("url"));
    }

    @Test
    public void anUnknownSessionShowsTheErrorAndTheLogin() {
        Ui.signIn("someone");
        // A token the server has no session for.
        PreferenceHelper.getInstance().setString("TOKEN", "expired");
        Activity tasks = Robolectric.buildActivity(TaskManagerActivity.class).setup().get();

        Ui.await(tasks, "加载失败，点击重试");
        // Besides the error row, the failed load also starts the login screen by its action.
        assertEquals("com.ralbetra.longyan.login", Ui.started().getAction());
    }

    @Test
    public void releasesThatARetryLoadsAfterAnErrorAreShown() {
        String token = Ui.signIn("release-approver");
        PreferenceHelper.getInstance().setString("TOKEN", "expired");
        Activity releases = Robolectric.buildActivity(EfficacyFragmentActivity.class,
                new Intent().putExtra("fragment_type", 2)).setup().get();
        Ui.await(releases, "加载失败，点击重试");

        // Restoring the token before the tap lets the retried load succeed.
        PreferenceHelper.getInstance().setString("TOKEN", token);
        Ui.tap(releases, "加载失败，点击重试");
        Ui.await(releases, "PublishType_PRD - #11150");
    }

    @Test
    public void approvedReleasesFoundBySearchOpenTheirDonePageAndStayInTheHistory() {
        String token = Ui.signIn("release-searcher");
        Activity search = Robolectric.buildActivity(ReleaseSearchActivity.class,
                new Intent().putExtra("status", 3)).setup().get();
        EditText box = (EditText) search.findViewById(R.id.edit_text);

        box.setText("员工App");
        Ui.tap(search, "PublishType_PRD - #11120");
        assertEquals(ApiUrls.continuousReleaseDoneUrl + "11120?token=" + token, Ui.started().getStringExtra("url"));
        // Emptying the box swaps the results for the search history, which now holds the tapped
        // release.
        box.setText("");
        Ui.await(search, "最近搜索");
        Ui.await(search, "PublishType_PRD - #11120");
    }

    @Test
    public void aStartPickedAfterTheEndIsSetToTheEnd() {
        Activity range = Robolectric.buildActivity(InformationSearchActivity.class, new Intent()
                .putExtra("select", -1)
                .putExtra("startDate", "2018-02-01 00:00:00")
                .putExtra("endDate", "2018-02-10 23:59:59")).setup().get();

        Ui.tap(range, "2018年02月01日");
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // March 1 lies after the end, February 10.
        picker.updateDate(2018, Calendar.MARCH, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.await(range, "2018年02月10日");
        Ui.tap(range, "确定");
        // The start takes the end's whole value, time of day included, not 00:00:00.
        assertEquals("2018-02-10 23:59:59", shadowOf(range).getResultIntent().getStringExtra("startDate"));
    }
}
