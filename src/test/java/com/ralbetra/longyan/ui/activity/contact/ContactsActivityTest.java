/*
 * Walks the contacts directory from the home screen in three Robolectric tests: drilling through
 * departments to a person's card and its mail action, searching along with the recent searches,
 * and the messages for an empty department and for no match. Each test launches the main screen,
 * taps 通讯录, then follows each newly started screen through TestHost.next. The touch helper sends a
 * down and up pair to the search field; the tests call it before typing or checking recent
 * searches, and the recent-search checks depend on it.
 */
package com.ralbetra.longyan.ui.activity.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.ralbetra.longyan.TapThrough.find;
import static com.ralbetra.longyan.TapThrough.shown;
import static com.ralbetra.longyan.TapThrough.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The directory (home item LY0201) against the server stand-in's departments and people. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    @Before
    public void signIn() {
        // Cleared before signing in so each test starts with no stored state from the one before.
        PreferenceHelper.getInstance().clear();
        TestHost.signIn("zhangsan", "张三");
    }

    @Test
    public void departmentDrillDownToACardAndItsMail() {
        Activity main = TestHost.launch();
        tap(main, "通讯录");
        Activity contacts = TestHost.next(main);
        assertTrue(contacts instanceof ContactsActivity);

        tap(contacts, "集团总部");
        Activity department = TestHost.next(contacts);
        shown(department, "集团总部");
        shown(department, "人力资源部");
        // One level below a department is a team list, where each person shows a job title.
        tap(department, "移动开发组");
        Activity team = TestHost.next(department);
        shown(team, "安卓工程师");
        tap(team, "钱晓");

        Activity card = TestHost.next(team);
        assertTrue(card instanceof UserInfoDetailActivity);
        shown(card, "E1211");
        shown(card, "集团总部/信息技术部/移动开发组");
        // Tapping the mail line asks for confirmation first; only the dialog's yes button starts
        // the mail intent.
        tap(card, "qianxiao@company.example");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        // The mail intent is read from the application's record of started activities.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address travels as the intent's data with the mailto scheme, not as an extra.
        assertEquals("mailto:qianxiao@company.example", mail.getDataString());
    }

    @Test
    public void searchKeepsTheOpenedPersonAmongTheRecentSearches() {
        Activity main = TestHost.launch();
        tap(main, "通讯录");
        Activity contacts = TestHost.next(main);
        shown(contacts, "北京分公司");
        EditText search = (EditText) contacts.findViewById(R.id.edit_text);
        touch(search);
        // Before anyone has been opened, the person the test will pick is not among the recent
        // searches.
        assertNull(find(contacts.getWindow().getDecorView(), "孙张"));
        // The one-character query matches several people; the one tapped next is the one later
        // expected among the recent searches.
        search.setText("张");
        shown(contacts, "张三");
        tap(contacts, "孙张");
        assertTrue(TestHost.next(contacts) instanceof UserInfoDetailActivity);

        // Cancelling closes the search results; touching the field again shows the recent list,
        // which now holds the person who was opened.
        contacts.findViewById(R.id.cancel_search).performClick();
        assertNull(find(contacts.getWindow().getDecorView(), "孙张"));
        touch(search);
        assertNotNull(shown(contacts, "孙张"));
    }

    @Test
    public void emptyDepartmentAndUnmatchedSearchSayNothingWasFound() {
        Activity main = TestHost.launch();
        tap(main, "通讯录");
        Activity contacts = TestHost.next(main);
        // A department with nobody in it still opens its screen, which shows the empty message
        // instead of a list.
        tap(contacts, "上海分公司");
        shown(TestHost.next(contacts), "暂无人员");

        touch((EditText) contacts.findViewById(R.id.edit_text));
        ((EditText) contacts.findViewById(R.id.edit_text)).setText("E99");
        shown(contacts, "没有找到相关联系人");
    }

    private static void touch(EditText view) {
        // Both events share one timestamp and a point five pixels inside the field, so the field
        // sees an immediate tap within its bounds rather than a long press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
