/*
 * Binds sixteen fields of UserInfoDetailActivity and attaches debouncing click listeners to the
 * email row, the section row and the back button. All three listeners forward the clicked view to
 * onViewClicked, which chooses the action by id. The three clicked views are also kept in their
 * own fields, so unbind can detach their listeners after nulling the activity's fields. unbind
 * succeeds only once.
 */
package com.ralbetra.longyan.ui.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view2.CircleImageView;

public class UserInfoDetailActivity_ViewBinding implements Unbinder {
  private UserInfoDetailActivity target;

  /**
   * Despite their names, these three fields hold the clicked views themselves, not listeners.
   * unbind uses them to remove the listeners.
   */
  private View llEmailClickListener;
  private View llSectionClickListener;
  private View titleBarBackClickListener;

  @UiThread public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public UserInfoDetailActivity_ViewBinding(final UserInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    // The view is looked up once, then cast, so the same instance fills the field and carries the
    // listener. The message names both uses, so a missing id reports the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onViewClicked'");
    target.llEmail = Utils.castView(view, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    llEmailClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view through lets onViewClicked tell the three views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_section, "field 'llSection' and method 'onViewClicked'");
    target.llSection = Utils.castView(view, R.id.ll_section, "field 'llSection'", LinearLayout.class);
    llSectionClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dividers are bound as plain View, so no type cast or type check applies to them.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onViewClicked'");
    target.titleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.section1 = Utils.findRequiredViewAsType(source, R.id.section1, "field 'section1'", TextView.class);
    target.section2 = Utils.findRequiredViewAsType(source, R.id.section2, "field 'section2'", TextView.class);
    target.title_null = Utils.findRequiredViewAsType(source, R.id.title_null, "field 'title_null'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    UserInfoDetailActivity target = this.target;
    // A repeated unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.tvName = null;
    target.userId = null;
    target.llId = null;
    target.textView = null;
    target.email = null;
    target.llEmail = null;
    target.llSection = null;
    target.divider1 = null;
    target.divider2 = null;
    target.divider3 = null;
    target.titleBarBack = null;
    target.tvLevel = null;
    target.section1 = null;
    target.section2 = null;
    target.title_null = null;

    // Removing the listeners stops taps after unbind from reaching onViewClicked on an activity
    // whose fields are now null.
    llEmailClickListener.setOnClickListener(null);
    llEmailClickListener = null;
    llSectionClickListener.setOnClickListener(null);
    llSectionClickListener = null;
    titleBarBackClickListener.setOnClickListener(null);
    titleBarBackClickListener = null;
  }
}
