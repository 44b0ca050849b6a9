/*
 * Binds the profile screen's views into fields of UserInfoActivity and later releases them. The
 * one-argument constructor searches from the window's decor view and hands off to the two-argument
 * constructor, which looks up each id and casts the view to its field type. unbind nulls the same
 * fields and succeeds only once.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view2.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is what makes a repeated unbind detectable.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The content view must already be set, since every id is searched for under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw at bind time, naming the field in
    // the message.
    target.btn_logout = Utils.findRequiredViewAsType(source, R.id.user_btn, "field 'btn_logout'", Button.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.user_tv_company, "field 'tv_company'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.user_tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.user_tv_id, "field 'tv_id'", TextView.class);
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.user_tv_department, "field 'tv_department'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.user_tv_sex, "field 'tv_sex'", TextView.class);
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.user_ll_pwd, "field 'll_pwd'", LinearLayout.class);
    target.ll_archives = Utils.findRequiredViewAsType(source, R.id.user_ll_archives, "field 'll_archives'", LinearLayout.class);
    target.title_bar_title_text = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text, "field 'title_bar_title_text'", TextView.class);
    target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    target.userinfo_iv_icon = Utils.findRequiredViewAsType(source, R.id.userinfo_iv_icon, "field 'userinfo_iv_icon'", CircleImageView.class);
    target.title_bar_guider = Utils.findRequiredViewAsType(source, R.id.title_bar_guider, "field 'title_bar_guider'", TextView.class);
    // This one is looked up without a cast, so any view class with this id satisfies it.
    target.user_head_portrait = Utils.findRequiredView(source, R.id.user_head_portrait, "field 'user_head_portrait'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, these fields are null, so code in the activity that runs later must not
    // touch them.
    target.btn_logout = null;
    target.tv_company = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_department = null;
    target.tv_sex = null;
    target.ll_pwd = null;
    target.ll_archives = null;
    target.title_bar_title_text = null;
    target.title_bar_back = null;
    target.userinfo_iv_icon = null;
    target.title_bar_guider = null;
    target.user_head_portrait = null;
  }
}
