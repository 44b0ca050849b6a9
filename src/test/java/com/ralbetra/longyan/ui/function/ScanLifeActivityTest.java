/*
 * Drives the scanner reached from the home tab's scan button, feeding decoded text straight into
 * handleDecode instead of using a camera. Setup signs in, launches the main screen and waits until
 * "resource_version_json" is stored, because the rule-code test needs the package list. The tests
 * expect one screen per kind of scan result: a code matching a scan rule opens LoadingActivity and
 * then that app's WebActivity page, an http link opens WebActivity with the link unchanged, and
 * any other text opens TextScanActivity. openScanner treats a visible scan frame as the rules
 * having arrived; without a server, the frame stays invisible behind a warning until the user taps
 * "yes".
 */
package com.ralbetra.longyan.ui.function;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.UserActions;
import com.ralbetra.longyan.ui.LoadingActivity;
import com.ralbetra.longyan.ui.activity.TextScanActivity;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Scanning from the home tab: a code that a scan rule knows opens that app's page, a link opens
 * in the web screen, any other text in the text page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLifeActivityTest {
    /**
     * The launched main screen. TestHost.next(main) is used to reach every screen started from it.
     */
    private Activity main;

    @Before
    public void home() {
        TestHost.server();
        PreferenceHelper.getInstance().clear();
        BaseMgr.getInstance().clearConfigInfo();
        TestHost.signIn("lisi", "李四");
        main = TestHost.launch();
        // Up to 20000 ms is allowed for the package list to be stored, so later scans run with
        // packages already known.
        TestHost.waitFor("the package list", 20000, () -> !PreferenceHelper.getInstance().getString("resource_version_json", "").isEmpty());
    }

    @Test
    public void aCodeOfARuleOpensItsAppsPageOnceThePackageIsUnzipped() {
        ScanLifeActivity scanner = openScanner(main);
        scan(scanner, "QR://lycommunity?id=9");
        assertTrue(scanner.isFinishing());
        Activity loading = TestHost.next(main);
        assertTrue(loading instanceof LoadingActivity);
        Intent page = UserActions.started("the app's page");
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Only the prefix and suffix of the url can be checked, because the time value is taken at
        // the moment the url is built. For example, the url is WWW_LOGINURL2 +
        // "/longyan-community/index.html?id=9&source=LYQRCode&token=<stored
        // TOKEN>&time=<now>#report". The id comes from the scanned code and the token from the
        // stored TOKEN preference.
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith(AppConfig.WWW_LOGINURL2 + "/longyan-community/index.html?id=9&source=LYQRCode&token="
                + PreferenceHelper.getInstance().getString("TOKEN", "") + "&time="));
        assertTrue(url, url.endsWith("#report"));
    }

    @Test
    public void linksOpenInTheWebScreenAndOtherTextInTheTextPage() {
        scan(openScanner(main), "http://127.0.0.1:18080/channel2/notice/badge.html");
        Intent link = UserActions.started("the link");
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/channel2/notice/badge.html", link.getStringExtra("url"));

        // Text that is neither a rule code nor a link, here with a space and non-ASCII characters,
        // reaches the text page unchanged.
        scan(openScanner(main), "会议室 A-301");
        Activity text = TestHost.next(main);
        assertTrue(text instanceof TextScanActivity);
        assertEquals("会议室 A-301", ((TextView) text.findViewById(R.id.text_scan_textv)).getText().toString());
    }

    @Test
    public void withoutRulesTheScannerWarnsAndGoesOnAtTheUsersWord() {
        // Stopping the server before the scanner opens leaves it without rules, so it opens on the
        // warning instead of the scan frame.
        StubServer.stop();
        main.findViewById(R.id.home_new_saoyisao_linear).performClick();
        final ScanLifeActivity scanner = (ScanLifeActivity) TestHost.next(main);
        TestHost.waitFor("the warning", 20000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog warning = ShadowDialog.getLatestDialog();
        // While the warning is up, the frame is INVISIBLE, not GONE. Tapping "yes" makes it
        // VISIBLE, so scanning goes on without rules.
        assertEquals(View.INVISIBLE, frame(scanner).getVisibility());
        warning.findViewById(R.id.yes).performClick();
        assertEquals(View.VISIBLE, frame(scanner).getVisibility());
    }

    /** Taps the home's scan button and waits for the scanner to have the served rules. */
    public static ScanLifeActivity openScanner(Activity main) {
        main.findViewById(R.id.home_new_saoyisao_linear).performClick();
        final ScanLifeActivity scanner = (ScanLifeActivity) TestHost.next(main);
        // Waits up to 20000 ms because the frame only turns VISIBLE once the rules are served.
        // Returning earlier would let a scan run before the rules are known.
        TestHost.waitFor("the scan rules", 20000, () -> frame(scanner).getVisibility() == View.VISIBLE);
        return scanner;
    }

    /** The camera decodes a code in the scan frame. */
    public static void scan(ScanLifeActivity scanner, String code) {
        // The Result has no raw bytes and no result points, only the text and QR_CODE format. An
        // empty Bundle stands in for the camera's extras.
        scanner.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), new Bundle());
    }

    /** The scan frame: the first view on the scanner's screen. */
    private static View frame(Activity scanner) {
        // Relies on the layout's order: the first child of the content view is the screen's root,
        // and the root's first child is the scan frame. Reordering the layout breaks this lookup.
        ViewGroup screen = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        return screen.getChildAt(0);
    }
}
