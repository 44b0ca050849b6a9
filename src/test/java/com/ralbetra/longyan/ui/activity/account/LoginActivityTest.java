/*
 * Logs in on the real login screen against the server and checks what the app keeps afterwards:
 * the session token in preferences, the same token in the stored cookie, and the user's name and
 * employee id in the config. One test makes three wrong logins in a row so the captcha row
 * appears, then reads the captcha the server issued for the current token and logs in with it. The
 * last test only checks that the login route resolves to LoginActivity.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import org.robolectric.RuntimeEnvironment;

import stubserver.AccountEndpoints;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login: phone and password against the stand-in's passport, the captcha after repeated failures. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Queried for which account a session token belongs to.
     */
    private StubServer server;

    @Before
    public void guideSeenNoSession() {
        server = TestHost.server();
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
        // Marks the image guide as seen so launch() opens the login screen directly.
        AppUtils2.setImgGuideShown(true);
    }

    @Test
    public void phoneAndPasswordOpenMainWithStoredSession() {
        Activity login = TestHost.launch();
        Screens.logIn(login, "13800000002", "Longyan2018");

        assertTrue(TestHost.next(login) instanceof MainActivity);
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        // The server maps the stored token back to the account, so the session the app keeps is
        // the one the server issued.
        assertEquals("10002", server.account(token));
        // The cookie the app stores must carry the same token for later requests to be recognised.
        assertTrue(PreferenceHelper.getInstance().getString("SET_COOKIE", "").contains(token));
        assertEquals("李四", BaseMgr.getInstance().getUserName());
        assertEquals("10002", BaseMgr.getInstance().getEmplid());
    }

    @Test
    public void wrongPasswordsShowTheServersMessageThenTheCaptchaLetsTheNextLoginIn() {
        Activity login = TestHost.launch();
        // Only fills in the fields, because each tap below goes through tapForToast to read the
        // message it causes.
        Screens.fillIn(login, "13800000003", "Wrong2018");
        assertEquals("用户名或密码错误", Screens.tapForToast(login, R.id.login_sure));
        // The second failure's message isn't checked; it only brings the count to the point where
        // the third asks for the captcha.
        Screens.tapForToast(login, R.id.login_sure);
        assertEquals("密码错误次数过多，请输入图片验证码", Screens.tapForToast(login, R.id.login_sure));

        assertEquals(View.VISIBLE, login.findViewById(R.id.et_linear_code).getVisibility());
        final ImageView image = (ImageView) login.findViewById(R.id.iv_getcode);
        TestHost.waitFor("the captcha image", 20000, () -> image.getDrawable() instanceof BitmapDrawable);
        // A loaded bitmap 130 wide confirms the image came from the server's captcha, not a
        // placeholder drawable.
        assertEquals(130, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The captcha is looked up by the token in preferences, so the app must already hold a
        // token before any successful login.
        String code = server.area(AccountEndpoints.class).captchaCode(PreferenceHelper.getInstance().getString("TOKEN", ""));
        Screens.type(login, R.id.et_code, code);
        // Retypes phone and password with the right password; the captcha code typed above is sent
        // with them.
        Screens.logIn(login, "13800000003", "Longyan2018");
        assertTrue(TestHost.next(login) instanceof MainActivity);
        assertEquals("10003", server.account(PreferenceHelper.getInstance().getString("TOKEN", "")));
    }

    @Test
    public void theRouteOpensTheLoginScreen() {
        // Goes through the router with the application as context, so the started intent is read
        // from the application's shadow.
        ARouter.getInstance().build("/longyan/login").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
