/*
 * Checks the validation and fallback rules of the union screens by building each activity directly
 * with Robolectric rather than navigating from home. The form tests submit incomplete input and
 * compare the toast that TapThrough reports. Effects on the server are read back through the send
 * and get helpers of LaborUnionJobsTest. The last test follows where the function grid takes its
 * entries from, both when the session is refused and when a cached list exists.
 */
package com.example.laborunion;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.example.laborunion.view.activity.LaborUnionFormPagerActivity;
import com.example.laborunion.view.activity.LaborUnionMainActivity;
import com.example.laborunion.view.activity.ProposalOfStaffActivity;
import com.ralbetra.efficacy.Ui;
import com.ralbetra.longyan.TapThrough;
import com.ralbetra.longyan.ui.activity.account.LoginActivity;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules and error paths that the labour union jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LaborUnionRulesTest {

    private static Activity form(String function, boolean change) {
        // The function extra picks which form the pager shows, and isChangeInfo switches the form
        // to loading a stored application for update.
        return Robolectric.buildActivity(LaborUnionFormPagerActivity.class, new Intent()
                .putExtra("function", function).putExtra("isChangeInfo", change)).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theHousingFormRefusesAnEmptyRequiredField() throws Exception {
        String token = Ui.signIn("union-refused");
        Activity form = form("gongzufang", false);

        // Submitting an untouched form must stop at the name check first.
        Ui.tap(form, "提交");
        assertEquals("姓名不能为空", TapThrough.toast());
        type(form, R.id.form_etv_name, "王五");
        form.findViewById(R.id.nan).performClick();
        type(form, R.id.form_etv_phone_number, "13812345678");
        type(form, R.id.form_etv_company, "示例公司");
        type(form, R.id.form_etv_department, "工会");
        form.findViewById(R.id.isshiyong).performClick();
        form.findViewById(R.id.form_checkb_hunyin).performClick();
        // Once the fields up to the hunyin checkbox are filled, the message moves on to the next
        // required field.
        Ui.tap(form, "提交");
        assertEquals("子女状况不能为空", TapThrough.toast());
        // Only a code of 200 in the reply from the pre endpoint is checked here.
        assertTrue(LaborUnionJobsTest.get(token, "/house/pre").contains("\"code\":200"));
    }

    @Test
    public void theLoveFundFormRefusesAShortDescription() {
        Ui.signIn("union-love");
        Activity form = form("love", false);
        type(form, R.id.form_etv_name, "赵六");
        form.findViewById(R.id.jiashu).performClick();
        type(form, R.id.form_yiliao_etv_age, "40");
        type(form, R.id.form_yiliao_etv_quyubumen, "华东区");
        type(form, R.id.form_yiliao_etv_addres, "示例路2号");
        type(form, R.id.form_yiliao_phone, "16612345678");
        // The description has 5 characters, under the 20 that the expected message names as the
        // minimum.
        type(form, R.id.form_lovefund_clear_xianqing, "家中有困难");

        Ui.tap(form, "提交");
        assertEquals("详细描述限制20-500个汉字", TapThrough.toast());
    }

    @Test
    public void aChangedApplicationIsLoadedThenUpdated() throws Exception {
        String token = Ui.signIn("union-change");
        // An application is posted first, so the form in change mode has something to load.
        LaborUnionJobsTest.send(token, "/medical/commit", "{\"userName\":\"钱七\",\"identityType\":2,\"age\":\"52\","
                + "\"departmentName\":\"工会\",\"address\":\"示例路3号\",\"mobile\":\"13712345678\",\"intentionType\":1}");
        Activity form = form("yiliao", true);

        Ui.await(form, "示例路3号");
        type(form, R.id.form_yiliao_etv_addres, "示例路4号");
        Ui.tap(form, "重新提交");
        Ui.await(form, "修改成功，信息审核中");
        String progress = LaborUnionJobsTest.get(token, "/medical/process");
        // The progress must hold both steps, the first submit and the change; on failure, the
        // reply itself is the assertion message.
        assertTrue(progress, progress.contains("已修改信息，等待审核") && progress.contains("已提交申请，等待审核"));
        // The stored application itself must now carry the new address.
        assertTrue(LaborUnionJobsTest.get(token, "/medical/apply").contains("示例路4号"));
    }

    @Test
    public void aProposalWithAShortDescriptionIsNotSent() throws Exception {
        String token = Ui.signIn("union-short");
        Activity proposal = Robolectric.buildActivity(ProposalOfStaffActivity.class).setup().get();
        type(proposal, R.id.et_theme_proposalofstaff, "建议");
        // A 2-character description is below the 20-character minimum.
        type(proposal, R.id.et_descrip_proposalofstaff, "太短");
        type(proposal, R.id.et_phone_proposalofstaff, "13812345678");
        type(proposal, R.id.et_mail_proposalofstaff, "a@company.example");
        Ui.tap(proposal, "请选择");
        Ui.tapInDialog("咨询");

        Ui.tap(proposal, "提交");
        assertEquals("详细描述：限制20-500个汉字", TapThrough.toast());
        // An empty history list shows that nothing was stored, and the comparison is made on the
        // whole reply text.
        assertEquals("{\"code\":200,\"message\":\"ok\",\"msg\":\"ok\",\"dataMap\":[]}",
                LaborUnionJobsTest.send(token, "/advice/history/list", "{\"pageNo\":1,\"pageSize\":10}"));
    }

    @Test
    public void theGridComesFromTheCacheElseTheAssetAndAnUnknownSessionGoesToTheLogin() {
        Ui.signIn("union-offline");
        // Replacing the token after sign-in makes the session unknown to the server.
        PreferenceHelper.getInstance().setString("TOKEN", "expired");
        Activity first = Robolectric.buildActivity(LaborUnionMainActivity.class).setup().get();
        Ui.await(first, "职工提案");
        // The refused session must start the login screen, while the grid still fills.
        assertEquals(LoginActivity.class.getName(), Ui.started().getComponent().getClassName());
        RecyclerView grid = (RecyclerView) first.findViewById(R.id.laborunion_recycler_function);
        // Without a server reply, the grid holds 6 items.
        assertEquals(6, grid.getAdapter().getItemCount());

        PreferenceHelper.getInstance().setString("UNIONCOFIGLIST",
                "{\"dataMap\":[{\"title\":\"会员卡专区\",\"icon\":\"\",\"jumpUrl\":\"huiyuan\"}]}");
        Activity later = Robolectric.buildActivity(LaborUnionMainActivity.class).setup().get();
        Ui.await(later, "会员卡专区");
        grid = (RecyclerView) later.findViewById(R.id.laborunion_recycler_function);
        // With a cached list of one entry, the grid reports 3 items, so the count differs from the
        // 6 it shows without the cache.
        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
