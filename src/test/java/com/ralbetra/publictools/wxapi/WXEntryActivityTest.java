package com.ralbetra.publictools.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.ralbetra.longyan.meeting.view.MeetingHall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * WeChat answers a share by starting <package>.wxapi.WXEntryActivity: the manifest's alias leads to
 * publictools' screen, which hands WeChat's answer, if it carries one, to the share and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsCallbackReachesTheEntryScreenWhichCloses() {
        MeetingHall.main();
        Application app = RuntimeEnvironment.getApplication();
        Intent callback = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
        ActivityInfo entry = app.getPackageManager().resolveActivity(callback, 0).activityInfo;
        assertEquals(WXEntryActivity.class.getName(), entry.targetActivity);
        assertTrue(entry.exported);

        Activity screen = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        assertTrue(screen.isFinishing());
    }
}
