/*
 * Binds five fields of ContactsClassifyActivity and wires the title-bar back button to
 * onViewClicked through a debouncing click listener. It keeps the back button in its own field so
 * unbind can remove that listener after clearing the fields. unbind succeeds only once.
 */
package com.ralbetra.longyan.ui.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class ContactsClassifyActivity_ViewBinding implements Unbinder {
  private ContactsClassifyActivity target;

  /**
   * The back button has no field on the activity, so this reference is the only way unbind can
   * reach it to detach the listener.
   */
  private View titleBarBackView;

  @UiThread public ContactsClassifyActivity_ViewBinding(ContactsClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ContactsClassifyActivity_ViewBinding(final ContactsClassifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.sectionsList = Utils.findRequiredViewAsType(source, R.id.sections_list, "field 'sectionsList'", PinnedSectionListView.class);
    target.tvSearchNoFound = Utils.findRequiredViewAsType(source, R.id.tv_search_no_found, "field 'tvSearchNoFound'", TextView.class);
    target.title_null = Utils.findRequiredViewAsType(source, R.id.title_null, "field 'title_null'", TextView.class);
    // A plain required lookup is used because the view is needed only for its click handler, not
    // assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    // The debouncing listener ignores a repeat tap that lands before the first is handled, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    ContactsClassifyActivity target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlTitle = null;
    target.sectionsList = null;
    target.tvSearchNoFound = null;
    target.title_null = null;

    // Detaching the listener stops a late tap from calling into the unbound activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
