/*
 * Binds LoginActivity's thirteen view fields by id and clears them on unbind. The one-argument
 * constructor uses the activity window's decor view as the search root, so it works only after the
 * layout has been set on the window; the two-argument form accepts any root. Each lookup throws if
 * the id is absent or holds the wrong view type, and unbind may run only once.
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
import com.ralbetra.longyan.view2.PwdView;
import com.ralbetra.publictools.views.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity layout, including
    // the title bar guider, are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.login_sure = Utils.findRequiredViewAsType(source, R.id.login_sure, "field 'login_sure'", Button.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'et_phone'", ClearEditText.class);
    // PwdView and ClearEditText are custom views; the layout must declare these exact classes or
    // the type check in the lookup fails.
    target.login_pwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'login_pwd'", PwdView.class);
    target.tv_forget = Utils.findRequiredViewAsType(source, R.id.login_tv_forget, "field 'tv_forget'", TextView.class);
    target.divider_id_login = Utils.findRequiredViewAsType(source, R.id.divider_id_login, "field 'divider_id_login'", TextView.class);
    target.divider_psw_login = Utils.findRequiredViewAsType(source, R.id.divider_psw_login, "field 'divider_psw_login'", TextView.class);
    target.divider_login_code = Utils.findRequiredViewAsType(source, R.id.divider_login_code, "field 'divider_login_code'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearEditText.class);
    target.iv_getcode = Utils.findRequiredViewAsType(source, R.id.iv_getcode, "field 'iv_getcode'", ImageView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
    target.login_tv_tease = Utils.findRequiredViewAsType(source, R.id.login_tv_tease, "field 'login_tv_tease'", TextView.class);
    target.et_linear_code = Utils.findRequiredViewAsType(source, R.id.et_linear_code, "field 'et_linear_code'", LinearLayout.class);
    target.title_bar_guider = Utils.findRequiredViewAsType(source, R.id.title_bar_guider, "field 'title_bar_guider'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guarding on target turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the fields are null, which is why LoginActivity checks iv_getcode and the code
    // row views for null before using them.
    this.target = null;

    target.login_sure = null;
    target.et_phone = null;
    target.login_pwd = null;
    target.tv_forget = null;
    target.divider_id_login = null;
    target.divider_psw_login = null;
    target.divider_login_code = null;
    target.et_code = null;
    target.iv_getcode = null;
    target.telephone = null;
    target.login_tv_tease = null;
    target.et_linear_code = null;
    target.title_bar_guider = null;
  }
}
