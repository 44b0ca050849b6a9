/*
 * Drives the feedback screen as a user would and checks what reaches the server through the
 * account endpoints' record of feedbacks. Each test starts with cleared preferences and config and
 * the image guide marked as seen, so launching lands on the login screen, and feedBack() reaches
 * the form from there. pickType waits for the type grid to fill from the server before it taps,
 * because the grid starts empty. Submissions are checked by counting the recorded feedbacks before
 * the tap and reading the newest entry after it, so entries from earlier tests don't count.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.utils.AppUtils2;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.AccountEndpoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Feedback from the login screen: the form tab with the server's types, and the call tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * Holds the server's recorded feedbacks; each test compares its size before and after a
     * submit.
     */
    private AccountEndpoints accounts;

    @Before
    public void guideSeenNoSession() {
        // Taken before the preferences are cleared.
        accounts = TestHost.server().area(AccountEndpoints.class);
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
        // Without this, launching would show the image guide instead of the login screen that
        // feedBack() taps through.
        AppUtils2.setImgGuideShown(true);
    }

    private Activity feedBack() {
        Activity login = TestHost.launch();
        // The login screen's tease link is the only way in used here; the activity it starts is
        // returned.
        login.findViewById(R.id.login_tv_tease).performClick();
        return TestHost.next(login);
    }

    /** Waits for the server's types in the grid and taps the one of this name. */
    private static void pickType(Activity feedBack, String name) {
        final RecyclerView grid = (RecyclerView) feedBack.findViewById(R.id.feed_back_recycle);
        // The condition is an exact count of four, so a server that lists a different number of
        // types makes this wait run out after 20000 ms rather than pass.
        TestHost.waitFor("the server's types", 20000, () -> grid.getChildCount() == 4);
        // Every item whose text matches is clicked; if none matches, nothing is clicked and no
        // error is raised.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView type = (TextView) grid.getChildAt(i).findViewById(R.id.item_feed_back_type);
            if (type.getText().toString().equals(name)) {
                type.performClick();
            }
        }
    }

    @Test
    public void typeContentAndPhoneReachTheServer() {
        Activity feedBack = feedBack();
        pickType(feedBack, "闪退卡顿");
        Screens.type(feedBack, R.id.fragment_feed_back_content, "扫码以后页面一直空白，返回键也没有反应");
        Screens.type(feedBack, R.id.fragment_feed_back_phone, "13800000001");
        // Counted just before the tap so only the entry this submit adds is read below.
        int before = accounts.feedbacks().size();
        feedBack.findViewById(R.id.fragment_feed_back_submit).performClick();

        TestHost.waitFor("the feedback", 20000, () -> accounts.feedbacks().size() > before);
        List<JsonObject> all = accounts.feedbacks();
        // The newest entry is the one this submit added, since the wait above saw the count grow.
        JsonObject kept = all.get(all.size() - 1);
        // The id is the one the server gave the picked type in its list, not its position in the
        // grid.
        assertEquals(4, kept.get("feedbackTypeId").getAsInt());
        assertEquals("扫码以后页面一直空白，返回键也没有反应", kept.get("content").getAsString());
        assertEquals("13800000001", kept.get("contactPhone").getAsString());
        // The form closes itself only after the server has accepted the feedback.
        TestHost.waitFor("the form to close", 20000, feedBack::isFinishing);
    }

    @Test
    public void contentUnderTenCharactersIsRefused() {
        Activity feedBack = feedBack();
        pickType(feedBack, "功能建议");
        // Three characters, below the ten-character minimum that the refusal names.
        Screens.type(feedBack, R.id.fragment_feed_back_content, "太卡了");
        Screens.type(feedBack, R.id.fragment_feed_back_phone, "13800000001");
        int before = accounts.feedbacks().size();
        feedBack.findViewById(R.id.fragment_feed_back_submit).performClick();

        // The refusal is a dialog, not a toast, and it is read right after the tap because the
        // check runs before any request.
        View refusal = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("描述内容不能低于10个字", ((TextView) refusal).getText().toString());
        // Leaves 500 ms for a request that should not be sent; the count below must not have
        // grown.
        TestHost.runFor(500);
        assertEquals(before, accounts.feedbacks().size());
    }

    @Test
    public void anEmojiPastedOverASelectionIsRefused() {
        Activity feedBack = feedBack();
        EditText content = (EditText) feedBack.findViewById(R.id.fragment_feed_back_content);
        content.setText("扫码以后页面一直空白");
        // Selects the first two characters, so a paste would replace them with the clip.
        content.setSelection(0, 2);
        ClipboardManager clipboard = (ClipboardManager) feedBack.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip starts with an emoji as a surrogate pair, followed by two plain characters.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "\uD83D\uDE00每次"));
        content.onTextContextMenuItem(android.R.id.paste);
        // The text is unchanged, so the whole paste is refused; had only the emoji been dropped,
        // the two selected characters would have been replaced by the plain ones.
        assertEquals("扫码以后页面一直空白", content.getText().toString());
    }

    @Test
    public void callTabDialsTheHelpLine() {
        Activity feedBack = feedBack();
        ((ViewGroup) feedBack.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        // The second tab is the call tab; its button asks for confirmation in a dialog before
        // dialing.
        feedBack.findViewById(R.id.feed_back_call_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        Intent dial = shadowOf(feedBack).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The help line number comes from the app, with its spaces kept in the tel: URI.
        assertEquals("tel:400 000 0000", dial.getData().toString());
    }
}
