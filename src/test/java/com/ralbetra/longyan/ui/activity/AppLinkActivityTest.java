package com.ralbetra.longyan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.UserActions;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A link into the app, as another app or the browser opens it: a notice link opens that notice for
 * a signed-in user (NoticeDetailsActivityTest); any other link, or a user not signed in, starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkActivityTest {

    @Before
    public void freshState() {
        TestHost.server();
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
    }

    @Test
    public void otherLinksAndSignedOutUsersStartTheApp() {
        TestHost.signIn("lisi", "李四");
        follow("longyan://app/meeting/7");
        assertEquals(LogoActivity.class.getName(), UserActions.started("the start").getComponent().getClassName());

        PreferenceHelper.getInstance().setString("TOKEN", "");
        follow("longyan://app/bulletin_board_detail/42");
        assertEquals(LogoActivity.class.getName(), UserActions.started("the start").getComponent().getClassName());
    }

    /** Opens the link as the system does: the screen that the manifest names for it. */
    private static Activity follow(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        String screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(AppLinkActivity.class.getName(), screen);
        return Robolectric.buildActivity(AppLinkActivity.class, view).setup().get();
    }
}
