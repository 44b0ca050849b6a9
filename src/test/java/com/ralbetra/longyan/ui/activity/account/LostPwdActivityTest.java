/*
 * Walks the lost-password screen, reached from the login screen with the phone typed there,
 * against the server's account endpoints. The SMS code the server sent is read back from the
 * endpoints and typed in, so the reset flow runs end to end and the new password is then used on
 * the login screen. The other tests cover the confirm button's enabling rule and the refusals for
 * an unknown phone and a wrong code.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.app.Activity;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.longyan.utils.AppUtils2;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Lost password: the phone is checked, an SMS code is sent, the password reset with it. */
@RunWith(RobolectricTestRunner.class)
public class LostPwdActivityTest {

    /**
     * Read for the SMS codes the server has sent, keyed by phone.
     */
    private AccountEndpoints accounts;

    @Before
    public void guideSeenNoSession() {
        accounts = TestHost.server().area(AccountEndpoints.class);
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
        // Marks the image guide as seen so launch() opens the login screen, where the forgot link
        // is.
        AppUtils2.setImgGuideShown(true);
    }

    /** From the login screen, with the phone typed there; an SMS code is asked for and the password reset. */
    private Activity lostPwd(String phone) {
        Activity login = TestHost.launch();
        Screens.type(login, R.id.login_et_phone, phone);
        login.findViewById(R.id.login_tv_forget).performClick();
        Activity lost = TestHost.next(login);
        // The phone typed on the login screen is carried over into the lost-password screen's
        // field.
        assertEquals(phone, ((TextView) lost.findViewById(R.id.et_phone)).getText().toString());
        return lost;
    }

    @Test
    public void smsCodeResetsThePasswordAndTheNewOneLogsIn() {
        Activity lost = lostPwd("13800000004");
        TextView getCode = (TextView) lost.findViewById(R.id.tv_getcode);
        assertEquals("验证码已发送!", Screens.tapForToast(lost, R.id.tv_getcode));
        // The get-code button is disabled while the countdown runs after a sent code.
        assertFalse("the countdown runs", getCode.isEnabled());
        // The button shows the remaining seconds followed by the fixed suffix, so only the ending
        // is checked.
        assertTrue(getCode.getText().toString().endsWith("s重新获取"));

        // The code is the one the server sent for this phone.
        Screens.type(lost, R.id.et_code, accounts.smsCode("13800000004"));
        Screens.type(lost, R.id.lost_pwd_new, "Renewed2019");
        lost.findViewById(R.id.lost_pwd_next).performClick();
        // The success dialog appears only once the server accepted the reset, so the wait covers
        // the request.
        TestHost.waitFor("the success dialog", 20000,
                () -> ShadowDialog.getLatestDialog().findViewById(R.id.dlg_success_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_success_confirm).performClick();

        // Confirming the success dialog leads to the login screen.
        Activity login = TestHost.next(lost);
        assertTrue(login instanceof LoginActivity);
        Screens.logIn(login, "13800000004", "Renewed2019");
        assertTrue(TestHost.next(login) instanceof MainActivity);
    }

    /**
     * The new password is typed before the code, so the button can only become enabled through the
     * code field's change.
     */
    @Test
    public void theCodeTypedLastEnablesTheConfirmButton() {
        Activity lost = lostPwd("13800000002");
        Screens.tapForToast(lost, R.id.tv_getcode);
        Screens.type(lost, R.id.lost_pwd_new, "Renewed2019");
        // With a password but no code the confirm button stays disabled.
        assertFalse(lost.findViewById(R.id.lost_pwd_next).isEnabled());
        Screens.type(lost, R.id.et_code, accounts.smsCode("13800000002"));
        assertTrue(lost.findViewById(R.id.lost_pwd_next).isEnabled());
    }

    @Test
    public void unknownPhoneAndWrongCodeAreRefused() {
        Activity lost = lostPwd("13900000000");
        // The server refuses to send a code to a phone that isn't an employee's.
        assertEquals("该手机号不是员工手机号，请确认后再填！", Screens.tapForToast(lost, R.id.tv_getcode));

        Screens.type(lost, R.id.et_phone, "13800000001");
        Screens.tapForToast(lost, R.id.tv_getcode);
        String sent = accounts.smsCode("13800000001");
        // Picks whichever of the two fixed codes differs from the one sent, so the typed code is
        // sure to be wrong.
        Screens.type(lost, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        Screens.type(lost, R.id.lost_pwd_new, "Renewed2019");
        assertEquals("短信验证码错误", Screens.tapForToast(lost, R.id.lost_pwd_next));
        // A wrong attempt leaves the sent code unchanged rather than using it up.
        assertEquals("the code stays valid", sent, accounts.smsCode("13800000001"));
    }
}
