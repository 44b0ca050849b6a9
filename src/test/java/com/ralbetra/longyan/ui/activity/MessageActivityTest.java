/*
 * Opens the message centre from the home tab as wangwu and checks the three messages, the page
 * each one opens and the two pull gestures. open signs in, launches, taps the home's message
 * entry, waits for exactly three items and forces a 1000 by 5000 pixel layout so every row has a
 * child view. Each row's click starts WebActivity with a URL chosen by the message's kind: its own
 * page URL, MSG_DETAIL?id=, or for an invitation without a page GET_INVITATION?id= with the title
 * 邀请涵. TestHost.page fetches that URL from the server to show that it resolves.
 */
package com.ralbetra.longyan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.UserActions;
import com.ralbetra.longyan.bean.MsgListBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.ui.adapter.MsgListAdapter;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message centre, opened from the home tab: the user's messages, newest first, page by page;
 * a message opens its page in the app's web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void freshState() {
        // Server, preferences and config are reset so each test signs in and loads from a clean
        // start.
        TestHost.server();
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
    }

    @Test
    public void theCentreListsTheUsersMessagesAndOpensOneInTheWebScreen() {
        RecyclerView list = open();
        assertEquals(Arrays.asList("春季体检安排", "年会邀请", "系统升级通知"), titles(list));

        list.getChildAt(0).findViewById(R.id.rl_read_all_content).performClick();
        Intent page = UserActions.started("the message page");
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The first message has its own page, whose URL is passed on unchanged.
        assertEquals("http://127.0.0.1:18080/channel2/notice/health.html", page.getStringExtra("url"));
        // The served page echoes its path between > and <, so this proves the URL reached the
        // right path.
        assertTrue(TestHost.page(page.getStringExtra("url")).contains(">/channel2/notice/health.html<"));

        list.getChildAt(2).findViewById(R.id.rl_read_all_content).performClick();
        String detail = UserActions.started("the message's detail page").getStringExtra("url");
        // The third message has no page of its own, so its id goes to MSG_DETAIL as ?id=m1.
        assertEquals(ApiConstants.MSG_DETAIL + "?id=m1", detail);
        assertTrue(TestHost.page(detail).contains(">/channel2/?id=m1<"));
    }

    @Test
    public void loadingMoreKeepsTheLoadedMessagesAndRefreshingReloadsThem() {
        RecyclerView list = open();
        // The list's parent is the pull layout; its children 1 and 2 are the header and footer
        // texts read below.
        View pull = (View) list.getParent();
        final TextView footer = (TextView) ((android.view.ViewGroup) pull).getChildAt(2);
        list.scrollToPosition(2);
        // A second of clock lets the scroll settle before the gesture.
        TestHost.runFor(1000);
        // A pull-up loads more; with only three messages the footer turns to 没有更多了 and the count
        // stays 3.
        UserActions.pull(pull, false);
        TestHost.waitFor("the list's end", 20000, () -> footer.getText().toString().equals("没有更多了"));
        assertEquals(3, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        TestHost.runFor(1000);
        final TextView header = (TextView) ((android.view.ViewGroup) pull).getChildAt(1);
        // A pull-down from the top refreshes; a header starting with 刷新成功 marks success, and the
        // reload gives the same three titles, not six.
        UserActions.pull(pull, true);
        TestHost.waitFor("the refresh", 20000, () -> header.getText().toString().startsWith("刷新成功"));
        assertEquals(Arrays.asList("春季体检安排", "年会邀请", "系统升级通知"), titles(list));
    }

    @Test
    public void anInvitationWithoutItsOwnPageOpensTheInvitationPage() {
        RecyclerView list = open();
        list.getChildAt(1).findViewById(R.id.rl_read_all_content).performClick();
        Intent page = UserActions.started("the invitation page");
        assertEquals(ApiConstants.GET_INVITATION + "?id=m2", page.getStringExtra("url"));
        assertEquals("邀请涵", page.getStringExtra("detailtitle"));
        assertTrue(TestHost.page(page.getStringExtra("url")).contains(">/channel2/longyan-h5/?id=m2<"));
    }

    /** Signs in, opens the message centre from the home tab and waits for its first page. */
    private static RecyclerView open() {
        TestHost.signIn("wangwu", "王五");
        Activity main = TestHost.launch();
        main.findViewById(R.id.home_new_xiaoxi_linear).performClick();
        Activity centre = TestHost.next(main);
        assertTrue(centre instanceof MessageActivity);
        final RecyclerView list = (RecyclerView) centre.findViewById(R.id.prv_msg);
        TestHost.waitFor("the messages", 20000, () -> list.getAdapter().getItemCount() == 3);
        // Laying the list out at 1000 by 5000 pixels gives all three rows room, so getChildAt(0)
        // to getChildAt(2) each return a message's row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter's items, not from views, so they don't depend on the scroll
        // position.
        for (MsgListBean.MsgBean message : ((MsgListAdapter) list.getAdapter()).getItems()) {
            titles.add(message.messageTitle);
        }
        return titles;
    }
}
