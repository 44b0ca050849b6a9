/*
 * Tests the nearby-communities screen, reached through the community hub: the map of the server's
 * communities around the located point, and the list page with its JavaScript bridge named
 * "hybrid". The map tests read and tap markers by name through MapTaps and switch the filter to
 * the pre-assigned communities. The bridge tests call _app_call as the page would and read the
 * answer the app loads back into the WebView as a javascript:_app_callback URL, whose non-ASCII
 * text arrives escaped and is read back with unescape(). The last test checks which links the
 * WebView client keeps in the page and which go to the browser.
 */
package com.ralbetra.longyan.ui.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mapapi.map.MapTaps;
import com.baidu.mapapi.map.MapView;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static com.ralbetra.longyan.TapThrough.shown;
import static com.ralbetra.longyan.TapThrough.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Nearby communities: the map of those the stand-in holds near the point, and the list page's bridge (a
 * link to another site goes to the browser).
 */
@RunWith(RobolectricTestRunner.class)
public class AroundCommunityActivityTest {

    /**
     * Opened fresh before each test through the hub.
     */
    private Activity around;

    @Before
    public void openTheMap() {
        TestHost.server();
        PreferenceHelper.getInstance().clear();
        TestHost.signIn("zhangsan", "张三");
        Activity hub = CellDigitActivityTest.openHub();
        // The nearby-communities entry is an item in the hub's list, tapped by its text.
        tap(hub.findViewById(R.id.prv_celldigit), "周边社区");
        around = TestHost.next(hub);
        assertTrue(around instanceof AroundCommunityActivity);
    }

    @Test
    public void mapShowsTheCommunitiesWithinReachAndOpensOne() throws Exception {
        final MapView map = (MapView) around.findViewById(R.id.bmapView);
        // Four markers means the communities near the point have arrived.
        TestHost.waitFor("the markers", 20000, () -> MapTaps.names(map).size() == 4);
        // The found place and the map moving to it each ask for the communities: the map redraws
        // with each answer, and a late one would come after the filter's.
        TestHost.settle();
        // Compared as sets, since the marker order isn't fixed.
        assertEquals(new HashSet<>(Arrays.asList("中华里小区", "府右街小区", "灵境胡同小区", "中华门公寓")), new HashSet<>(MapTaps.names(map)));

        MapTaps.tap(map, "中华里小区");
        // Tapping a marker shows its community's panel with the button to complete it.
        shown(around, "去完善");
        around.findViewById(R.id.rl_createvillage_creat).performClick();
        Activity page = TestHost.next(around);
        assertTrue(page instanceof WebActivity);
        // The address is URL-encoded and holds a JSON part, so it is decoded before the community
        // id is looked for.
        String url = URLDecoder.decode(page.getIntent().getStringExtra("url"), "utf-8");
        // 101 is the id of the tapped community, put into the landing page's parameters.
        assertTrue(url, url.contains("#hybrid_landing_page/") && url.contains("\"community_id\":101"));

        around.findViewById(R.id.rb_beforecommunity).performClick();
        // The filter redraws the map with only the one pre-assigned community.
        TestHost.waitFor("the pre-assigned ones", 20000, () -> MapTaps.names(map).equals(Collections.singletonList("府右街小区")));
    }

    @Test
    public void listPageRelaysItsRequestsAndOpensPages() {
        // Switches from the map to the list page in the WebView.
        around.findViewById(R.id.iv_modelchange).performClick();
        WebView web = (WebView) around.findViewById(R.id.wb_arround);
        AroundCommunityActivity.HybridBridge bridge = (AroundCommunityActivity.HybridBridge) shadowOf(web).getJavascriptInterface("hybrid");
        // The placeholder in the address stands for the API base, which the app fills in before
        // sending the request.
        bridge._app_call("c1", "http", "{\"url\":\"${nvwa-api}/longyan/community/aroundList\",\"method\":\"post\","
                + "\"parameter\":{\"latitude\":\"39.915\",\"longitude\":\"116.404\",\"queryType\":\"occupyCommunity\"}}", "t1");
        // The app answers by loading a javascript: URL that calls the page's callback with the
        // request's id.
        TestHost.waitFor("the answer in the page", 20000, () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:_app_callback("));
        String answer = unescape(shadowOf(web).getLastLoadedUrl());
        assertTrue(answer, answer.startsWith("javascript:_app_callback('c1','{") && answer.contains("灵境胡同小区"));
        // This query type returns the occupied communities only, so one community near the point
        // is in the answer and another isn't.
        assertTrue(answer, !answer.contains("中华里小区"));

        // A hash address is opened in a new web page with the web base prepended.
        bridge._app_call("c2", "open_webview_v2", "{\"url\":\"#community_home/103\"}", "t2");
        assertEquals(AppConfig.WEB_BASE_URL + "#community_home/103", TestHost.next(around).getIntent().getStringExtra("url"));
    }

    @Test
    public void aRequestTheServerFailsStillAnswersThePage() {
        around.findViewById(R.id.iv_modelchange).performClick();
        WebView web = (WebView) around.findViewById(R.id.wb_arround);
        AroundCommunityActivity.HybridBridge bridge = (AroundCommunityActivity.HybridBridge) shadowOf(web).getJavascriptInterface("hybrid");
        // A path the server doesn't serve makes the request fail.
        bridge._app_call("c1", "http", "{\"url\":\"${nvwa-api}/longyan/community/gone\",\"method\":\"post\",\"parameter\":{}}", "t1");
        // The page still gets a callback for the request id, so it isn't left waiting.
        TestHost.waitFor("the answer in the page", 20000, () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:_app_callback('c1'"));
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAndOneOfTheAppsInThePage() {
        around.findViewById(R.id.iv_modelchange).performClick();
        WebView web = (WebView) around.findViewById(R.id.wb_arround);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The page's own address returns false, so it stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, shadowOf(web).getLastLoadedUrl()));
        // A link to another site returns true, and the app starts an activity for it instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.org/news"));
        Intent browser = shadowOf(around).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news", browser.getDataString());
    }

    /** The page's text as the bridge escapes it (\\uXXXX), read back. */
    private static String unescape(String js) {
        // Each backslash-u followed by four hex digits becomes one char; the rest is copied as is.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < js.length(); i++) {
            if (js.startsWith("\\u", i)) {
                text.append((char) Integer.parseInt(js.substring(i + 2, i + 6), 16));
                // Together with the loop's own step this skips all six chars of the escape.
                i += 5;
            } else {
                text.append(js.charAt(i));
            }
        }
        return text.toString();
    }
}
