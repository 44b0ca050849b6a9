/*
 * Opens a "#notes" page of the installed packages and has it add child web views through the
 * bridge. openNotes has the top page call open_webview_v2 and waits until a CommonWebView is added
 * last to web_content. A Page built on that child then relays HTTP calls, where "${nvwa-api}"
 * stands for the stub server, and its answers come back through the child's own _app_callback. The
 * tests also check closing a child, the webview list, answers for refused and unreachable
 * requests, and that the screen's own actions (share, back listening) answer whichever page called
 * them.
 */
package com.ralbetra.longyan.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.framework.web.CommonWebView;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page of the installed packages ("#..." address) with web views of its own; the HTTP calls that
 * its pages relay through the bridge go to the server and come back.
 */
@RunWith(RobolectricTestRunner.class)
public class JSMultiWebViewTest {
    /**
     * The screen opened on "#notes" in setup. Every test's pages live in it.
     */
    private WebActivity web;
    private ViewGroup views;
    /**
     * The screen's own page. It is only built when a test needs it, because building a Page waits
     * for the alias.
     */
    private Page top;

    @Before
    public void pageOpen() {
        PreferenceHelper.getInstance().clear();
        TestHost.signIn("lisi", "李四");
        web = Page.open(TestHost.launch(), "#notes", null);
        views = (ViewGroup) web.findViewById(R.id.web_content);
    }

    /** The page opens a web view for its notes page, which gets its alias when loaded. */
    private Page openNotes() {
        top = new Page(web.mWebView);
        top.call("open_webview_v2", "{\"url\":\"/longyan-common/dist/release_index.html#notes/list\",\"alias\":\"notes\",\"group\":\"main\",\"visible\":true}");
        // task by task, to see the page load before the view is told its alias
        while (!(views.getChildAt(views.getChildCount() - 1) instanceof CommonWebView)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The child is the last view in web_content. Its relative url resolves against
        // H5_BASE_URL.
        CommonWebView child = (CommonWebView) views.getChildAt(views.getChildCount() - 1);
        assertEquals(AppConfig.H5_BASE_URL + "/longyan-common/dist/release_index.html#notes/list", child.getUrl());
        Page notes = new Page(child);
        // The alias given in _app_ready_call is the one asked for in open_webview_v2.
        assertEquals("notes", notes.alias);
        return notes;
    }

    @Test
    public void childPageOpensRelaysItsCallsAndCloses() {
        Page notes = openNotes();

        // Relayed answers carry the server's body as a quoted string, so its quotes arrive as \"
        // and 200 is matched that way.
        String added = notes.answer(notes.call("http", "{\"url\":\"${nvwa-api}/web/notes\",\"method\":\"post\",\"parameter\":{\"text\":\"周五交周报\"}}"), "周五交周报");
        assertTrue(added, added.contains("\\\"code\\\":200"));
        notes.answer(notes.call("http", "{\"url\":\"${nvwa-api}/web/notes\",\"method\":\"post\",\"parameter\":{\"text\":\"订会议室\"}}"), "订会议室");
        // The get with keyword "会议" must return only the matching note, which shows that the
        // server filters by the parameter.
        String found = notes.answer(notes.call("http", "{\"url\":\"${nvwa-api}/web/notes\",\"method\":\"get\",\"parameter\":{\"keyword\":\"会议\"}}"), "订会议室");
        assertFalse(found, found.contains("周五交周报"));

        // the close is answered to the page that asked, though another page calls before it runs
        String closing = top.call("close_webview", "{\"alias\":\"notes\"}");
        // This call from the child comes between the close request and its answer.
        notes.call("get_current_webview", "{}");
        top.answer(closing, "\"code\":\"ok\"");
        // Closing removes the child from its parent, and it drops out of get_webview_list.
        assertNull(notes.view.getParent());
        String list = top.answer(top.call("get_webview_list", "{}"), "\"code\":\"ok\"");
        assertFalse(list, list.contains("\"alias\":\"notes\""));
        // closing a page that is no longer there leaves the screen open
        top.answer(top.call("close_webview", "{\"alias\":\"notes\"}"), "alias_not_exist");
        assertFalse(web.isFinishing());
    }

    @Test
    public void theScreensOwnActionsAnswerAPageThatCallsThemFirst() {
        top = new Page(web.mWebView);
        // The page's share is answered with an escaped "ok" once RESULT_OK comes back to the
        // screen.
        String uuid = top.call("share_to", "{\"title\":\"周报\",\"summary\":\"本周工作\",\"share_key\":\"weekly\",\"url\":\"http://127.0.0.1:18080/web/examplecorp/bridge\",\"image_url\":\"\",\"source\":\"weibo\"}");
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        shadowOf(web).receiveResult(share, Activity.RESULT_OK, null);
        top.answer(uuid, "\\\"code\\\":\\\"ok");

        // A second WebActivity, opened from the first, answers back_listening_start to its own
        // fresh page.
        Page fresh = new Page(Page.open(web, "#notes", null).mWebView);
        fresh.answer(fresh.call("back_listening_start", "{\"event_tag_key\":\"back\"}"), "\\\"code\\\":\\\"ok");
    }

    @Test
    public void refusedPostGetsNoAnswerButALostConnectionDoes() {
        Page notes = openNotes();

        // A post whose text is a single space gets no answer within 1500 ms.
        String refused = notes.call("http", "{\"url\":\"${nvwa-api}/web/notes\",\"method\":\"post\",\"parameter\":{\"text\":\" \"}}");
        TestHost.runFor(1500);
        assertNull(notes.answered(refused));

        // Port 9 on localhost refuses the connection, which is answered with -400 and the
        // no-network text.
        String lost = notes.answer(notes.call("http", "{\"url\":\"http://127.0.0.1:9/web/notes\",\"method\":\"get\",\"parameter\":{}}"), "-400");
        assertTrue(lost, lost.contains("无网络"));
    }

    @Test
    public void aCallToAnAddressTheServerLacksIsAnswered() {
        top = new Page(web.mWebView);
        // A path the server doesn't have is also answered with -400 instead of being left
        // unanswered.
        top.answer(top.call("http", "{\"url\":\"${nvwa-api}/web/nonotes\",\"method\":\"get\",\"parameter\":{\"keyword\":\"会议\"}}"), "-400");
    }
}
