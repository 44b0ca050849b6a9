/*
 * Checks that selecting the fourth main tab sends one page-view event and one click event to
 * TrackingEndpoints, each carrying the expected fields. The test opens the main screen through
 * MeetingHall as user "zhouba" and selects tab index 3. It then polls until both events are
 * recorded. Only after that does it look each event up again and compare its fields.
 */
package com.ralbetra.longyan.framework.tracking;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.meeting.view.MeetingHall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.TrackingEndpoints;

import static org.junit.Assert.assertEquals;

/**
 * Tracking: a tab's visit and the tap on it reach the collector stand-in (the app's setting
 * ENVIRONMENT_BURY_VALUE) through burylib, as a page view (/p) and a click (/f).
 */
@RunWith(RobolectricTestRunner.class)
public class BuryTrackerTest {

    /**
     * Scans the recorded events in order and returns the first whose "service" and "page" both
     * match.
     */
    private static Map<String, String> event(String service, String page) {
        for (Map<String, String> e : TrackingEndpoints.events()) {
            if (service.equals(e.get("service")) && page.equals(e.get("page"))) {
                return e;
            }
        }
        // Returns null when no event matches, so a caller can poll with it until the event
        // arrives.
        return null;
    }

    @Test
    public void visitToTheMeTabIsCollected() {
        Activity main = MeetingHall.main("zhouba");
        ((TabLayout) main.findViewById(R.id.main_tablayout_new)).getTabAt(3).select();
        // Polls for both events at once, so neither lookup below returns null. A missing event
        // fails here after 10 s rather than as a NullPointerException in the asserts.
        TestHost.waitFor("the page view and the click", 10000, () -> event("e.android.pvuv", "910.000.09.00.00.000.00") != null
                && event("e.android.click", "910.000.02.81.00.000.14") != null);
        // Looks the event up again because the lambda above keeps no result.
        Map<String, String> view = event("e.android.pvuv", "910.000.09.00.00.000.00");
        assertEquals("P", view.get("path"));
        assertEquals("page.myselfinfo", view.get("p_type"));
        assertEquals("e10086", view.get("u_id"));
        assertEquals("com.ralbetra.longyan+userfragment", view.get("p_url"));
        Map<String, String> click = event("e.android.click", "910.000.02.81.00.000.14");
        assertEquals("F", click.get("path"));
        assertEquals("bottom_menu", click.get("p_part"));
    }
}
