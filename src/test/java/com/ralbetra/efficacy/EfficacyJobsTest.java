/*
 * Drives the efficacy sub-app as a user would: each test signs in through Ui.signIn, which empties
 * the preference store and stores a token the test server ties to the account, then opens 效能 from
 * the launched app and taps screens by their visible text. Ui.started takes the next started
 * intent off Robolectric's queue, so each call sees one new start, in the order the taps made
 * them. Each web target is checked twice: its URL ends in the current token, and TestHost.page
 * fetches a page that names the signed-in account.
 */
package com.ralbetra.efficacy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.view.EfficacyMainActivity;
import com.ralbetra.efficacy.view.TaskManagerActivity;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The efficacy jobs, each from the app's start (home item 效能 of a user with the default home apps)
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EfficacyJobsTest {

    @Test
    public void modulesShowTheirBacklogAndOpenTheirScreenOrPage() {
        String token = Ui.signIn("efficacy-staff");
        Activity home = Ui.openHomeItem("效能");
        assertTrue(home instanceof EfficacyMainActivity);

        // The label's grandparent is the module's cell, whose tv_count holds the backlog count the
        // server gives this account.
        View task = (View) Ui.await(home, "任务管理").getParent().getParent();
        assertEquals("2", ((TextView) task.findViewById(R.id.tv_count)).getText().toString());
        Ui.tap(home, "任务管理");
        assertTrue(TestHost.next(home) instanceof TaskManagerActivity);
        ((RecyclerView) home.findViewById(R.id.recyclerview)).scrollToPosition(5);
        // Ui.find skips views that are not visible, so this item must be bound first; the scroll
        // above brings it into the list.
        Ui.tap(home, "项目立项");
        Intent web = Ui.started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/channel/techOps/#/project/setup?token=" + token, web.getStringExtra("url"));
        assertTrue(TestHost.page(web.getStringExtra("url")).contains("<p>efficacy-staff</p>"));
    }

    @Test
    public void tasksMineAndPendingAndTheirSearch() {
        String token = Ui.signIn("efficacy-staff");
        Activity home = Ui.openHomeItem("效能");
        Ui.tap(home, "任务管理");
        Activity tasks = TestHost.next(home);

        Ui.await(tasks, "#25854-python接口");
        Ui.tap(tasks, "待处理事项");
        Ui.await(tasks, "#31002-支付回调超时");
        // The hint text is the tap target that opens the search screen.
        Ui.tap(tasks, "任务Id/标题/问题处理人/项目名称");
        Activity search = TestHost.next(tasks);
        ((EditText) search.findViewById(R.id.edit_text)).setText("钱七");
        Ui.tap(search, "#31010-消息推送重复");
        String url = Ui.started().getStringExtra("url");
        assertEquals(ApiUrls.pendingIssueDetailUrl + "31010?token=" + token, url);
        assertTrue(TestHost.page(url).contains("<p>efficacy-staff</p>"));
    }

    @Test
    public void acceptanceReportsPendingAndDoneOpenTheirPages() {
        String token = Ui.signIn("efficacy-staff");
        Activity home = Ui.openHomeItem("效能");
        Ui.tap(home, "验收报告");
        Activity reports = TestHost.next(home);

        Ui.tap(reports, "验收报告—一期上线");
        String url = Ui.started().getStringExtra("url");
        assertEquals(ApiUrls.reportVerifyUrl + "501?token=" + token, url);
        assertTrue(TestHost.page(url).contains("<p>efficacy-staff</p>"));
        // Switching to the done tab changes the base address that a report opens with.
        Ui.tap(reports, "已完成");
        Ui.tap(reports, "验收报告—二期验收");
        assertEquals(ApiUrls.reportDoneVerifyUrl + "502?token=" + token, Ui.started().getStringExtra("url"));
    }

    @Test
    public void workHoursOfTheLastWeekThenOfThirtyDays() {
        Ui.signIn("efficacy-staff");
        Activity home = Ui.openHomeItem("效能");
        Ui.tap(home, "资源明细");
        Activity hours = TestHost.next(home);

        View zhao = (View) Ui.await(hours, "赵六Zhao Liu").getParent();
        TextView total = (TextView) zhao.findViewById(R.id.informationSearchTotalHours);
        assertEquals("总工时:8h", total.getText().toString());
        hours.findViewById(R.id.navigation_bar_right).performClick();
        Activity range = TestHost.next(hours);
        Ui.tap(range, "近30天");
        Ui.tap(range, "确定");
        // The range screen was built apart from this one, so its result is handed back by hand:
        // the request intent pairs the result with the request, and receiveResult delivers the
        // code and data to the hours screen.
        Intent asked = shadowOf(hours).getNextStartedActivityForResult().intent;
        shadowOf(hours).receiveResult(asked, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        // The same total view must read the 30-day sum once the reload arrives.
        TestHost.waitFor("the 30-day hours", 10000, () -> total.getText().toString().equals("总工时:16h"));
        Ui.tap(hours, "赵六Zhao Liu");
        assertTrue(TestHost.page(Ui.started().getStringExtra("url")).contains("<p>efficacy-staff</p>"));
    }
}
