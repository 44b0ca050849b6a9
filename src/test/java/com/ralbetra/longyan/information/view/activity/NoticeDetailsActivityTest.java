package com.ralbetra.longyan.information.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.ui.activity.AppLinkActivity;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.InformationEndpoints;

import static com.ralbetra.longyan.TapThrough.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A notice opened by a link into the app (the manifest's VIEW filter on AppLinkActivity). */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailsActivityTest {

    @Before
    public void clean() {
        // Gets the server before clearing preferences; the test below reads its endpoints through
        // the same call.
        TestHost.server();
        PreferenceHelper.getInstance().clear();
    }

    @Test
    public void linkOpensTheNoticeFromTheStandIn() {
        TestHost.signIn("zhangsan", "张三");
        InformationEndpoints information = TestHost.server().area(InformationEndpoints.class);
        // Reads the count for notice 23 before the link is followed, so only this opening is
        // measured.
        int reads = information.readCount(23);
        Activity notice = TestHost.next(follow("longyan://app/bulletin_board_detail/23"));
        assertTrue(notice instanceof NoticeDetailsActivity);
        shown(notice, "春节放假通知");
        // Opening the notice through the link counts exactly one read, for example 4 before and 5
        // after.
        assertEquals(reads + 1, information.readCount(23));
    }

    private static Activity follow(String link) {
        // Adds CATEGORY_BROWSABLE as a browser does for a link, so it resolves only if the
        // manifest's filter accepts browsable VIEW intents.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // Fails if the link resolves to another activity or to a chooser.
        assertEquals(AppLinkActivity.class.getName(), target.activityInfo.name);
        // setup() runs the activity through create, start and resume. TestHost.next then returns
        // the activity it goes on to start.
        return Robolectric.buildActivity(AppLinkActivity.class, view).setup().get();
    }
}
