/*
 * Opens the third photo on the photo wall as "sunqi" and checks that collecting it and liking it
 * update the browser's labels. The test then saves the photo to external storage and passes the
 * browser's result back to the wall. It expects the wall's like count to change, and then opens
 * the user's collections to find one entry. NewPhotoWallActivityTest provides the wall and its
 * cells.
 */
package com.ralbetra.longyan.meeting.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A photo opened from the wall: collect, like and save it; back on the wall its count follows, and
 * 我的收藏 lists it from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowserActivityTest {

    @Test
    public void photoIsCollectedLikedAndSaved() {
        Activity wall = NewPhotoWallActivityTest.wall("sunqi");
        RecyclerView grid = (RecyclerView) wall.findViewById(R.id.pullrecycleview);
        // Cell index 2 is the third photo; it starts with 1 like and uncollected.
        NewPhotoWallActivityTest.cell(grid, 2).findViewById(R.id.item_photo_parent).performClick();
        Activity browser = TestHost.next(wall);
        assertTrue(browser instanceof ImageBrowserActivity);
        TextView likes = (TextView) browser.findViewById(R.id.tv_like_num);
        TextView collect = (TextView) browser.findViewById(R.id.tv_collect);
        assertEquals("1", likes.getText().toString());
        assertEquals("收藏", collect.getText().toString());

        browser.findViewById(R.id.rl_collect).performClick();
        browser.findViewById(R.id.rl_like).performClick();
        // Both changes return from the server, so the test polls for both labels together.
        TestHost.waitFor("the collect and the like", 10000,
                () -> "已收藏".equals(collect.getText().toString()) && "2".equals(likes.getText().toString()));

        ViewPager pager = (ViewPager) browser.findViewById(R.id.viewpager);
        // The pager adds its page views only after layout, so the test waits before reading its
        // first child.
        TestHost.waitFor("the page", 5000, () -> pager.getChildCount() > 0);
        View page = pager.getChildAt(0);
        // Pressing the photo view opens the sheet that the next line reads as the latest dialog.
        MeetingHall.press(page.findViewById(R.id.photoview));
        Dialog sheet = ShadowDialog.getLatestDialog();
        MeetingHall.find(sheet.getWindow().getDecorView(), "保存到手机").performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "longyan_picture");
        // Expects exactly one non-empty file in the folder, so a second save or an empty file
        // fails the test.
        TestHost.waitFor("the saved photo", 10000, () -> saved.listFiles() != null && saved.listFiles().length == 1
                && saved.listFiles()[0].length() > 0);

        browser.findViewById(R.id.navigation_bar_back).performClick();
        assertTrue(browser.isFinishing());
        // Robolectric does not return results between activities by itself. The browser's result
        // code and intent are handed to the wall with the request intent the wall started it with.
        shadowOf(wall).receiveResult(shadowOf(wall).getNextStartedActivityForResult().intent,
                shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        // The wall updates this cell from the result: 1 like becomes 2.
        TestHost.waitFor("the wall's count", 5000, () -> "2".equals(((TextView) NewPhotoWallActivityTest.cell(grid, 2).findViewById(R.id.tv_like)).getText().toString()));

        // The right title button reveals the entry to the user's collections.
        wall.findViewById(R.id.navigation_bar_right).performClick();
        wall.findViewById(R.id.tv_my_collect).performClick();
        Activity mine = TestHost.next(wall);
        assertTrue(mine instanceof MyCollectAndLikeActivity);
        RecyclerView kept = (RecyclerView) mine.findViewById(R.id.recycleview);
        // The one photo collected above is the only entry.
        TestHost.waitFor("my collections", 10000, () -> kept.getAdapter().getItemCount() == 1);
    }
}
