/*
 * Opens help from the home menu, taps the first entry's text to open its page in the web screen,
 * and checks the page's title and the HTML it was given. It then opens the suggestion screen from
 * the title bar and confirms once while the text is empty to get the refusal toast. Finally it
 * fills in text and waits for the screen to finish after sending.
 */
package com.ralbetra.property.presentation.view.activity.help;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.property.PropertyApp;
import com.ralbetra.property.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Help: the list, a page's content shown in the web screen, and a suggestion sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void helpPageIsShownAndSuggestionSent() {
        PropertyApp.signIn("E1001");
        Activity help = PropertyApp.open(PropertyApp.home(), "帮助");
        RecyclerView list = (RecyclerView) help.findViewById(R.id.loadMoreRecyclerView);
        // The tap goes to the item's text view, not to the row itself.
        PropertyApp.row(list, 0).findViewById(R.id.item_help_text).performClick();
        Activity page = TestHost.next(help);
        assertEquals("如何扫码巡检", ((TextView) page.findViewById(R.id.title_bar_title_text)).getText().toString());
        // The page is given as data with a base URL rather than as a loaded URL, so the shadow's
        // last loadDataWithBaseURL call is read.
        assertTrue(Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("扫一扫"));

        final Activity suggestion = PropertyApp.tap(help, R.id.title_bar_ok);
        suggestion.findViewById(R.id.tv_confirm).performClick();
        // Confirming with no text only shows a toast, and the screen stays open.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) suggestion.findViewById(R.id.et_content)).setText("希望增加夜间巡检提醒");
        suggestion.findViewById(R.id.tv_confirm).performClick();
        // Sending runs in the background, so the test waits up to 10 s for the screen to finish
        // before reading the success toast.
        TestHost.waitFor("the suggestion sent", 10000, suggestion::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
