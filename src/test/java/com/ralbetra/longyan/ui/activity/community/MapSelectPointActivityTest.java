/*
 * Drives the community creation page's bridge in two Robolectric tests. Each test sends an action
 * and a JSON parameter through PageBridge as the page script would, checks which picker screen
 * opens, acts in it, and then reads what the script's callback u1 receives. Setup resets
 * preferences, signs in and opens the creation page from the hub, keeping it in page, which ask
 * and answerOf share. answerOf must come after a user action that finishes the picker, because it
 * asserts the picker is finishing and hands its result back to page by hand.
 */
package com.ralbetra.longyan.ui.activity.community;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralbetra.longyan.PageBridge;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.ralbetra.longyan.TapThrough.shown;
import static com.ralbetra.longyan.TapThrough.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community page's pickers, as its bridge opens them: a point on the map and a community by
 * name; each answers the page that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSelectPointActivityTest {

    /**
     * The web screen opened in setup; every bridge call and every result delivery in the tests
     * goes through it.
     */
    private WebActivity page;

    @Before
    public void openTheCreatePage() {
        TestHost.server();
        // Cleared before signing in, so nothing stored by an earlier test carries over into this
        // one.
        PreferenceHelper.getInstance().clear();
        TestHost.signIn("zhangsan", "张三");
        Activity hub = CellDigitActivityTest.openHub();
        tap(hub.findViewById(R.id.prv_celldigit), "创建社区");
        page = (WebActivity) TestHost.next(hub);
    }

    @Test
    public void pickedPointGoesBackToThePage() throws Exception {
        // The starting point has zero coordinates and an empty address, so any location in the
        // answer must come from the search and the confirm below.
        Activity pick = ask("community_address_location", "{\"latitude\":0,\"longitude\":0,\"address\":\"\",\"name\":\"新小区\"}");
        assertTrue(pick instanceof MapSelectPointActivity);
        // shown finds the search box by the text it displays; the cast fails the test if that view
        // is not an EditText.
        EditText search = (EditText) shown(pick, "中华路甲10号");
        search.setText("太平桥大街甲3号");
        // The keyboard's send action submits the typed address as a search, as a user pressing
        // that key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        tap(pick, "确认");
        String answer = answerOf(pick);
        // Passing answer as the message prints the whole callback payload if the check fails; both
        // the typed location and a district must appear in it.
        assertTrue(answer, answer.contains("\"location\":\"太平桥大街甲3号\"") && answer.contains("\"district\":\"西城区\""));
    }

    @Test
    public void foundCommunityGoesBackToThePage() throws Exception {
        // The fragment 中华 matches more than one community: one match is checked as listed, then a
        // different one is picked.
        Activity search = ask("community_search", "{\"name\":\"中华\"}");
        assertTrue(search instanceof SearchCommunityLocationActivity);
        shown(search, "中华里小区");
        tap(search, "中华门公寓");
        String answer = answerOf(search);
        assertTrue(answer, answer.contains("\"community_id\":104") && answer.contains("\"address\":\"中华路乙5号\""));
    }

    /** The page's script asks through the bridge; returns the screen that opens. */
    private Activity ask(String action, String parameter) throws Exception {
        // u1 is the callback id that answerOf later reads, so both helpers must use the same one.
        PageBridge.call(page, "u1", action, parameter);
        return TestHost.next(page);
    }

    /** The picker closes; its result reaches the page, which hands it to the script's callback u1. */
    private String answerOf(Activity picker) {
        // A picker that is not finishing has returned no result, so the test stops here before an
        // empty result is handed on.
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = shadowOf(picker);
        // The result is not passed back automatically here, so the picker's result code and intent
        // are delivered to page directly, keyed by the intent that started the picker.
        shadowOf(page).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        return PageBridge.answer(page, "u1");
    }
}
