package com.ralbetra.longyan.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.example.res.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralbetra.longyan.TapThrough;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.ui.activity.account.LoginActivity;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.wxapi.WXEntryActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The native actions that a company page calls through the bridge, each answered through
 * _app_callback.
 */
@RunWith(RobolectricTestRunner.class)
public class JSActionBridgeTest {
    /**
     * A company page on the stub server; this kind of page gets the bridge.
     */
    private static final String PAGE = "http://127.0.0.1:18080/web/examplecorp/bridge";
    private Activity main;
    private WebActivity web;
    /**
     * Built in setup from the activity's mWebView. Constructing it waits up to 5000 ms for
     * _app_ready_call, so every call here carries the page's real alias.
     */
    private Page page;

    @Before
    public void pageOpen() {
        PreferenceHelper.getInstance().clear();
        TestHost.signIn("zhangsan", "张三");
        main = TestHost.launch();
        web = Page.open(main, PAGE, null);
        page = new Page(web.mWebView);
    }

    @Test
    public void locationAndPushAliasComeBackFromTheMainScreenAndNotFromAnotherApp() throws Exception {
        // The answer is waited for by its "latitude" part and must carry the address that the
        // app's location client reports.
        String located = page.answer(page.call("location", "{}"), "latitude");
        assertTrue(located, located.contains("中华路甲10号"));

        // "transfer" with a userID is answered under that id. The token in the answer is JPush's
        // registration id for this device.
        String alias = page.answer(page.call("transfer", "{\"userID\":\"E1001\"}"), "E1001");
        assertTrue(alias, alias.contains("\"token\":\"" + cn.jpush.android.api.JPushInterface.getRegistrationID(main) + "\""));

        // A second installed package gets its own Context, so its broadcasts come from another
        // app. Each broadcast reuses a bridge action with a fresh uuid, and after 500 ms the page
        // is expected to have no answer for that uuid.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(web.getPackageManager()).installPackage(other);
        Context otherApp = web.createPackageContext(other.packageName, 0);
        otherApp.sendBroadcast(new Intent("com.longyan.web.action").putExtra("type", 2).putExtra("userId", "E6666").putExtra("uuid", "other1"));
        TestHost.runFor(500);
        assertNull(page.answered("other1"));
        otherApp.sendBroadcast(new Intent("com.longyan.web.action.result").putExtra("type", 2).putExtra("data", "{}").putExtra("uuid", "other2"));
        TestHost.runFor(500);
        assertNull(page.answered("other2"));
    }

    @Test
    public void routesOpenTheirScreens() {
        // A schema route becomes a "#..." address in the url extra; "my_submit_list" gives
        // "#my_submit_list/0".
        page.call("router_to_native_page", "{\"schema\":\"my_submit_list\"}");
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("#my_submit_list/0", list.getStringExtra("url"));

        page.call("router_to_native_page", "{\"alias\":\"token_overdue\"}");
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The "token_overdue" alias must open the login screen with FLAG_ACTIVITY_CLEAR_TASK, so
        // no signed-in screen is left on the back stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        page.call("router_to_native", "{}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void scannedCodeComesBackToThePage() {
        String uuid = page.call("open_scan", "{}");
        // open_scan starts the scanner for a result. The test builds that scanner from the same
        // intent, decodes a code, and passes the scanner's result code and intent back to the web
        // activity as the real result would arrive.
        ShadowActivity.IntentForResult scan = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        scanner.handleDecode(new Result("LY0101&房间 3", null, null, BarcodeFormat.QR_CODE), new Bundle());
        shadowOf(web).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        // The page gets the value URL-encoded twice. For example, "&" becomes "%26" and then
        // "%2526", and a space becomes "+" and then "%2B".
        String value = URLEncoder.encode(URLEncoder.encode("LY0101&房间 3"));
        assertTrue(page.answer(uuid, "\"code\":\"ok\"").contains("\"value\":\"" + value + "\""));
    }

