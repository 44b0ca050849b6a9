/*
 * Binds and releases the view fields of ChangePwdActivity in the ButterKnife style. The
 * constructor looks up each annotated id under a source view and assigns the view to the matching
 * activity field. It fails if a view is missing or has the wrong type. unbind clears the same
 * fields and drops the target, so it can succeed only once.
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

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The one-argument form searches the whole window from its decor view, so it must run after
    // the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name appears in that error message.
    target.et_pwd_old = Utils.findRequiredViewAsType(source, R.id.change_pwd_old, "field 'et_pwd_old'", ClearEditText.class);
    target.et_pwd_new = Utils.findRequiredViewAsType(source, R.id.change_pwd_new, "field 'et_pwd_new'", PwdView.class);
    target.et_pwd_again = Utils.findRequiredViewAsType(source, R.id.change_pwd_again, "field 'et_pwd_again'", PwdView.class);
    target.title_bar_title_text = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text, "field 'title_bar_title_text'", TextView.class);
    target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.change_pwd_sure, "field 'btn_sure'", Button.class);
    target.change_devider_old_pwd = Utils.findRequiredViewAsType(source, R.id.change_devider_old_pwd, "field 'change_devider_old_pwd'", TextView.class);
    target.change_devider_new_pwd = Utils.findRequiredViewAsType(source, R.id.change_devider_new_pwd, "field 'change_devider_new_pwd'", TextView.class);
    target.change_devider_newagain_pwd = Utils.findRequiredViewAsType(source, R.id.change_devider_newagain_pwd, "field 'change_devider_newagain_pwd'", TextView.class);
    target.title_bar_guider = Utils.findRequiredViewAsType(source, R.id.title_bar_guider, "field 'title_bar_guider'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views, so they are not held
    // after unbinding.
    target.et_pwd_old = null;
    target.et_pwd_new = null;
    target.et_pwd_again = null;
    target.title_bar_title_text = null;
    target.title_bar_back = null;
    target.btn_sure = null;
    target.change_devider_old_pwd = null;
    target.change_devider_new_pwd = null;
    target.change_devider_newagain_pwd = null;
    target.title_bar_guider = null;
  }
}
