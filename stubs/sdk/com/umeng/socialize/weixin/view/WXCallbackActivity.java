/* Stand-in for the Umeng Share SDK (not served by any registry): only the members the app calls. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

/**
 * WeChat's callback screen. WeChat starts it with its answer in the intent (error code 0: shared,
 * -2: cancelled, else failed, with its message); the answer goes to the share in progress, and the
 * screen closes.
 */
public class WXCallbackActivity extends Activity {
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String ERR_STR = "_wxapi_baseresp_errstr";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = getIntent();
        if (answer.hasExtra(ERR_CODE)) {
            int code = answer.getIntExtra(ERR_CODE, 0);
            UMShareAPI.get(this).answer(code == 0, code == -2, answer.getStringExtra(ERR_STR));
        }
        finish();
    }
}
