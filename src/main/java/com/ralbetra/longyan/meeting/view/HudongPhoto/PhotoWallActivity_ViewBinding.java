/*
 * Butter Knife view binding for PhotoWallActivity: the constructor finds each view by id under the
 * given root and assigns it to the matching activity field, and unbind sets those fields back to
 * null. The one-argument constructor uses the window's decor view as root, so the content layout
 * must already be set. unbind works only once, because target is cleared on the first call.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

public class PhotoWallActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private PhotoWallActivity target;

  @UiThread
  public PhotoWallActivity_ViewBinding(PhotoWallActivity target) {
    // Delegates with the decor view, whose subtree contains the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoWallActivity_ViewBinding(PhotoWallActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has a
    // different type, so a layout that drops or retypes one of these ids breaks the binding.
    target.title_bar_group = Utils.findRequiredViewAsType(source, R.id.title_bar_group, "field 'title_bar_group'", LinearLayout.class);
    target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    target.title_bar_title_text = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text, "field 'title_bar_title_text'", TextView.class);
    target.title_bar_guider = Utils.findRequiredViewAsType(source, R.id.title_bar_guider, "field 'title_bar_guider'", TextView.class);
    target.native_title_panxu = Utils.findRequiredViewAsType(source, R.id.native_title_panxu, "field 'native_title_panxu'", LinearLayout.class);
    target.native_title_iamge = Utils.findRequiredViewAsType(source, R.id.native_title_iamge, "field 'native_title_iamge'", ImageView.class);
    target.photo_wall_frl_mohu = Utils.findRequiredViewAsType(source, R.id.photo_wall_frl_mohu, "field 'photo_wall_frl_mohu'", FrameLayout.class);
    target.photo_wall_empt_list_parent = Utils.findRequiredViewAsType(source, R.id.photo_wall_empt_list_parent, "field 'photo_wall_empt_list_parent'", RelativeLayout.class);
    target.photo_wall_recycle_img = Utils.findRequiredViewAsType(source, R.id.photo_wall_recycle_img, "field 'photo_wall_recycle_img'", PullableRecyclerView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.photo_wall_pull_view = Utils.findRequiredViewAsType(source, R.id.photo_wall_pull_view, "field 'photo_wall_pull_view'", PullToRefreshLayout.class);
    target.native_title_tv = Utils.findRequiredViewAsType(source, R.id.native_title_tv, "field 'native_title_tv'", TextView.class);
    target.pop_parent = Utils.findRequiredViewAsType(source, R.id.pop_parent, "field 'pop_parent'", RelativeLayout.class);
    target.pop_tv_paixu_time = Utils.findRequiredViewAsType(source, R.id.pop_tv_paixu_time, "field 'pop_tv_paixu_time'", TextView.class);
    target.pop_img_time_dui = Utils.findRequiredViewAsType(source, R.id.pop_img_time_dui, "field 'pop_img_time_dui'", ImageView.class);
    target.pop_tv_zans_time = Utils.findRequiredViewAsType(source, R.id.pop_tv_zans_time, "field 'pop_tv_zans_time'", TextView.class);
    target.pop_img_zans_dui = Utils.findRequiredViewAsType(source, R.id.pop_img_zans_dui, "field 'pop_img_zans_dui'", ImageView.class);
    target.pop_zans = Utils.findRequiredViewAsType(source, R.id.pop_zans, "field 'pop_zans'", LinearLayout.class);
    target.pop_time = Utils.findRequiredViewAsType(source, R.id.pop_time, "field 'pop_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoWallActivity target = this.target;
    // target is cleared before the fields, so a repeated call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the activity no longer references them; PhotoWallActivity code
    // that runs after this would read null fields.
    target.title_bar_group = null;
    target.title_bar_back = null;
    target.title_bar_title_text = null;
    target.title_bar_guider = null;
    target.native_title_panxu = null;
    target.native_title_iamge = null;
    target.photo_wall_frl_mohu = null;
    target.photo_wall_empt_list_parent = null;
    target.photo_wall_recycle_img = null;
    target.state_tv = null;
    target.photo_wall_pull_view = null;
    target.native_title_tv = null;
    target.pop_parent = null;
    target.pop_tv_paixu_time = null;
    target.pop_img_time_dui = null;
    target.pop_tv_zans_time = null;
    target.pop_img_zans_dui = null;
    target.pop_zans = null;
    target.pop_time = null;
  }
}
