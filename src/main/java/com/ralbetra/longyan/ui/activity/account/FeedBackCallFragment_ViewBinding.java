/*
 * Binds the call button field of FeedBackCallFragment from a given root view and clears it on
 * unbind, which can succeed only once.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;

public class FeedBackCallFragment_ViewBinding implements Unbinder {
  private FeedBackCallFragment target;

  /**
   * Only the two-argument form exists, because a fragment has no window of its own; the caller
   * passes the fragment's root view.
   */
  @UiThread
  public FeedBackCallFragment_ViewBinding(FeedBackCallFragment target, View source) {
    this.target = target;

    target.tv_call = Utils.findRequiredViewAsType(source, R.id.feed_back_call_btn, "field 'tv_call'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_call = null;
  }
}
