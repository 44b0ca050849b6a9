package com.example.laborunion;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.laborunion.view.activity.ApplicationProgressActivity;
import com.example.laborunion.view.activity.CardListForDetailActivity;
import com.example.laborunion.view.activity.HistoryDetailOfStaffActivity;
import com.example.laborunion.view.activity.LaborUnionMainActivity;
import com.ralbetra.efficacy.Ui;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.UserActions;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The labour union jobs, each from the app's start (home item 工会) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LaborUnionJobsTest {

    @Test
    public void mainGridComesFromTheServerAndIsCached() {
        // Each test here signs in under a name that no other test in these two classes uses.
        Ui.signIn("union-main");
        Activity union = Ui.openHomeItem("工会");
        assertTrue(union instanceof LaborUnionMainActivity);

        // Waiting for one grid title first makes sure the server's list has arrived before the
        // count is read.
        Ui.await(union, "职工之家");
        RecyclerView grid = (RecyclerView) union.findViewById(R.id.laborunion_recycler_function);
        assertEquals(9, grid.getAdapter().getItemCount());
        // The fetched list is also written to the UNIONCOFIGLIST preference, which
        // LaborUnionRulesTest seeds to exercise the cached path.
        assertTrue(PreferenceHelper.getInstance().getString("UNIONCOFIGLIST", "").contains("职工之家"));
    }

    @Test
    public void publicHousingApplicationIsCommittedAndThenShownAsApplied() {
        Ui.signIn("union-house");
        Activity union = Ui.openHomeItem("工会");
        Ui.tap(union, "公租房申请");
        Activity home = TestHost.next(union);
        Ui.tap(home, "进入申请");
        Activity form = TestHost.next(home);

        ((EditText) form.findViewById(R.id.form_etv_name)).setText("张三");
        form.findViewById(R.id.nv).performClick();
        ((EditText) form.findViewById(R.id.form_etv_phone_number)).setText("13812345678");
        ((EditText) form.findViewById(R.id.form_etv_company)).setText("示例公司");
        ((EditText) form.findViewById(R.id.form_etv_department)).setText("工会");
        form.findViewById(R.id.noshiyong).performClick();
        form.findViewById(R.id.ishaveresidercepermit).performClick();
        // The form is submitted only after every typed field and the three clicked choices are
        // set, and it must then report success.
        Ui.tap(form, "提交");
        Ui.await(form, "提交成功，信息审核中");

        // The home screen is resumed by hand, as returning to it would do. It must then offer the
        // progress entry, which shows that it now knows about the application.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        Ui.await(home, "查看申请进度");
    }

    @Test
    public void progressShowsTheAuditStepsAndTheStoredForm() throws Exception {
        String token = Ui.signIn("union-progress");
        // The application is posted straight to the server before any screen opens, so the
        // progress screen has a stored form to show.
        send(token, "/medical/commit", "{\"userName\":\"李四\",\"identityType\":1,\"age\":\"30\","
                + "\"departmentName\":\"工会\",\"address\":\"示例路1号\",\"mobile\":\"13812345678\",\"intentionType\":3}");
        Activity union = Ui.openHomeItem("工会");
        Ui.tap(union, "医疗绿色通道");
        Activity home = TestHost.next(union);
        Ui.tap(home, "查看申请进度");
        Activity progress = TestHost.next(home);
        assertTrue(progress instanceof ApplicationProgressActivity);

        Ui.await(progress, "已提交申请，等待审核");
        Ui.tap(progress, "查看申请信息");
        Activity form = TestHost.next(progress);
        // The stored form's fields must come back from the server into the form screen.
        Ui.await(form, "李四");
        Ui.await(form, "示例路1号");
    }

    @Test
    public void aReturnedApplicationIsUpdatedFromItsProgress() {
        // This account's application is expected to start out returned by the audit, which is why
        // the progress screen shows a return reason and a change entry.
        Ui.signIn("10003");
        Activity union = Ui.openHomeItem("工会");
        Ui.tap(union, "医疗绿色通道");
        Activity home = TestHost.next(union);
        Ui.tap(home, "查看申请进度");
        Activity progress = TestHost.next(home);
        Ui.await(progress, "审核退回：请补全居住地址的门牌号后重新提交");
        Ui.tap(progress, "修改信息");
        Activity form = TestHost.next(progress);

        // The form must first show the stored address; the edit and the resubmit follow.
        Ui.await(form, "示例路");
        ((EditText) form.findViewById(R.id.form_yiliao_etv_addres)).setText("示例路3号");
        Ui.tap(form, "重新提交");
        Ui.await(form, "修改成功，信息审核中");

        // Resuming the progress screen reloads it, and the new audit step for the change must then
        // appear.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(progress);
        Ui.await(progress, "已修改信息，等待审核");
        Ui.tap(progress, "查看申请信息");
        Ui.await(TestHost.next(progress), "示例路3号");
    }

    @Test
    public void memberCardsListAndTheirDetail() {
        Ui.signIn("union-cards");
        Activity union = Ui.openHomeItem("工会");
        Ui.tap(union, "会员卡专区");
        Activity home = TestHost.next(union);
        Ui.tap(home, "查看优惠活动");
        Activity cards = TestHost.next(home);

        Ui.tap(cards, "会员专享：体检套餐优惠");
        Activity detail = TestHost.next(cards);
        assertTrue(detail instanceof CardListForDetailActivity);
        Ui.await(detail, "2018.05.01");
    }

    @Test
    public void proposalIsSubmittedThenFoundInTheHistory() {
        Ui.signIn("union-advice");
        Activity union = Ui.openHomeItem("工会");
        Ui.tap(union, "职工提案");
        Activity proposal = TestHost.next(union);

        ((EditText) proposal.findViewById(R.id.et_theme_proposalofstaff)).setText("食堂延长开放时间");
        ((EditText) proposal.findViewById(R.id.et_descrip_proposalofstaff)).setText("建议食堂晚餐延长到晚上八点，方便加班的同事就餐。");
        ((EditText) proposal.findViewById(R.id.et_phone_proposalofstaff)).setText("19912345678");
        ((EditText) proposal.findViewById(R.id.et_mail_proposalofstaff)).setText("zhang@company.example");
        Ui.tap(proposal, "请选择");
        Ui.tapInDialog("建言献策");
        Ui.tap(proposal, "提交");
        // The proposal screen finishes itself after a successful send, and the wait allows up to
        // 10000 ms for that.
        TestHost.waitFor("the proposal sent", 10000, proposal::isFinishing);

        // The union screen is still alive under the finished one, so the same activity is tapped
        // again.
        Ui.tap(union, "职工提案");
        Activity again = TestHost.next(union);
        Ui.tap(again, "历史");
        Activity history = TestHost.next(again);
        Ui.tap(history, "食堂延长开放时间");
        Activity detail = TestHost.next(history);
        assertTrue(detail instanceof HistoryDetailOfStaffActivity);
        Ui.await(detail, "信件类型：建言献策");
    }

    @Test
    public void anEmptyProposalHistoryRefreshesAgainAndShowsANewProposal() throws Exception {
        String token = Ui.signIn("union-history");
        Activity union = Ui.openHomeItem("工会");
        Ui.tap(union, "职工提案");
        Activity proposal = TestHost.next(union);
        Ui.tap(proposal, "历史");
        Activity history = TestHost.next(proposal);
        // The empty-history text must show before the first pull.
        Ui.await(history, "暂无历史建议");
        View pull = history.findViewById(R.id.ptrl_historyofstaff);
        UserActions.pull(pull, true);
        // Running for 2000 ms lets the first refresh finish before the server gains any data.
        TestHost.runFor(2000);

        send(token, "/advice/commit", "{\"title\":\"增设班车站点\",\"description\":\"建议在新园区门口增设一个班车站点，方便同事上下班。\","
                + "\"phone\":\"13812345678\",\"email\":\"zhang@company.example\",\"letterType\":4,\"secretFlag\":true}");
        // The second pull must fetch the proposal posted in the meantime and drop the
        // empty-history text.
        UserActions.pull(pull, true);
        Ui.await(history, "增设班车站点");
        assertNull(Ui.find(history.getWindow().getDecorView(), "暂无历史建议"));
    }

    /** Posts to the union server as another client of the same account would. */
    static String send(String token, String path, String json) throws Exception {
        // The JSON string becomes the body of a POST.
        return call(token, path, RequestBody.create(MediaType.parse("application/json"), json));
    }

    /** Reads from the union server as another client of the same account would. */
    static String get(String token, String path) throws Exception {
        // A null body makes call use GET.
        return call(token, path, null);
    }

    private static String call(String token, String path, RequestBody body) throws Exception {
        // OkHttp rejects a GET with a body and a POST without one, so the method follows whether a
        // body was given. The token goes in the x-auth-token header.
        Request request = new Request.Builder().url("http://127.0.0.1:18080/channel/union-web" + path)
                .header("x-auth-token", token).method(body == null ? "GET" : "POST", body).build();
        // execute blocks until the reply arrives, and string() reads all of it, so callers get the
        // raw JSON text.
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
