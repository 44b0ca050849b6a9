/*
 * Plays JPush's broadcasts to the app's manifest receiver and checks where each lands. Every test
 * starts signed in as qianqi, with MainActivity launched and an UnreadCounts subscriber on the
 * default EventBus. jpush sends to the app's own package with its package name as category; notify
 * posts a real notification whose content intent broadcasts NOTIFICATION_OPENED with the same id,
 * alert and extras, then sends NOTIFICATION_RECEIVED; tap fires that intent. The extras' route_to,
 * schema and msg_url choose the screen: the message centre, a notice, a web page with the token,
 * the property alarm page, or none without route_to.
 */
package com.ralbetra.longyan.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.UserActions;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.information.view.activity.NoticeDetailsActivity;
import com.ralbetra.longyan.ui.activity.MessageActivity;
import com.ralbetra.longyan.ui.fragment.HomeFragment;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static com.ralbetra.longyan.TapThrough.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: the manifest's receiver gets what JPush broadcasts - here played by the test as JPush
 * does it: the registration, a message, and a notification shown in the status bar whose tap
 * broadcasts that it was opened.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private Context app;
    private String token;
    private Activity main;
    /**
     * Registered on the default bus in start; arrived turns true once the home's message event is
     * posted.
     */
    private final UnreadCounts counts = new UnreadCounts();

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Cleared before signIn, so the only stored session is the one signIn writes.
        PreferenceHelper.getInstance().clear();
        // an account that has read its messages (shell.json)
        token = TestHost.signIn("qianqi", "钱七");
        // Registered before the launch, so an event posted while the main screen starts is not
        // missed.
        EventBus.getDefault().register(counts);
        main = TestHost.launch();
    }

    @Test
    public void messageCentreNotificationMarksTheHomeAndOpensTheMessages() {
        // The id comes from JPushInterface, so the broadcast carries the same id that the SDK
        // reports.
        jpush(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", JPushInterface.getRegistrationID(app)));
        jpush(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "hello"));
        // A custom message alone starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        TestHost.waitFor("the home's unread count", 20000, () -> counts.arrived);
        // qianqi has read all messages, so the message badge stays hidden until a notification
        // arrives.
        assertFalse(main.findViewById(R.id.home_new_head_msg_tv).isShown());
        // route_to and schema message_center make the received notification show the badge and its
        // tap open the messages.
        Notification shown = notify("您有一条新消息", "{\"route_to\":\"message_center\",\"schema\":\"message_center\"}");
        TestHost.waitFor("the message dot", 5000, () -> main.findViewById(R.id.home_new_head_msg_tv).isShown());
        // tap returns main, and TestHost.next reads the screen started from it.
        assertTrue(TestHost.next(tap(shown)) instanceof MessageActivity);
    }

    @Test
    public void noticeAndReportNotificationsOpenTheirPages() {
        // The notice URL's fragment ends in bulletin_board_detail/23, which names the notice to
        // show.
        Notification notice = notify("春节放假通知", "{\"route_to\":\"notice\",\"msg_url\":\"" + ApiConstants.NOTICE_URL + "#bulletin_board_detail/23\"}");
        Activity detail = TestHost.next(tap(notice));
        assertTrue(detail instanceof NoticeDetailsActivity);
        shown(detail, "春节放假通知");

        Notification report = notify("经营日报", "{\"route_to\":\"bigdata\",\"msg_url\":\"" + ApiConstants.HOEM_WORK_REPORT_BASE + "/daily\"}");
        Activity page = TestHost.next(tap(report));
        assertTrue(page instanceof WebActivity);
        // The report's URL gets the signed-in token as a query, e.g. HOEM_WORK_REPORT_BASE +
        // "/daily?token=" + the token that signIn returned.
        assertEquals(ApiConstants.HOEM_WORK_REPORT_BASE + "/daily?token=" + token, page.getIntent().getStringExtra("url"));

        // Without route_to, the tap starts nothing even though a msg_url is given.
        tap(notify("系统维护通知", "{\"msg_url\":\"" + ApiConstants.HOEM_WORK_REPORT_BASE + "/maintenance\"}"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void alarmNotificationOpensThePropertyAlarmPageWithItsEvent() {
        String alarm = ApiConstants.BASE_SEVER2 + "/Index.html";
        // route_to property with schema alarm_event: the page is started by the action
        // com.property.WyWebView, and its URL gets the event id appended,
        // "/Index.html?AlarmEventID=77".
        tap(notify("告警通知", "{\"route_to\":\"property\",\"schema\":\"alarm_event\",\"AlarmEventID\":\"77\",\"msg_url\":\"" + alarm + "\"}"));
        Intent page = UserActions.started("the alarm page");
        assertEquals("com.property.WyWebView", page.getAction());
        assertEquals(alarm + "?AlarmEventID=77", page.getStringExtra("to_web_view"));
    }

    /** Whether the unread counts that MainActivity hands the home have arrived. */
    public static class UnreadCounts {
        /**
         * volatile, so a value written on whichever thread posts the event is seen by the test's
         * waiting check.
         */
        volatile boolean arrived;

        @Subscribe
        public void onEvent(EventCenter event) {
            // The |= keeps it true once set; other event codes leave it as it was.
            arrived |= event.getEventCode() == HomeFragment.EVENT_HOME_MESSAGES;
        }
    }

    /** Broadcasts to the app as JPush does: to its package, in its category. */
    private void jpush(Intent intent) {
        // Both the package and the category are the app's package name, as JPush targets its
        // broadcasts.
        app.sendBroadcast(intent.setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        // 100 ms of clock lets the receiver handle the broadcast before the next step.
        TestHost.runFor(100);
    }

    /**
     * As JPush shows a notification: in the status bar, with a tap that broadcasts it opened, and
     * tells the app that it was received.
     */
    private Notification notify(String alert, String extras) {
        // The alert's hashCode is both notification id and request code, so each alert text gets
        // its own notification and pending intent; the same alert sent twice replaces the first.
        int id = alert.hashCode();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.NOTIFICATION_ID", id)
                .putExtra("cn.jpush.android.ALERT", alert).putExtra("cn.jpush.android.EXTRA", extras);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder below posts to the channel id "jpush", so the channel is created first.
        manager.createNotificationChannel(new NotificationChannel("jpush", "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(app, "jpush").setSmallIcon(R.mipmap.publictools_default_loading)
                .setContentText(alert).setContentIntent(PendingIntent.getBroadcast(app, id, opened, PendingIntent.FLAG_IMMUTABLE)).build();
        manager.notify(id, notification);
        jpush(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", id)
                .putExtra("cn.jpush.android.ALERT", alert).putExtra("cn.jpush.android.EXTRA", extras));
        // Confirms the shadow manager holds the notification under this id with the alert as its
        // text.
        assertEquals(alert, shadowOf(manager).getNotification(id).extras.getString(Notification.EXTRA_TEXT));
        return notification;
    }

    /** A tap on the notification; returns the screen that was on top. */
    private Activity tap(Notification notification) {
        try {
            notification.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent fails the test instead of being passed on as a checked
            // exception.
            throw new AssertionError(e);
        }
        TestHost.runFor(100);
        // main stays on top; the caller asks TestHost.next for the screen the tap started from it.
        return main;
    }
}
