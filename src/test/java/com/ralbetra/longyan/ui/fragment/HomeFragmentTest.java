package com.ralbetra.longyan.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.UserActions;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home tab as a signed-in user reaches it: the header, the user's apps from the server (kept
 * as the cache), the five newest information items, the announcements in the marquee, the
 * meeting invitation and the unread-message dot.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void freshState() {
        TestHost.server();
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
    }

    @Test
    public void homeShowsTheUsersAppsNewsAnnouncementsInvitationAndUnreadDot() {
        TestHost.signIn("zhangsan", "张三");
        final Activity main = TestHost.launch();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_new_recycler_function);
        TestHost.waitFor("the user's apps", 20000, () -> titles(grid).contains("IT服务窗口"));
        assertEquals(Arrays.asList("通讯录", "社区数字化", "会议", "IT服务窗口", "薪资查询", "报销", "差旅", "全部应用"), titles(grid));
        assertTrue(PreferenceHelper.getInstance().getString("personhomebuttonjson", "").contains("LY0101"));
        assertEquals("张三", text(main, R.id.home_new_name_tv));

        final RecyclerView news = (RecyclerView) main.findViewById(R.id.home_new_recycler_infomation);
        TestHost.waitFor("the newest information", 20000, () -> news.getAdapter().getItemCount() == 5);
        news.measure(0, 0);
        news.layout(0, 0, 1000, 5000);
        // the newest item of the information area (information.json)
        assertEquals("工会会员大会公告", ((TextView) news.getChildAt(0).findViewById(R.id.item_infor_list_title)).getText().toString());

        waitForTheAnnouncements(main);
        assertEquals("1、您的工牌已可领取  2、清明节放假安排  ", text(main, R.id.home_new_pamadeng_tv));
        TestHost.waitFor("the unread dot", 20000, () -> main.findViewById(R.id.home_new_head_msg_tv).getVisibility() == View.VISIBLE);
        Dialog invitation = ShadowDialog.getLatestDialog();
        assertTrue(invitation.isShowing());
        assertEquals("张 三", ((TextView) invitation.findViewById(R.id.dialog_invitation_tv_name)).getText().toString());
    }

    @Test
    public void announcementsAndInvitationOnceClosedStayAwayOnRefresh() {
        TestHost.signIn("zhangsan", "张三");
        final Activity main = TestHost.launch();
        waitForTheAnnouncements(main);
        TestHost.waitFor("the invitation", 20000, () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_invitation_iv_close).performClick();
        main.findViewById(R.id.home_new_paomad_delete).performClick();
        int dialogs = ShadowDialog.getShownDialogs().size();

        ViewGroup refresh = (ViewGroup) main.findViewById(R.id.home_new_pull_view);
        final TextView header = (TextView) refresh.getChildAt(1);
        UserActions.pull(refresh, true);
        TestHost.waitFor("the refresh to end", 20000, () -> header.getText().toString().matches("刷新(成功|失败)"));
        TestHost.runFor(500);
        // The marquee may show the meeting that is live now instead (meetings.json), when its
        // answer comes after the announcements'; the announcements themselves stay away.
        assertFalse(main.findViewById(R.id.home_new_marquee).getVisibility() == View.VISIBLE
                && text(main, R.id.home_new_pamadeng_tv).contains("清明节放假安排"));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aRefusedSessionLeavesTheCachedAppsAndGoesToTheLogin() {
        com.ralbetra.longyan.utils.AppUtils2.setImgGuideShown(true);
        PreferenceHelper.getInstance().setString("TOKEN", "a-session-the-server-ended");
        BaseMgr.getInstance().setUserName("张三");
        PreferenceHelper.getInstance().setString("personhomebuttonjson",
                "{\"line\":[{\"itemId\":\"LY0302\",\"itemName\":\"会议\",\"itemType\":2,\"launchContainer\":\"1\",\"status\":\"1\"}]}");

        // The app starts offline (a refusal that came first would clear the cache before the home
        // reads it, as the stand-in answers sooner than the screen is laid out): the cached apps.
        StubServer.stop();
        Activity main = TestHost.launch();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_new_recycler_function);
        ViewGroup refresh = (ViewGroup) main.findViewById(R.id.home_new_pull_view);
        final TextView header = (TextView) refresh.getChildAt(1);
        TestHost.waitFor("the failed first load", 20000, () -> header.getText().toString().equals("刷新失败"));
        assertEquals(Arrays.asList("会议", "全部应用", "", ""), titles(grid));

        // Online again, a refresh (once the result has shown) meets the server's refusal of the session.
        TestHost.server();
        TestHost.runFor(1000);
        UserActions.pull(refresh, true);
        assertEquals("com.ralbetra.longyan.login", UserActions.started("the login").getAction());
        assertEquals(Arrays.asList("会议", "全部应用", "", ""), titles(grid));
    }

    /**
     * Waits for the marquee to show the announcements (numbered): until they arrive, it may show
     * the meeting that is live now.
     */
    private static void waitForTheAnnouncements(Activity main) {
        TestHost.waitFor("the announcements", 20000, () -> main.findViewById(R.id.home_new_marquee).getVisibility() == View.VISIBLE
                && text(main, R.id.home_new_pamadeng_tv).startsWith("1、"));
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.item_home3b_title)).getText().toString());
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
