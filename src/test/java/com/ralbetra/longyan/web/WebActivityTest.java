/*
 * Opens WebActivity the ways the app's screens do and checks what each one loads. A company page
 * opened through WebRouter gets the token and a time appended, an x-auth-token cookie, the given
 * title, and bridge.js served by the WebViewClient. Links to the same host stay in the view, while
 * other hosts go to the browser. A "#..." address from the "me" tab loads inside the installed
 * package. An article opened through InformationNavigator counts the read, collects and shares,
 * and the stub server's InformationEndpoints records each collect per user, so a second collect is
 * refused.
 */
package com.ralbetra.longyan.web;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TapThrough;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.information.adapter.InformationNavigator;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Scanner;

import stubserver.InformationEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WebActivity, opened from the app's screens: the page it is given, loaded as its kind asks (a link
 * to another site goes to the browser), and an information article's read count, collect and share.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * The token returned by signIn is the one expected in both the url and the cookie.
     */
    private String token;
    private Activity main;

    @Before
    public void signedIn() {
        PreferenceHelper.getInstance().clear();
        token = TestHost.signIn("zhangsan", "张三");
        main = TestHost.launch();
    }

    @Test
    public void companyPageOpensWithTheTokenAndGetsTheBridgeScript() {
        String url = "http://127.0.0.1:18080/web/examplecorp/bridge?from=notice";
        WebActivity web = Page.open(main, url, "通知");

        String loaded = shadowOf(web.mWebView).getLastLoadedUrl();
        // Pattern.quote keeps the url's "?" and "." literal, and only the time varies. For
        // example, url + "&TOKEN=" + token + "&time=1514736000000" matches.
        assertTrue(loaded, loaded.matches(java.util.regex.Pattern.quote(url + "&TOKEN=" + token + "&time=") + "-?\\d+"));
        assertTrue(CookieManager.getInstance().getCookie(url).contains("x-auth-token=" + token));
        assertEquals("通知", ((TextView) web.findViewById(R.id.navigation_bar_title)).getText().toString());

        // Asking the client for bridge.js must return a response whose data holds _app_callback.
        // The Scanner with the "\A" delimiter reads the whole stream as one token.
        WebResourceResponse script = shadowOf(web.mWebView).getWebViewClient().shouldInterceptRequest(web.mWebView, "http://127.0.0.1:18080/web/bridge.js");
        assertTrue(new Scanner(script.getData(), "UTF-8").useDelimiter("\\A").next().contains("_app_callback"));
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAndOneOfTheAppsInThePage() {
        WebActivity web = Page.open(main, "http://127.0.0.1:18080/web/examplecorp/bridge?from=notice", "通知");
        WebViewClient client = shadowOf(web.mWebView).getWebViewClient();

        // Returning false keeps a same-host link in the view. Returning true for another host
        // hands it to an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(web.mWebView, "http://127.0.0.1:18080/channel2/notice/1.html"));
        assertTrue(client.shouldOverrideUrlLoading(web.mWebView, "https://www.example.org/news"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news", browser.getDataString());
    }

    @Test
    public void hashPageFromTheMeTabOpensInTheInstalledPackage() {
        ((TabLayout) main.findViewById(R.id.main_tablayout_new)).getTabAt(3).select();
        TestHost.runFor(1100);
        // The tap on user_ll_issue opens the "#help_list" address.
        main.findViewById(R.id.user_ll_issue).performClick();
        WebActivity web = (WebActivity) TestHost.next(main);

        // "#help_list" is loaded from H5_BASE_URL's release_index.html, and the page there is the
        // one holding id="opened".
        assertEquals(AppConfig.H5_BASE_URL + "/longyan-common/dist/release_index.html#help_list", shadowOf(web.mWebView).getLastLoadedUrl());
        assertTrue(TestHost.page(shadowOf(web.mWebView).getLastLoadedUrl()).contains("id=\"opened\""));
    }

    @Test
    public void articleCountsTheReadCollectsAndShares() {
        // A0021 is the id put into the content url, and 21 is the number the server records as
        // collected.
        InformationNavigator.getInstance().open(main, 1, "A0021", "数字化培训（第3期）", "1514736000000", "", "数字化培训", 21, true);
        final WebActivity web = (WebActivity) TestHost.next(main);
        assertTrue(shadowOf(web.mWebView).getLastLoadedUrl().contains("get-article-content?s=A0021"));
        // Up to 20000 ms is allowed for the read count to show "1" after this first read.
        TestHost.waitFor("the read count", 20000, () -> "1".equals(((TextView) web.findViewById(R.id.tv_readcount_information)).getText().toString()));
        assertEquals("数字化培训（第3期）", ((TextView) web.findViewById(R.id.tv_title_information)).getText().toString());

        web.findViewById(R.id.navigation_bar_share).performClick();
        web.findViewById(R.id.popu_gongneg_shoucang).performClick();
        TestHost.waitFor("the collect", 20000, () -> "收藏成功".equals(TapThrough.toast()));
        assertTrue(TestHost.server().area(InformationEndpoints.class).collectedIds("zhangsan").contains(21));

        web.findViewById(R.id.navigation_bar_share).performClick();
        web.findViewById(R.id.popu_gongneg_fenxiang).performClick();
        // The share board is an AlertDialog list; item 2 starts an ACTION_SEND carrying the title
        // and a public share link for A0021.
        ListView board = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(board).performItemClick(2);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("数字化培训（第3期）", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/share/public/lp?u=A0021"));
    }

    @Test
    public void collectingAnArticleTwiceShowsTheServersRefusal() {
        InformationNavigator.getInstance().open(main, 1, "A0022", "客户满意度调查（第3期）", "1514736000000", "", "", 22, false);
        WebActivity web = (WebActivity) TestHost.next(main);
        // Two collects in a row: the first is answered "收藏成功", the second with the server's
        // "已经收藏过了". Each one waits for its own toast before the next tap.
        for (int i = 0; i < 2; i++) {
            web.findViewById(R.id.navigation_bar_share).performClick();
            web.findViewById(R.id.popu_gongneg_shoucang).performClick();
            final String expected = i == 0 ? "收藏成功" : "已经收藏过了";
            TestHost.waitFor(expected, 20000, () -> expected.equals(TapThrough.toast()));
        }
        // The server must hold id 22 exactly once for this user, so the refused second collect
        // added nothing.
        assertEquals(1, java.util.Collections.frequency(TestHost.server().area(InformationEndpoints.class).collectedIds("zhangsan"), 22));
    }
}
