/*
 * Inherits every callback behaviour from WXCallbackActivity unchanged and adds no members.
 */
package com.ralbetra.publictools.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