    @Test
    public void pickedImageIsUploadedAndALocalImageToo() throws Exception {
        // A 40x30 PNG in the app's files dir stands for the picked image; its Uri is returned as
        // the picker's data.
        File picture = new File(web.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String upload = "http://127.0.0.1:18080/web/upload";

        // With onlySelect false and an upload url and field name, the picked image is uploaded,
        // and the answer carries the stub server's files path.
        String uuid = page.call("image_picker", "{\"ability\":\"album\",\"onlySelect\":false,\"url\":\"" + upload + "\",\"name\":\"file\"}");
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String picked = page.answer(uuid, "\"code\":\"ok\"");
        assertTrue(picked, picked.contains("127.0.0.1:18080/web/files/"));

        // a thumbnail asked for too, onlySelect left out: the answer keeps the upload's code and path
        uuid = page.call("image_picker", "{\"ability\":\"album\",\"url\":\"" + upload + "\",\"name\":\"file\",\"base64thumbs\":true}");
        // The thumbnail answer is waited for by "base64data" and must still hold the upload's "ok"
        // code and files path.
        pick = shadowOf(web).getNextStartedActivityForResult();
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String thumbed = page.answer(uuid, "base64data");
        assertTrue(thumbed, thumbed.contains("\"code\":\"ok\"") && thumbed.contains("127.0.0.1:18080/web/files/"));

        // image_upload takes a local file path instead of a picker result and answers with the
        // uploaded path.
        String uploaded = page.answer(page.call("image_upload", "{\"uploadURL\":\"" + upload + "\",\"name\":\"file\",\"localURL\":\"" + picture + "\"}"), "code");
        assertTrue(uploaded, uploaded.contains("127.0.0.1:18080/web/files/") && uploaded.contains("ok"));
    }

    @Test
    public void aPhotoGetsItsThumbnailWhereTheDecimalSeparatorIsAComma() throws Exception {
        // A 640x480 picture is used so that a thumbnail has to be scaled.
        File picture = new File(web.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Locale locale = Locale.getDefault();
        // The default locale is switched to one that writes decimals with a comma. It is restored
        // in finally, so a failure can't leave the locale changed for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            String uuid = page.call("image_picker", "{\"ability\":\"album\",\"onlySelect\":true,\"base64thumbs\":true}");
            ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
            shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            String thumbed = page.answer(uuid, "base64data");
            assertTrue(thumbed, thumbed.contains("\"code\":\"ok\"") && thumbed.contains("\"base64data\":\""));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void anUploadOfAPictureThatIsGoneIsAnswered() {
        File gone = new File(web.getFilesDir(), "gone.png");
        // A missing local file must still be answered, with "parameter_error". answer fails by
        // timeout if it never is.
        page.answer(page.call("image_upload", "{\"uploadURL\":\"http://127.0.0.1:18080/web/upload\",\"name\":\"file\",\"localURL\":\"" + gone + "\"}"), "parameter_error");
    }

    @Test
    public void dialogsAndToastsShowAndAnswer() {
        String confirm = page.call("open_dialog", "{\"dialogType\":\"confirm\",\"contentText\":\"删除这条记录？\",\"okText\":\"删除\",\"okColor\":\"#FF3B30\",\"cancelText\":\"取消\",\"cancelColor\":\"#666666\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a volume key leaves the question open
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // No answer yet: the volume key neither confirmed nor cancelled the question.
        assertNull(page.answered(confirm));
        dialog.findViewById(R.id.yes).performClick();
        // Tapping "yes" answers ok and also dismisses the dialog.
        page.answer(confirm, "{\"code\":\"ok\"}");
        assertFalse(dialog.isShowing());

        String alerted = page.call("open_dialog", "{\"dialogType\":\"alert\",\"contentText\":\"已提交\",\"okText\":\"好\",\"okColor\":\"#0091EA\"}");
        Dialog alert = ShadowDialog.getLatestDialog();
        // An alert also ignores a volume key. close_dialog, sent from the page, is what dismisses
        // it here.
        alert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(page.answered(alerted));
        assertTrue(alert.isShowing());
        page.call("close_dialog", "{}");
        assertFalse(alert.isShowing());

        // A toast with a delay and one without both show their text.
        page.call("open_toast", "{\"text\":\"已保存\",\"icon\":\"success\",\"delay\":2000}");
        assertEquals("已保存", TapThrough.toast());
        page.call("open_toast", "{\"text\":\"已删除\",\"icon\":\"success\"}");
        assertEquals("已删除", TapThrough.toast());
    }

    @Test
    public void countdownTicksAndStops() {
        // A 2-second countdown is answered with "deadlineTimes" ticks and then with "stop" under
        // the same uuid.
        String uuid = page.call("start_count_down", "{\"tag\":\"exam\",\"second\":2}");
        page.answer(uuid, "\"deadlineTimes\"");
        page.answer(uuid, "\"code\":\"stop\"");

        // Once the countdown has stopped by itself, its tag is unknown, so stopping it is answered
        // with "unknown_tag".
        page.answer(page.call("stop_count_down", "{\"tag\":\"exam\"}"), "unknown_tag");
    }

    @Test
    public void aCountdownWhoseTagIsPartOfARunningOnesTicksToo() {
        page.call("start_count_down", "{\"tag\":\"exam2\",\"second\":60}");
        // half a second on, so that the two timers' answers don't come at the same moment
        TestHost.runFor(500);
        // "exam" is a prefix of the running "exam2". The short timer must still reach "stop"
        // without stopping the other, which is why "exam2" can still be stopped with "ok".
        String uuid = page.call("start_count_down", "{\"tag\":\"exam\",\"second\":2}");
        page.answer(uuid, "\"code\":\"stop\"");

        page.answer(page.call("stop_count_down", "{\"tag\":\"exam2\"}"), "\"code\":\"ok\"");
    }

    @Test
    public void deviceInfoAnswersAndADownloadOpens() {
        // The device answer names the OS and the model, and the model must equal Build.MODEL.
        String device = page.answer(page.call("getDeviceInfo", "{}"), "\"os\":\"Android\"");
        assertTrue(device, device.contains("\"deviceModel\":\"" + android.os.Build.MODEL + "\""));

        String file = "http://127.0.0.1:18080/web/files/1/report.pdf";
        // The file url sits under "parameter" and is opened with ACTION_VIEW on that same url.
        page.call("native-open-download-file", "{\"parameter\":{\"fileUrl\":\"" + file + "\"}}");
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(file, download.getDataString());
    }

    @Test
    public void pageSharesItsLinkAndHearsTheResult() {
        String link = PAGE + "?report=12";
        // Installing the package com.tencent.mm makes the "wxf" source usable, so the share goes
        // to that package.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(web.getPackageManager()).installPackage(weChat);
        String cancelled = page.call("share_to", "{\"title\":\"周报\",\"summary\":\"本周工作\",\"share_key\":\"weekly\",\"url\":\"" + link + "\",\"image_url\":\"\",\"source\":\"wxf\"}");
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getPackage());
        // WXEntryActivity receives errcode -2 and answers the pending share as "cancel", keeping
        // the call's source.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("_wxapi_baseresp_errcode", -2)).setup();
        String answer = page.answer(cancelled, "\"code\"");
        assertTrue(answer, answer.contains("\"code\":\"cancel\"") && answer.contains("\"source\":\"wxf\""));

        String uuid = page.call("share_to", "{\"title\":\"周报\",\"summary\":\"本周工作\",\"share_key\":\"weekly\",\"url\":\"" + link + "\",\"image_url\":\"\",\"source\":\"weibo\"}");
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("周报", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        // The other source shares through ACTION_SEND. A RESULT_OK coming back answers "ok" with
        // the share_key and source, and shows the success toast.
        shadowOf(web).receiveResult(share, Activity.RESULT_OK, null);
        answer = page.answer(uuid, "\"code\":\"ok\"");
        assertTrue(answer, answer.contains("\"share_key\":\"weekly\"") && answer.contains("\"source\":\"weibo\""));
        assertEquals("分享成功", TapThrough.toast());
    }
}
