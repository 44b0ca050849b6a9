/*
 * Drives the on-site sign-in screen through MeetingHall, from the main screen and list to a named
 * meeting's menu, and checks four outcomes: a sign-in inside the window that the server keeps and
 * shows on the next visit, a failed location without permission, a countdown and a distance
 * refusal before the window, and a closed window after it. The meeting's name picks which time
 * window the server gives. The @Before grants location permissions and turns GPS on, so the
 * permission test has to deny them again before it launches.
 */
package com.ralbetra.longyan.meeting.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 现场签到: the screen locates the user (the location stand-in's test point), checks the distance
 * and the window the stand-in gives, and signs in; the stand-in keeps the record.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingSigningActivityTest {

    @Before
    public void locationOn() {
        // Both permissions are granted so locating can succeed; the permission test runs after
        // this and takes them back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider enabled on the shadow LocationManager, the screen's location
        // request has a provider to use.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The sign-in button pulses without end, so its screen is drawn only as the clock moves. */
    private static Activity signIn(Activity meeting) {
        // Set before the menu tap, so the screen's endless animation already starts under the
        // paused choreographer.
        ShadowChoreographer.setPaused(true);
        return MeetingHall.menu(meeting, "现场签到");
    }

    @Test
    public void signInInsideTheWindowIsKept() {
        Activity meeting = MeetingHall.meeting(MeetingHall.main(), "年度工作会议");
        Activity sign = signIn(meeting);
        assertTrue(sign instanceof MeetingSigningActivity);
        final View ring = sign.findViewById(R.id.ringview_meetingsignin);
        TextView distance = (TextView) sign.findViewById(R.id.tv_distance_meetingsignin);
        // The button turns enabled only after locating and the window check finish; until then the
        // distance text is not final.
        TestHost.waitFor("the located sign-in button", 20000, ring::isEnabled);
        assertEquals(sign.getString(R.string.laborunion_meetingsignin_oksignin), distance.getText().toString());

        ring.performClick();
        // A finished sign-in shows as the button disabled again and the animated ring gone.
        TestHost.waitFor("the sign-in", 10000, () -> !ring.isEnabled() && sign.findViewById(R.id.meeting_anim_ring).getVisibility() == View.GONE);
        sign.finish();

        // Reopening from the same meeting screen reads the sign-in back from the server: the
        // status starts with 你已在, then four digits and a dash, and ends with 签到.
        Activity again = signIn(meeting);
        TextView status = (TextView) again.findViewById(R.id.tv_distance_meetingsignin);
        TestHost.waitFor("the kept sign-in", 10000, () -> status.getText().toString().matches("你已在\\d{4}-.*签到"));
    }

    @Test
    public void withoutLocationPermissionLocatingFailsAndTheLoadingEnds() {
        // Denied after the @Before grant, so the screen starts without permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Signed in as wangwu, whose sign-in record the server keeps apart from zhangsan's.
        Activity sign = signIn(MeetingHall.meeting(MeetingHall.main("wangwu"), "年度工作会议"));
        TextView distance = (TextView) sign.findViewById(R.id.tv_distance_meetingsignin);
        TestHost.waitFor("the failed location", 20000, () -> "定位失败".equals(distance.getText().toString()));
        // After the failed location, the refresh row stays hidden and the tip row is shown.
        assertEquals(View.GONE, sign.findViewById(R.id.meeting_sign_ll_refresh).getVisibility());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.meeting_sign_ll_tip).getVisibility());
    }

    @Test
    public void beforeTheWindowItCountsDownAndFarAwayItRefuses() {
        Activity sign = signIn(MeetingHall.meeting(MeetingHall.main(), "远期规划会"));
        TextView distance = (TextView) sign.findViewById(R.id.tv_distance_meetingsignin);
        TextView countdown = (TextView) sign.findViewById(R.id.tv_time_meetingsignin);
        // A text starting with 距离签到处 marks a finished distance check; the next line wants
        // kilometres with two decimals, e.g. "距离签到处12.34km,不可签到".
        TestHost.waitFor("the distance", 20000, () -> distance.getText().toString().startsWith("距离签到处"));
        assertTrue(distance.getText().toString().matches("距离签到处\\d+\\.\\d\\dkm,不可签到"));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll_start_meetingsignin).getVisibility());
        // At least three hour digits, e.g. "123:04:05", means the window opens 100 hours or more
        // from now.
        assertTrue(countdown.getText().toString().matches("\\d{3,}:\\d\\d:\\d\\d"));
        assertFalse(sign.findViewById(R.id.ringview_meetingsignin).isEnabled());
    }

    @Test
    public void afterTheWindowItSaysSigningIsOver() {
        Activity sign = signIn(MeetingHall.meeting(MeetingHall.main(), "春季培训会"));
        TextView distance = (TextView) sign.findViewById(R.id.tv_distance_meetingsignin);
        TestHost.waitFor("the closed window", 20000, () -> sign.getString(R.string.sign_time_over).equals(distance.getText().toString()));
        // Half a second more lets a later location fix arrive; the text must stay sign_time_over
        // and the button disabled.
        TestHost.runFor(500);
        assertEquals("the late location does not reopen it", sign.getString(R.string.sign_time_over), distance.getText().toString());
        assertFalse(sign.findViewById(R.id.ringview_meetingsignin).isEnabled());
    }
}
