/*
 * Connects InformationSearchActivity's layout to its fields with ButterKnife and wires three
 * debounced click handlers to its selectStartTime, selectEndTime and btnSure methods. The
 * constructor resolves every view from one root and stores the clickable views in private fields.
 * unbind undoes this: it nulls the activity's fields, then detaches the listeners through those
 * stored views. It works once per binding, and a second call throws.
 */
package com.ralbetra.efficacy.view.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbetra.efficacy.R;
import com.ralbetra.publictools.views.LyNavigationBar;

public class InformationSearchActivity_ViewBinding implements Unbinder {
  private InformationSearchActivity target;

  private View viewDateStart;

  private View viewDateEnd;

  private View viewSure;

  @UiThread
  public InformationSearchActivity_ViewBinding(InformationSearchActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationSearchActivity_ViewBinding(final InformationSearchActivity target, View source) {
    this.target = target;

    View view;
    target.informationSearchLL = Utils.findRequiredViewAsType(source, R.id.informationSearchLL, "field 'informationSearchLL'", RadioGroup.class);
    // One lookup serves both the field and the click handler, and the description names both, so
    // the error for a missing view points at each use.
    view = Utils.findRequiredView(source, R.id.informationSearchLL_dateStart, "field 'll_dateStart' and method 'selectStartTime'");
    target.ll_dateStart = Utils.castView(view, R.id.informationSearchLL_dateStart, "field 'll_dateStart'", LinearLayout.class);
    // The view is kept here because unbind clears the activity's field before it detaches the
    // listener.
    viewDateStart = view;
    // The debouncing listener filters rapid repeated taps, so selectStartTime is not fired for
    // each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.informationSearchLL_dateEnd, "field 'll_dateEnd' and method 'selectEndTime'");
    target.ll_dateEnd = Utils.castView(view, R.id.informationSearchLL_dateEnd, "field 'll_dateEnd'", LinearLayout.class);
    viewDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEndTime();
      }
    });
    target.editStart = Utils.findRequiredViewAsType(source, R.id.informationSearchDateStart, "field 'editStart'", TextView.class);
    target.editEnd = Utils.findRequiredViewAsType(source, R.id.informationSearchDateEnd, "field 'editEnd'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mToolbar'", LyNavigationBar.class);
    // The confirm button has no field on the activity, so viewSure is the only reference that lets
    // unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.informationSearchSure, "method 'btnSure'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationSearchActivity target = this.target;
    // A null target means unbind already ran, so the call fails with a clear message instead of a
    // NullPointerException on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationSearchLL = null;
    target.ll_dateStart = null;
    target.ll_dateEnd = null;
    target.editStart = null;
    target.editEnd = null;
    target.mToolbar = null;

    // Removing the listeners drops the anonymous handlers that hold the activity.
    viewDateStart.setOnClickListener(null);
    viewDateStart = null;
    viewDateEnd.setOnClickListener(null);
    viewDateEnd = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
