package com.ralbetra.property.presentation.view.activity.inspection;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.utils.ScanLifeUtils;
import com.ralbetra.property.PropertyApp;
import com.ralbetra.property.R;
import com.ralbetra.property.presentation.view.activity.WyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A location's code scanned with the shell's scanner (its rule for LY0218 routes to /wy/scan):
 * refused until the property home has loaded the day (the "today" key written there and read
 * here must agree); then a location's one task opens its form, from the server or, offline, from
 * the tasks kept on the device; a location without tasks sends the user on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {

    private static void scanWithTheShell(String code) {
        List<ScanLifeUtils.ScanRuleResponse.ScanRuleData.ScanRuleItem> rules = new Gson().fromJson("[{\"ruleAlias\":\"LY0218\"}]",
                new TypeToken<List<ScanLifeUtils.ScanRuleResponse.ScanRuleData.ScanRuleItem>>() {
                }.getType());
        ScanLifeUtils.getInstance().dealScanLifeResult(code, rules);
    }

    @Test
    public void scanNeedsTheDaysHomeThenOpensTheLocationsTask() {
        PropertyApp.signIn("E1001");
        Activity shell = TestHost.launch();
        scanWithTheShell("QR://LY021801?locationId=12&code=1");
        assertTrue(TestHost.next(shell).isFinishing());

        WyMainActivity home = PropertyApp.homeWithResources();
        scanWithTheShell("QR://LY021801?locationId=12&code=1");
        Activity form = TestHost.next(TestHost.next(home));
        assertEquals("消防巡检", ((TextView) form.findViewById(R.id.title_bar_title_text)).getText().toString());

        scanWithTheShell("QR://LY021801?locationId=99&code=1");
        final Activity empty = TestHost.next(home);
        TestHost.waitFor("the empty location's list closing", 10000, empty::isFinishing);

        PropertyApp.online(false);
        scanWithTheShell("QR://LY021801?locationId=13&code=1");
        form = TestHost.next(TestHost.next(home));
        assertEquals("配电房巡检", ((TextView) form.findViewById(R.id.title_bar_title_text)).getText().toString());
    }
}
