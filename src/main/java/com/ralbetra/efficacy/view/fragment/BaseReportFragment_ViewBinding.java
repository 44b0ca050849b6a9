/*
 * Connects BaseReportFragment's view fields to the views under a given root. The constructor looks
 * up each id under source and assigns the view to the matching field, and unbind clears the fields
 * again. The string passed with each lookup names the field in the error that Butter Knife raises
 * when the view is missing or has a different type.
 */
package com.ralbetra.efficacy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.efficacy.R;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

public class BaseReportFragment_ViewBinding implements Unbinder {
  private BaseReportFragment target;

  /**
   * Sits in the same package as BaseReportFragment, so it can write the package-private fields
   * directly.
   */
  @UiThread
  public BaseReportFragment_ViewBinding(BaseReportFragment target, View source) {
    this.target = target;

    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.informationReportRecyclerView, "field 'recyclerView'", PullableRecyclerView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mErrorFreshText = Utils.findRequiredViewAsType(source, R.id.error_fresh_text, "field 'mErrorFreshText'", TextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseReportFragment target = this.target;
    // Clearing target first means unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null removes the fragment's references to the views.
    target.pullToRefreshLayout = null;
    target.recyclerView = null;
    target.mStateTv = null;
    target.mLlEmpty = null;
    target.mErrorFreshText = null;
    target.mLlError = null;
    target.mRlLoading = null;
  }
}
