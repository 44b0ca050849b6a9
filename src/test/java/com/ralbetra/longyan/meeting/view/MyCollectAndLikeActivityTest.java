/*
 * Opens zhangsan's photo wall, then its 我的点赞 and 我的收藏 pages from the navigation bar's right-hand
 * menu. It checks that taking back a like drops that photo's count from 1 to 0, and that one
 * ticked collected photo downloads to external storage. Both pages come through mine, which waits
 * for data and laid-out rows, since cells are read by child index.
 */
package com.ralbetra.longyan.meeting.view;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的点赞 and 我的收藏 of the photo wall: the user's photos from the stand-in; collections download. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectAndLikeActivityTest {

    private static Activity mine(Activity wall, int entry) {
        // The right-hand button opens the menu that holds the entry views; the entry is clicked
        // right after it.
        wall.findViewById(R.id.navigation_bar_right).performClick();
        wall.findViewById(entry).performClick();
        Activity mine = TestHost.next(wall);
        RecyclerView grid = (RecyclerView) mine.findViewById(R.id.recycleview);
        // Both counts are needed: items in the adapter alone don't mean there are child rows to
        // read with getChildAt.
        TestHost.waitFor("my photos", 10000, () -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        return mine;
    }

    @Test
    public void myLikesCanBeTakenBackAndMyCollectionsDownloaded() {
        Activity wall = NewPhotoWallActivityTest.wall("zhangsan");
        Activity likes = mine(wall, R.id.tv_my_like);
        assertTrue(likes instanceof MyCollectAndLikeActivity);
        RecyclerView liked = (RecyclerView) likes.findViewById(R.id.recycleview);
        assertEquals(1, liked.getAdapter().getItemCount());
        View photo = liked.getChildAt(0);
        assertEquals("1", ((TextView) photo.findViewById(R.id.tv_like)).getText().toString());
        photo.findViewById(R.id.iv_like).performClick();
        // Child 0 is looked up again on each check instead of reusing photo, so a rebound row is
        // still read.
        TestHost.waitFor("the taken back like", 10000, () -> "0".equals(((TextView) liked.getChildAt(0).findViewById(R.id.tv_like)).getText().toString()));
        likes.finish();

        Activity collections = mine(wall, R.id.tv_my_collect);
        RecyclerView grid = (RecyclerView) collections.findViewById(R.id.recycleview);
        // navigation_bar_ok is tapped before the first cell's check box; with one photo ticked the
        // count reads 1张.
        collections.findViewById(R.id.navigation_bar_ok).performClick();
        grid.getChildAt(0).findViewById(R.id.ll_check).performClick();
        TextView download = (TextView) collections.findViewById(R.id.tv_download);
        assertEquals("1张", ((TextView) collections.findViewById(R.id.tv_download_num)).getText().toString());
        download.performClick();
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "longyan_picture"), "p2.png");
        // The download is done when p2.png under longyan_picture has content and the download
        // button is disabled.
        TestHost.waitFor("the downloaded photo", 10000, () -> saved.length() > 0 && !download.isEnabled());
    }
}
