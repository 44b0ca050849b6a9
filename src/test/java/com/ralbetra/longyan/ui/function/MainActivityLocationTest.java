package com.ralbetra.longyan.ui.function;

import android.app.Activity;

import com.ralbetra.longyan.PageBridge;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.ui.activity.community.CellDigitActivityTest;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralbetra.longyan.TapThrough.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Location: a page asks for the place; the main screen has the location client (through the
 * application) locate, stores the place in the prefs and sends it back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLocationTest {

    @Test
    public void placeIsStoredAndReachesThePageThatAsked() throws Exception {
        PreferenceHelper.getInstance().clear();
        TestHost.signIn("zhangsan", "张三");
        Activity hub = CellDigitActivityTest.openHub();
        tap(hub.findViewById(R.id.prv_celldigit), "我提交的");
        WebActivity page = (WebActivity) TestHost.next(hub);
        PreferenceHelper.getInstance().setString("district", "");

        PageBridge.call(page, "where", "location", "{}");
        String answer = PageBridge.answer(page, "where");
        assertTrue(answer, answer.contains("\"location\":\"中华路甲10号\"") && answer.contains("\"city\":\"北京市\""));
        assertEquals("西城区", PreferenceHelper.getInstance().getString("district", ""));
        assertEquals("39.91501729388939", PreferenceHelper.getInstance().getString("latitude", ""));
    }
}
