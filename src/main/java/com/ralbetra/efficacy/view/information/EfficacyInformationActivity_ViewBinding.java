/*
 * Connects the nine @BindView fields of EfficacyInformationActivity to their views and releases
 * them again. The constructor looks each id up under a root view and casts it to the field's type.
 * unbind sets every one of those fields back to null, so the activity no longer holds the views.
 */
package com.ralbetra.efficacy.view.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.efficacy.R;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

public class EfficacyInformationActivity_ViewBinding implements Unbinder {
  private EfficacyInformationActivity target;

  @UiThread
  public EfficacyInformationActivity_ViewBinding(EfficacyInformationActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the activity's content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EfficacyInformationActivity_ViewBinding(EfficacyInformationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is not of the given class, and
    // the message names the field, so a layout mismatch shows up here rather than as a later null.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.informationSearchDate, "field 'tv_date'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mToolbar'", LyNavigationBar.class);
    target.informationSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.informationSearchRecyclerView, "field 'informationSearchRecyclerView'", PullableRecyclerView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mErrorFreshText = Utils.findRequiredViewAsType(source, R.id.error_fresh_text, "field 'mErrorFreshText'", TextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EfficacyInformationActivity target = this.target;
    // A second call throws because target has already been cleared, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.mToolbar = null;
    target.informationSearchRecyclerView = null;
    target.pulltorefresh = null;
    target.mStateTv = null;
    target.mLlEmpty = null;
    target.mErrorFreshText = null;
    target.mLlError = null;
    target.mRlLoading = null;
  }
}
