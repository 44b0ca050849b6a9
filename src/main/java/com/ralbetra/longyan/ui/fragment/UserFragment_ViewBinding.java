/*
 * Binds the views of a user screen layout onto a UserFragment's fields and wires one click. The
 * constructor looks up each view by id under the given root and assigns it straight to the
 * fragment's fields. It then attaches a debounced click listener to the example_ui view that calls
 * the fragment's exampleUI(). unbind() reverses this by nulling every bound field, detaching the
 * listener and dropping the fragment reference, and a second call throws. The fragment's fields
 * must be visible to this class, since it writes them directly.
 */
package com.ralbetra.longyan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view2.CircleImageView;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;

/**
 * Holding the target lets unbind clear the same fragment it filled; a null target marks the
 * bindings as already released.
 */
public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  /**
   * Kept only so that unbind can later remove the click listener from this same view.
   */
  private View exampleUiView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception whose message carries the quoted description if the id is
    // absent under the root or the view has another type, so a layout mismatch surfaces at bind
    // time rather than as a later null field.
    target.rl_mine = Utils.findRequiredViewAsType(source, R.id.user_rl_mine, "field 'rl_mine'", LinearLayout.class);
    target.ll_integral = Utils.findRequiredViewAsType(source, R.id.user_ll_integral, "field 'll_integral'", LinearLayout.class);
    target.helpdesk_telephone = Utils.findRequiredViewAsType(source, R.id.helpdesk_telephone, "field 'helpdesk_telephone'", LinearLayout.class);
    target.user_holiday = Utils.findRequiredViewAsType(source, R.id.user_holiday, "field 'user_holiday'", LinearLayout.class);
    target.ll_complain = Utils.findRequiredViewAsType(source, R.id.user_ll_complain, "field 'll_complain'", LinearLayout.class);
    target.ll_issue = Utils.findRequiredViewAsType(source, R.id.user_ll_issue, "field 'll_issue'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.user_ll_share, "field 'll_share'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.user_iv_icon, "field 'iv_icon'", CircleImageView.class);
    target.user_tv_department = Utils.findRequiredViewAsType(source, R.id.user_tv_department, "field 'user_tv_department'", TextView.class);
    target.user_tv_position = Utils.findRequiredViewAsType(source, R.id.user_tv_position, "field 'user_tv_position'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.user_tv_name, "field 'tv_name'", TextView.class);
    target.title_null = Utils.findRequiredViewAsType(source, R.id.title_null, "field 'title_null'", TextView.class);
    target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    target.title_bar_group = Utils.findRequiredViewAsType(source, R.id.title_bar_group, "field 'title_bar_group'", LinearLayout.class);
    target.user_tv_jifen_number = Utils.findRequiredViewAsType(source, R.id.user_tv_jifen_number, "field 'user_tv_jifen_number'", TextView.class);
    target.title_bar_title_text = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text, "field 'title_bar_title_text'", TextView.class);
    target.user_linear_aboutlongyan = Utils.findRequiredViewAsType(source, R.id.user_linear_aboutlongyan, "field 'user_linear_aboutlongyan'", LinearLayout.class);
    target.fragment_user_main = Utils.findRequiredViewAsType(source, R.id.fragment_user_main, "field 'fragment_user_main'", RelativeLayout.class);
    target.about_loyan = Utils.findRequiredViewAsType(source, R.id.about_loyan, "field 'about_loyan'", LinearLayout.class);
    target.user_check_updates = Utils.findRequiredViewAsType(source, R.id.user_check_updates, "field 'user_check_updates'", LinearLayout.class);
    target.user_tv_version = Utils.findRequiredViewAsType(source, R.id.user_tv_version, "field 'user_tv_version'", TextView.class);
    target.user_tv_about_loyan_number = Utils.findRequiredViewAsType(source, R.id.user_tv_about_loyan_number, "field 'user_tv_about_loyan_number'", TextView.class);
    target.user_check_updates_point = Utils.findRequiredViewAsType(source, R.id.user_check_updates_point, "field 'user_check_updates_point'", TextView.class);
    target.ptrl_userinfo = Utils.findRequiredViewAsType(source, R.id.ptrl_userinfo, "field 'ptrl_userinfo'", PullToRefreshLayout.class);
    target.iv_share_information = Utils.findRequiredViewAsType(source, R.id.iv_share_information, "field 'iv_share_information'", ImageView.class);
    // This view is fetched untyped first because it serves both a field and a click method; the
    // one reference is then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.example_ui, "field 'example_ui' and method 'exampleUI'");
    target.example_ui = Utils.castView(view, R.id.example_ui, "field 'example_ui'", TextView.class);
    exampleUiView = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-arms, so a rapid
    // double tap calls exampleUI once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exampleUI();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local and nulling it before any other work means a repeated unbind
    // hits the null check and throws instead of clearing twice.
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its view hierarchy is
    // gone.
    target.rl_mine = null;
    target.ll_integral = null;
    target.helpdesk_telephone = null;
    target.user_holiday = null;
    target.ll_complain = null;
    target.ll_issue = null;
    target.ll_share = null;
    target.iv_icon = null;
    target.user_tv_department = null;
    target.user_tv_position = null;
    target.tv_name = null;
    target.title_null = null;
    target.title_bar_back = null;
    target.title_bar_group = null;
    target.user_tv_jifen_number = null;
    target.title_bar_title_text = null;
    target.user_linear_aboutlongyan = null;
    target.fragment_user_main = null;
    target.about_loyan = null;
    target.user_check_updates = null;
    target.user_tv_version = null;
    target.user_tv_about_loyan_number = null;
    target.user_check_updates_point = null;
    target.ptrl_userinfo = null;
    target.iv_share_information = null;
    target.example_ui = null;

    // The anonymous listener captures the fragment, so it is removed from the view and not just
    // the view reference dropped.
    exampleUiView.setOnClickListener(null);
    exampleUiView = null;
  }
}
