/*
 * Collects a notice from the information tab, then finds it in the me tab's collection list. It
 * deletes the notice there through edit mode and a confirmation dialog, and expects the empty-list
 * message. Preferences are cleared and "wangfang" signs in first, so the list starts with no
 * collections.
 */
package com.ralbetra.longyan.information.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ralbetra.longyan.TapThrough.shown;
import static com.ralbetra.longyan.TapThrough.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Collecting a notice, and the me tab's collections following it on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void collectedNoticeIsListedUntilItIsDeleted() {
        PreferenceHelper.getInstance().clear();
        TestHost.signIn("wangfang", "王芳");
        Activity main = TestHost.launch();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tablayout_new);
        tabs.getTabAt(2).select();
        // The tap is scoped to the list view so it hits the list item and not another view showing
        // the same title.
        tap(main.findViewById(R.id.information_list), "工会会员大会公告");
        Activity notice = TestHost.next(main);
        // The title bar's right button opens the menu that holds the 收藏 entry.
        notice.findViewById(R.id.iv_button_right).performClick();
        tap(notice, "收藏");
        // Finishing the notice returns to the main screen, where the tab switch below acts.
        notice.finish();

        tabs.getTabAt(3).select();
        tap(main, "我的收藏");
        Activity collections = TestHost.next(main);
        assertTrue(collections instanceof MyCollectActivity);
        RecyclerView list = (RecyclerView) collections.findViewById(R.id.mycollect_list_recy);
        shown(list, "工会会员大会公告");
        // Exactly one entry shows that earlier collections did not leak into this user's list.
        assertEquals(1, list.getAdapter().getItemCount());

        // Edit mode makes list taps select items for deletion instead of opening them.
        tap(collections, "编辑");
        tap(list, "工会会员大会公告");
        collections.findViewById(R.id.mycollect_bt_delete).performClick();
        // Delete asks for confirmation; the latest dialog is that prompt.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(shown(confirm.getWindow().getDecorView(), "确定"));
        // After confirming, the list is empty and shows its placeholder text.
        shown(collections, "暂无收藏");
    }
}
