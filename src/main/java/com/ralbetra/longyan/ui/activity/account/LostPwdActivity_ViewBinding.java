/*
 * Binds the password-recovery screen's views into fields of LostPwdActivity and later releases
 * them. The one-argument constructor takes the activity window's decor view as the search root and
 * hands off to the two-argument constructor, which looks up each id and casts the view to the
 * field's type. unbind nulls every field it set and may succeed only once per binding object.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view2.PwdView;
import com.ralbetra.publictools.views.ClearEditText;

public class LostPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, which is also how a
   * second unbind call is detected.
   */
  private LostPwdActivity target;

  @UiThread
  public LostPwdActivity_ViewBinding(LostPwdActivity target) {
    // Searching from the decor view covers the whole window, so this constructor is only usable
    // once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LostPwdActivity_ViewBinding(LostPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change that drops one of these ids fails here at bind time rather than
    // later at use.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearEditText.class);
    // The field and id names differ here: et_pwd_new is taken from lost_pwd_new, and btn_next
    // below from lost_pwd_next.
    target.et_pwd_new = Utils.findRequiredViewAsType(source, R.id.lost_pwd_new, "field 'et_pwd_new'", PwdView.class);
    target.tv_getcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    target.title_bar_title_text = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text, "field 'title_bar_title_text'", TextView.class);
    target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    target.tv_phone_shuru = Utils.findRequiredViewAsType(source, R.id.tv_phone_shuru, "field 'tv_phone_shuru'", TextView.class);
    target.tv_code_shuru = Utils.findRequiredViewAsType(source, R.id.tv_code_shuru, "field 'tv_code_shuru'", TextView.class);
    target.tv_newpsw_shuru = Utils.findRequiredViewAsType(source, R.id.tv_newpsw_shuru, "field 'tv_newpsw_shuru'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.lost_pwd_next, "field 'btn_next'", Button.class);
    target.title_bar_guider = Utils.findRequiredViewAsType(source, R.id.title_bar_guider, "field 'title_bar_guider'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LostPwdActivity target = this.target;
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer references the activity once unbinding
    // starts.
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_pwd_new = null;
    target.tv_getcode = null;
    target.title_bar_title_text = null;
    target.title_bar_back = null;
    target.tv_phone_shuru = null;
    target.tv_code_shuru = null;
    target.tv_newpsw_shuru = null;
    target.btn_next = null;
    target.title_bar_guider = null;
  }
}
