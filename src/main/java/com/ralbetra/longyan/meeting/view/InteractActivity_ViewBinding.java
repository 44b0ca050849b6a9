/*
 * Looks up twelve views in an InteractActivity's layout by resource ID, stores each in the
 * activity field of the same name, and sets those fields back to null on unbind. The constructor
 * does every lookup at once, so the activity's layout must already be set when it runs. unbind may
 * run only once and leaves this object unusable afterwards.
 */
package com.ralbetra.longyan.meeting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;

public class InteractActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private InteractActivity target;

  @UiThread
  public InteractActivity_ViewBinding(InteractActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractActivity_ViewBinding(InteractActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the ID is missing from source or the
    // view is not of the stated class. A layout change that drops or retypes one of these views
    // therefore fails here instead of leaving a null field.
    target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    target.title_bar_title_text = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text, "field 'title_bar_title_text'", TextView.class);
    target.title_bar_guider = Utils.findRequiredViewAsType(source, R.id.title_bar_guider, "field 'title_bar_guider'", TextView.class);
    target.hudong_recycle_list = Utils.findRequiredViewAsType(source, R.id.hudong_recycle_list, "field 'hudong_recycle_list'", RecyclerView.class);
    target.hudong_etv_shuru = Utils.findRequiredViewAsType(source, R.id.hudong_etv_shuru, "field 'hudong_etv_shuru'", EditText.class);
    target.hudong_parent = Utils.findRequiredViewAsType(source, R.id.hudong_parent, "field 'hudong_parent'", RelativeLayout.class);
    target.hudong_linear_empt = Utils.findRequiredViewAsType(source, R.id.hudong_linear_empt, "field 'hudong_linear_empt'", LinearLayout.class);
    target.hudong_list_parent = Utils.findRequiredViewAsType(source, R.id.hudong_list_parent, "field 'hudong_list_parent'", FrameLayout.class);
    target.title_native = Utils.findRequiredViewAsType(source, R.id.title_native, "field 'title_native'", FrameLayout.class);
    target.hudong_img_net_error = Utils.findRequiredViewAsType(source, R.id.hudong_img_net_error, "field 'hudong_img_net_error'", ImageView.class);
    target.hudong_tv_net_error = Utils.findRequiredViewAsType(source, R.id.hudong_tv_net_error, "field 'hudong_tv_net_error'", TextView.class);
    target.hudong_tv_enter = Utils.findRequiredViewAsType(source, R.id.hudong_tv_enter, "field 'hudong_tv_enter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractActivity target = this.target;
    // The target is read into a local before the field is cleared. This lets a second call fail
    // while the first call can still null the original activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds the views of its window.
    target.title_bar_back = null;
    target.title_bar_title_text = null;
    target.title_bar_guider = null;
    target.hudong_recycle_list = null;
    target.hudong_etv_shuru = null;
    target.hudong_parent = null;
    target.hudong_linear_empt = null;
    target.hudong_list_parent = null;
    target.title_native = null;
    target.hudong_img_net_error = null;
    target.hudong_tv_net_error = null;
    target.hudong_tv_enter = null;
  }
}
