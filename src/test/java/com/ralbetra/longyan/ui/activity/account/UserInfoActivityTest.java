/*
 * Tests the profile screen with a signed-in user: reached from the home header once the person
 * info has loaded, then the shown details, the avatar upload, the password change and logout. The
 * avatar tests go through the app's own picker activity, feeding a generated photo to it as the
 * chooser's result and passing the picker's result back to the profile. Two tests replace the
 * stored token with one the server doesn't know, after TestHost.settle() has let the home's own
 * requests finish, so only the profile's request meets the ended session. Logout is checked on the
 * server's side (session, push binding), in the local database and in preferences.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TapThrough;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.publicdata.data.DbManager;
import com.ralbetra.longyan.publicdata.data.db.WyUser;
import com.ralbetra.longyan.ui.function.MainActivity;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.AccountEndpoints;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen, opened from the home header: the user, the avatar, password change, logout. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Queried for which account a session token belongs to.
     */
    private StubServer server;
    /**
     * Read for uploaded avatars, push bindings and the other account data the server keeps.
     */
    private AccountEndpoints accounts;

    @Before
    public void fresh() {
        server = TestHost.server();
        accounts = server.area(AccountEndpoints.class);
        PreferenceHelper.getInstance().clear();
        // The image guide isn't marked here; these tests start signed in and launch() lands on the
        // main screen.
        BaseMgr.getInstance().clearConfigInfo();
    }

    /**
     * Signed in as a login leaves it, the app started; once the home tab has the person info, the
     * profile is opened from the home header.
     */
    private Activity userInfo(String emplid, String name) {
        // Signs in on the server and stores the session, so launch() opens the main screen instead
        // of login.
        TestHost.signIn(emplid, name);
        BaseMgr.getInstance().setEmplid(emplid);
        Activity main = TestHost.launch();
        assertTrue(main instanceof MainActivity);
        // The department is filled only when the person info arrives; tapping the header earlier
        // would open the profile without it.
        TestHost.waitFor("the person info", 20000, () -> !BaseMgr.getInstance().getDepartment().isEmpty());
        main.findViewById(R.id.home_new_linear_touch).performClick();
        Activity info = TestHost.next(main);
        assertTrue(info instanceof UserInfoActivity);
        return info;
    }

    private static String text(Activity screen, int id) {
        // Only for views that are TextViews; any other id fails with a ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the avatar and picks a 300 x 200 black photo in the system's chooser that the picker opens. */
    private static void pickAvatar(Activity info) throws Exception {
        // The avatar tap starts the app's picker activity, which in turn starts the system
        // chooser.
        info.findViewById(R.id.userinfo_iv_icon).performClick();
        Activity picker = TestHost.next(info);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File photo = new File(info.getCacheDir(), "photo.png");
        // A new TYPE_INT_RGB image has every pixel zero, which is black, so the photo is 300 x 200
        // black.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Answers the picker's chooser request with the photo's file URI, as the chooser would.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Hands the picker's own result back to the profile under the picker's intent, the way the
        // system would on its finish.
        shadowOf(info).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void showsTheUserAndUploadsThePickedAvatar() throws Exception {
        Activity info = userInfo("10001", "张三");
        assertEquals("张三", text(info, R.id.user_tv_name));
        assertEquals("信息技术部", text(info, R.id.user_tv_department));
        assertEquals("男", text(info, R.id.user_tv_sex));

        pickAvatar(info);
        // The upload goes out in the background, so the test waits for the server to hold it.
        TestHost.waitFor("the uploaded avatar", 20000, () -> accounts.avatar("10001") != null);
        BufferedImage stored = ImageIO.read(new ByteArrayInputStream(accounts.avatar("10001")));
        // The 300-wide photo arrives 1000 wide, so the app rescales the picked image before the
        // upload.
        assertEquals(1000, stored.getWidth());
        // The config's avatar address changes to the new upload's path once the server answers.
        TestHost.waitFor("the new avatar's address", 20000, () -> BaseMgr.getInstance().getHeadNeturl().contains("/avatar/10001-"));
        final ImageView avatar = (ImageView) info.findViewById(R.id.userinfo_iv_icon);
        // The black top-left pixel shows the uploaded picture, not the old avatar, is on screen.
        TestHost.waitFor("the new avatar on screen", 20000, () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0) == Color.BLACK);
    }

    @Test
    public void uploadWithAnExpiredSessionLeadsToTheLoginScreen() throws Exception {
        Activity info = userInfo("10002", "李四");
        // The home's own requests are answered first: one that met the ended session would open its login route first.
        TestHost.settle();
        // The server doesn't know this token, so the upload is answered as an ended session.
        PreferenceHelper.getInstance().setString("TOKEN", "a-session-the-server-ended");
        pickAvatar(info);

        // The ended session sends the user to the login screen with the expiry toast.
        assertTrue(TestHost.next(info) instanceof LoginActivity);
        assertEquals("登录过期，请重新登录!", TapThrough.toast());
        // Nothing is stored for the account, since the request was refused.
        assertNull(accounts.avatar("10002"));
    }

    @Test
    public void changedPasswordLogsInOnTheLoginScreenItLeadsTo() {
        // The test account with employee id 10005 logs in with the phone number used below.
        Activity info = userInfo("10005", "钱七");
        info.findViewById(R.id.user_ll_pwd).performClick();
        Activity change = TestHost.next(info);
        Screens.type(change, R.id.change_pwd_old, "Longyan2018");
        Screens.type(change, R.id.change_pwd_new, "Changed2019");
        Screens.type(change, R.id.change_pwd_again, "Changed2019");
        change.findViewById(R.id.change_pwd_sure).performClick();

        Activity login = TestHost.next(change);
        assertTrue(login instanceof LoginActivity);
        // Changing the password also finishes the profile, so back from login doesn't return to
        // it.
        assertTrue(info.isFinishing());
        Screens.logIn(login, "13800000005", "Changed2019");
        assertTrue(TestHost.next(login) instanceof MainActivity);
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndTheSameNewOneTwice() {
        Activity info = userInfo("10001", "张三");
        info.findViewById(R.id.user_ll_pwd).performClick();
        Activity change = TestHost.next(info);
        Screens.type(change, R.id.change_pwd_old, "Longyan2018");
        Screens.type(change, R.id.change_pwd_new, "Changed2019");
        Screens.type(change, R.id.change_pwd_again, "Changed2020");
        // The mismatch of the two new entries is refused before the old password is checked
        // against the server.
        assertEquals("两次输入的密码不一致", Screens.tapForToast(change, R.id.change_pwd_sure));

        Screens.type(change, R.id.change_pwd_old, "Forgotten2018");
        Screens.type(change, R.id.change_pwd_again, "Changed2019");
        // With matching new entries the server checks the old password and refuses the wrong one.
        assertEquals("原密码错误", Screens.tapForToast(change, R.id.change_pwd_sure));
        // A refusal leaves the change screen open for another try.
        assertFalse(change.isFinishing());
    }

    @Test
    public void logoutEndsSessionAndPushBindingEmptiesPropertyDataAndShowsLogin() {
        Activity info = userInfo("10006", "孙八");
        // Kept to ask the server afterwards whether this session has ended.
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        // Waits until the push binding exists, so its removal on logout can be observed.
        TestHost.waitFor("the push binding", 20000, () -> "10006".equals(accounts.pushBinding("10006")));
        // An empty row is enough; the check below is only that logout leaves the table empty.
        DbManager.getInstance().getDaoMaster().newSession().getWyUserDao().insert(new WyUser());

        info.findViewById(R.id.user_btn).performClick();
        // Logout asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(TestHost.next(info) instanceof LoginActivity);
        // Ending the session, removing the push binding and clearing the table happen in the
        // background, so each is waited for on its own.
        TestHost.waitFor("the session's end", 20000, () -> server.account(token) == null);
        TestHost.waitFor("the push unbinding", 20000, () -> accounts.pushBinding("10006") == null);
        TestHost.waitFor("the property data dropped", 20000,
                () -> DbManager.getInstance().getDaoMaster().newSession().getWyUserDao().count() == 0);
        // The stored token is emptied, so the next launch has no session.
        assertEquals("", PreferenceHelper.getInstance().getString("TOKEN", ""));
    }

    @Test
    public void logoutOfASessionTheServerEndedStillEmptiesPropertyData() {
        Activity info = userInfo("10004", "赵六");
        // Lets the home's own requests finish with the valid token before it is replaced.
        TestHost.settle();
        PreferenceHelper.getInstance().setString("TOKEN", "a-session-the-server-ended");
        DbManager.getInstance().getDaoMaster().newSession().getWyUserDao().insert(new WyUser());

        info.findViewById(R.id.user_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(TestHost.next(info) instanceof LoginActivity);
        // Even with the server refusing the ended session, logout still empties the local table.
        TestHost.waitFor("the property data dropped", 20000,
                () -> DbManager.getInstance().getDaoMaster().newSession().getWyUserDao().count() == 0);
    }
}
