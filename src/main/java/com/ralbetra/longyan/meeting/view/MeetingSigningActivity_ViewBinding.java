/*
 * Binds eighteen views in MeetingSigningActivity's layout to its fields by resource ID and
 * releases them on unbind. All lookups happen in the constructor, so a missing or mistyped view
 * stops construction with an exception that names the field. unbind clears target first, so a
 * second call throws.
 */
package com.ralbetra.longyan.meeting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view2.RingView;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;

public class MeetingSigningActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private MeetingSigningActivity target;

  @UiThread
  public MeetingSigningActivity_ViewBinding(MeetingSigningActivity target) {
    // Delegates with the window's decor view as the root, so views anywhere in the window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingSigningActivity_ViewBinding(MeetingSigningActivity target, View source) {
    this.target = target;

    target.mTv_distance_meetingsignin = Utils.findRequiredViewAsType(source, R.id.tv_distance_meetingsignin, "field 'mTv_distance_meetingsignin'", TextView.class);
    target.mTv_refresh_meetingsignin = Utils.findRequiredViewAsType(source, R.id.tv_refresh_meetingsignin, "field 'mTv_refresh_meetingsignin'", TextView.class);
    // RingView comes from the view2 package. If the layout declares a different class for this ID,
    // the type check fails.
    target.mRingview_meetingsignin = Utils.findRequiredViewAsType(source, R.id.ringview_meetingsignin, "field 'mRingview_meetingsignin'", RingView.class);
    target.mPull_view_meetingsignin = Utils.findRequiredViewAsType(source, R.id.pull_view_meetingsignin, "field 'mPull_view_meetingsignin'", PullToRefreshLayout.class);
    target.mIv_bar_back = Utils.findRequiredViewAsType(source, R.id.iv_bar_back, "field 'mIv_bar_back'", ImageView.class);
    target.mLl_start_meetingsignin = Utils.findRequiredViewAsType(source, R.id.ll_start_meetingsignin, "field 'mLl_start_meetingsignin'", LinearLayout.class);
    target.mTv_time_meetingsignin = Utils.findRequiredViewAsType(source, R.id.tv_time_meetingsignin, "field 'mTv_time_meetingsignin'", TextView.class);
    target.mMeeting_sign_tv_static_state = Utils.findRequiredViewAsType(source, R.id.meeting_sign_tv_static_state, "field 'mMeeting_sign_tv_static_state'", TextView.class);
    target.mIv_ding_meetingsignin = Utils.findRequiredViewAsType(source, R.id.iv_ding_meetingsignin, "field 'mIv_ding_meetingsignin'", ImageView.class);
    // Several field names differ from their IDs. mM_anim_ring uses meeting_anim_ring,
    // refresh_dragon_head_view uses dragon_head_view, and ll_content, rl_title, ll_loading and
    // ll_tip use meeting_sign_ IDs. A rename must be made in both places.
    target.mM_anim_ring = Utils.findRequiredViewAsType(source, R.id.meeting_anim_ring, "field 'mM_anim_ring'", ImageView.class);
    target.mMeeting_anim_ring_shadow = Utils.findRequiredViewAsType(source, R.id.meeting_anim_ring_shadow, "field 'mMeeting_anim_ring_shadow'", ImageView.class);
    target.refresh_dragon_head_view = Utils.findRequiredViewAsType(source, R.id.dragon_head_view, "field 'refresh_dragon_head_view'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.meeting_sign_ll_content, "field 'll_content'", LinearLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.meeting_sign_rl_title, "field 'rl_title'", RelativeLayout.class);
    // ll_loading is bound to meeting_sign_ll_refresh.
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.meeting_sign_ll_refresh, "field 'll_loading'", LinearLayout.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.meeting_sign_ll_tip, "field 'll_tip'", LinearLayout.class);
    // refresh_tv_cirle and refresh_tv_state are bound to state_tv_cirle and state_tv, which have
    // no meeting-specific prefix.
    target.refresh_tv_cirle = Utils.findRequiredViewAsType(source, R.id.state_tv_cirle, "field 'refresh_tv_cirle'", TextView.class);
    target.refresh_tv_state = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'refresh_tv_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local before clearing the field keeps the reference needed to null
    // the views.
    MeetingSigningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. When binding a new view, add it to both
    // methods.
    target.mTv_distance_meetingsignin = null;
    target.mTv_refresh_meetingsignin = null;
    target.mRingview_meetingsignin = null;
    target.mPull_view_meetingsignin = null;
    target.mIv_bar_back = null;
    target.mLl_start_meetingsignin = null;
    target.mTv_time_meetingsignin = null;
    target.mMeeting_sign_tv_static_state = null;
    target.mIv_ding_meetingsignin = null;
    target.mM_anim_ring = null;
    target.mMeeting_anim_ring_shadow = null;
    target.refresh_dragon_head_view = null;
    target.ll_content = null;
    target.rl_title = null;
    target.ll_loading = null;
    target.ll_tip = null;
    target.refresh_tv_cirle = null;
    target.refresh_tv_state = null;
  }
}
