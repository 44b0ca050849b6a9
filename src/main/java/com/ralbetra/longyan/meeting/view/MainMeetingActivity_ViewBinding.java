/*
 * Binds MainMeetingActivity's four view fields by resource ID when constructed and sets them back
 * to null on unbind, which may run only once.
 */
package com.ralbetra.longyan.meeting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;

public class MainMeetingActivity_ViewBinding implements Unbinder {
  private MainMeetingActivity target;

  @UiThread
  public MainMeetingActivity_ViewBinding(MainMeetingActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMeetingActivity_ViewBinding(MainMeetingActivity target, View source) {
    this.target = target;

    target.mRv_mainmeeting = Utils.findRequiredViewAsType(source, R.id.rv_mainmeeting, "field 'mRv_mainmeeting'", RecyclerView.class);
    target.mTitle_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'mTitle_bar_back'", ImageView.class);
    target.mIv_banner_mainmeeting = Utils.findRequiredViewAsType(source, R.id.iv_banner_mainmeeting, "field 'mIv_banner_mainmeeting'", ImageView.class);
    // This field is filled from pull_view_main_meeting. A lookup failure names the field, not the
    // ID.
    target.mPull_view_meetingsignin = Utils.findRequiredViewAsType(source, R.id.pull_view_main_meeting, "field 'mPull_view_meetingsignin'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMeetingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_mainmeeting = null;
    target.mTitle_bar_back = null;
    target.mIv_banner_mainmeeting = null;
    target.mPull_view_meetingsignin = null;
  }
}
