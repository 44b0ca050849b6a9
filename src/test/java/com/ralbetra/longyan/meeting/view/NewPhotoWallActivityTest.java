/*
 * Loads the 年度工作会议 photo wall from the main screen and checks paging, likes and ordering. wall
 * waits for a first page of exactly 200 photos; the paging test pulls up at the end for a second
 * page, 205 in all, likes the first photo, then pulls down at the top to reload one page and reads
 * the like count from the server again. The ordering test sorts by likes and checks that the first
 * four counts never rise. cell scrolls and waits because a position off the screen has no view.
 * Each test signs in as its own account, whose likes the server keeps apart.
 */
package com.ralbetra.longyan.meeting.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.bean.photowall.PhotoWallImgBean;
import com.ralbetra.longyan.ui.adapter.NewPhotoWallAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 照片墙: the meeting's photos in pages of 200; a like counts on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewPhotoWallActivityTest {

    /** The photo wall of the 年度工作会议 as this user, its first page loaded. */
    static Activity wall(String account) {
        Activity wall = MeetingHall.menu(MeetingHall.meeting(MeetingHall.main(account), "年度工作会议"), "照片墙");
        RecyclerView grid = (RecyclerView) wall.findViewById(R.id.pullrecycleview);
        // A full first page is exactly 200 photos, and at least one laid-out child means cells can
        // be read.
        TestHost.waitFor("the first page", 15000, () -> grid.getAdapter().getItemCount() == 200 && grid.getChildCount() > 0);
        return wall;
    }

    /** The grid's cell at this position, scrolled onto the screen. */
    static View cell(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        // findViewByPosition returns null until a layout pass after the scroll has placed that
        // cell.
        TestHost.waitFor("photo " + position, 5000, () -> grid.getLayoutManager().findViewByPosition(position) != null);
        return grid.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void photosComeInPagesAndALikeIsKept() {
        Activity wall = wall("zhaoliu");
        assertTrue(wall instanceof NewPhotoWallActivity);
        RecyclerView grid = (RecyclerView) wall.findViewById(R.id.pullrecycleview);
        View pull = wall.findViewById(R.id.pulltorefresh);

        grid.scrollToPosition(199);
        // canScrollVertically(1) false means the bottom of the list is on screen, where a pull-up
        // loads more.
        TestHost.waitFor("the end of the page", 5000, () -> !grid.canScrollVertically(1));
        // A negative dy moves the finger up by 600 pixels; the second page adds 5 photos, 200 + 5
        // = 205.
        MeetingHall.drag(pull, -600);
        TestHost.waitFor("the second page", 15000, () -> grid.getAdapter().getItemCount() == 205);

        TextView likes = (TextView) cell(grid, 0).findViewById(R.id.tv_like);
        assertEquals("2", likes.getText().toString());
        cell(grid, 0).findViewById(R.id.iv_like).performClick();
        TestHost.waitFor("the like", 10000, () -> "3".equals(((TextView) cell(grid, 0).findViewById(R.id.tv_like)).getText().toString()));

        // cell(grid, 0) has scrolled back; waiting for the top makes the downward drag refresh
        // rather than scroll.
        TestHost.waitFor("the top", 5000, () -> !grid.canScrollVertically(-1));
        MeetingHall.drag(pull, 600);
        TestHost.runFor(1500);
        // The refresh replaces the 205 loaded photos with one page of 200, so the count read next
        // comes from the server, not from the cell's local change.
        TestHost.waitFor("the refreshed first page", 15000, () -> grid.getAdapter().getItemCount() == 200);
        assertEquals("the stand-in counts it", "3", ((TextView) cell(grid, 0).findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void orderedByLikesTheMostLikedComeFirst() {
        Activity wall = wall("zhouba");
        RecyclerView grid = (RecyclerView) wall.findViewById(R.id.pullrecycleview);
        // The second right-hand button opens the order choices, and ll_order_like picks ordering
        // by likes.
        wall.findViewById(R.id.navigation_bar_right_second).performClick();
        wall.findViewById(R.id.ll_order_like).performClick();
        List<PhotoWallImgBean> photos = ((NewPhotoWallAdapter) grid.getAdapter()).getItems();
        // The reorder has landed when photo id 5 heads a full page of 200.
        TestHost.waitFor("the reordered wall", 15000, () -> photos.size() == 200 && photos.get(0).id == 5);
        // Starting at MAX_VALUE lets the first count pass; each next count must be no greater than
        // the one before.
        int before = Integer.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            int likes = Integer.parseInt(((TextView) cell(grid, i).findViewById(R.id.tv_like)).getText().toString());
            assertTrue(likes <= before);
            before = likes;
        }
        assertEquals("4", ((TextView) cell(grid, 0).findViewById(R.id.tv_like)).getText().toString());
        // After a choice the filter panel is closed.
        assertEquals(View.GONE, wall.findViewById(R.id.ll_filter).getVisibility());
    }
}
