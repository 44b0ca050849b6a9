/*
 * Binds nine views of the app market layout onto an AppMarketActivity's fields by id and clears
 * them again. The one-argument constructor uses the activity window's decor view as the lookup
 * root, while the two-argument one takes any root. No listeners are attached, so unbind only nulls
 * the fields, and a second call throws.
 */
package com.ralbetra.longyan.ui.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view2.AppCustomLinearLayout;
import com.huxq17.handygridview.HandyGridView;

public class AppMarketActivity_ViewBinding implements Unbinder {
  private AppMarketActivity target;

  @UiThread
  public AppMarketActivity_ViewBinding(AppMarketActivity target) {
    // Delegates with the decor view, so the layout must already be set on the window when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMarketActivity_ViewBinding(AppMarketActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing or the view has
    // another type, so every listed view is required in the layout.
    target.title_bar_title_text = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text, "field 'title_bar_title_text'", TextView.class);
    target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    target.title_ok = Utils.findRequiredViewAsType(source, R.id.title_bar_ok, "field 'title_ok'", TextView.class);
    target.title_bar_left_text = Utils.findRequiredViewAsType(source, R.id.title_bar_left_text, "field 'title_bar_left_text'", TextView.class);
    target.rv_app_market = Utils.findRequiredViewAsType(source, R.id.rv_app_market, "field 'rv_app_market'", HandyGridView.class);
    target.title_bar_guider = Utils.findRequiredViewAsType(source, R.id.title_bar_guider, "field 'title_bar_guider'", TextView.class);
    target.rv_new_app_market = Utils.findRequiredViewAsType(source, R.id.rv_new_app_market, "field 'rv_new_app_market'", GridView.class);
    target.tv_added_tip = Utils.findRequiredViewAsType(source, R.id.tv_new_app_market_added_tip, "field 'tv_added_tip'", TextView.class);
    target.linear_app_market = Utils.findRequiredViewAsType(source, R.id.linear_app_market, "field 'linear_app_market'", AppCustomLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMarketActivity target = this.target;
    // Clearing target before the fields makes the null check reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_title_text = null;
    target.title_bar_back = null;
    target.title_ok = null;
    target.title_bar_left_text = null;
    target.rv_app_market = null;
    target.title_bar_guider = null;
    target.rv_new_app_market = null;
    target.tv_added_tip = null;
    target.linear_app_market = null;
  }
}
