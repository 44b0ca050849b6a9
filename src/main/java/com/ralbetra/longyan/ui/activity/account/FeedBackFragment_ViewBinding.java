/*
 * Binds the feedback fragment's six view fields to views found under a given root view, and clears
 * them again on unbind. The constructor looks up each id with findRequiredViewAsType, which throws
 * if a view is missing or has the wrong type. So a layout change that drops or retypes one of
 * these ids fails when binding happens, not on first use.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;
import com.ralbetra.publictools.utils.LimitEmojiEditText;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  /**
   * source must be the inflated fragment layout; the target's fields are assigned directly, so
   * they cannot be private.
   */
  @UiThread
  public FeedBackFragment_ViewBinding(FeedBackFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feed_back_recycle, "field 'recyclerView'", RecyclerView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.fragment_feed_back_tv_num, "field 'tv_num'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.fragment_feed_back_content, "field 'et_content'", LimitEmojiEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.fragment_feed_back_phone, "field 'et_phone'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.fragment_feed_back_submit, "field 'tv_submit'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.fragment_feed_back_ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    // A second unbind call throws instead of passing silently, which makes a double teardown
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.recyclerView = null;
    target.tv_num = null;
    target.et_content = null;
    target.et_phone = null;
    target.tv_submit = null;
    target.ll_content = null;
  }
}
