package com.ralbetra.property.presentation.view.activity.inspection;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.ui.function.ScanLifeActivityTest;
import com.ralbetra.property.PropertyApp;
import com.ralbetra.property.R;
import com.ralbetra.property.presentation.view.activity.WyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A location's code scanned with the shell's scanner (the served rule LY021801 routes it to /wy/scan):
 * refused until the property home has loaded the day (the "today" key written there and read
 * here must agree); then a location's one task opens its form, from the server or, offline, from
 * the tasks kept on the device; a location without tasks sends the user on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {

    /** Scans the code with the shell's scanner, which matches it against the rules the server serves. */
    private static void scanWithTheShell(Activity shell, String code) {
        ScanLifeActivityTest.scan(ScanLifeActivityTest.openScanner(shell), code);
    }

    @Test
    public void scanNeedsTheDaysHomeThenOpensTheLocationsTask() {
        PropertyApp.signIn("E1001");
        Activity shell = TestHost.launch();
        scanWithTheShell(shell, "QR://LY021801?locationId=12&code=1");
        assertTrue(TestHost.next(shell).isFinishing());

        WyMainActivity home = PropertyApp.homeWithResources();
        scanWithTheShell(shell, "QR://LY021801?locationId=12&code=1");
        Activity form = TestHost.next(TestHost.next(home));
        assertEquals("消防巡检", ((TextView) form.findViewById(R.id.title_bar_title_text)).getText().toString());

        scanWithTheShell(shell, "QR://LY021801?locationId=99&code=1");
        final Activity empty = TestHost.next(home);
        TestHost.waitFor("the empty location's list closing", 10000, empty::isFinishing);

        PropertyApp.online(false);
        scanWithTheShell(shell, "QR://LY021801?locationId=13&code=1");
        form = TestHost.next(TestHost.next(home));
        assertEquals("配电房巡检", ((TextView) form.findViewById(R.id.title_bar_title_text)).getText().toString());
    }

    /** Online, but the server unreachable: the location's list fails, and its loading closes. */
    @Test
    public void aFailedLocationListClosesItsLoading() {
        PropertyApp.signIn("E1001");
        WyMainActivity home = PropertyApp.homeWithResources();
        // The resources' storing ends by closing the home's loading, which is the one loading of the app.
        TestHost.runFor(1000);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StubServer.stop();
        home.findViewById(R.id.main_tv_zxing).performClick();
        PropertyApp.answer(home, Activity.RESULT_OK, new Intent().putExtra("result", "https://wy.example/LY021801?locationId=12&code=1"));
        Activity list = TestHost.next(home);
        TestHost.waitFor("the list's loading closing", 10000, () -> PropertyApp.dialogWith(R.id.loading_dialog) == null);
        assertFalse(list.isFinishing());
    }

    /** A code that ends with the location's id (no "&" after it) opens the location's task too. */
    @Test
    public void aCodeEndingWithTheLocationIdOpensItsTask() {
        PropertyApp.signIn("E1001");
        Activity shell = TestHost.launch();
        WyMainActivity home = PropertyApp.homeWithResources();
        scanWithTheShell(shell, "QR://LY021801?locationId=12");
        Activity form = TestHost.next(TestHost.next(home));
        assertEquals("消防巡检", ((TextView) form.findViewById(R.id.title_bar_title_text)).getText().toString());
    }
}
