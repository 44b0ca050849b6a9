/*
 * Binds fifteen views of the contacts screen into fields of a ContactsActivity, and later clears
 * them. The one-argument constructor passes the activity's window decor view to the two-argument
 * constructor. That constructor looks up each id under the given root and assigns it with a type
 * check. unbind nulls every field and can succeed only once per binding.
 */
package com.ralbetra.longyan.ui.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;
import com.ralbetra.publictools.views.SearchEditText;

public class ContactsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it back to null, and the guard uses that
   * null to reject a second call.
   */
  private ContactsActivity activity;

  @UiThread public ContactsActivity_ViewBinding(ContactsActivity activity) {
    // The lookups search the whole window, so the activity's content view must already be set when
    // this runs, or the first required lookup fails.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Every id must exist under source and have the stated class. A missing or mistyped view makes
   * the lookup throw with a message naming the field, so the layout must contain all fifteen ids.
   */
  @UiThread public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
    this.activity = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    target.llSearchRecently = Utils.findRequiredViewAsType(source, R.id.ll_search_recently, "field 'llSearchRecently'", LinearLayout.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.llContacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'llContacts'", LinearLayout.class);
    target.rvContactAllList = Utils.findRequiredViewAsType(source, R.id.rv_contact_all_list, "field 'rvContactAllList'", RecyclerView.class);
    target.flList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'flList'", FrameLayout.class);
    target.rvSearchHistoryList = Utils.findRequiredViewAsType(source, R.id.rv_search_history_list, "field 'rvSearchHistoryList'", RecyclerView.class);
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
    target.noSearch = Utils.findRequiredViewAsType(source, R.id.no_search, "field 'noSearch'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", SearchEditText.class);
    target.ivDeleteSearchHistory = Utils.findRequiredViewAsType(source, R.id.iv_delete_search_history, "field 'ivDeleteSearchHistory'", ImageView.class);
    target.rlSearchRecently = Utils.findRequiredViewAsType(source, R.id.rl_search_recently, "field 'rlSearchRecently'", RelativeLayout.class);
    target.title_null = Utils.findRequiredViewAsType(source, R.id.title_null, "field 'title_null'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ContactsActivity target = this.activity;
    // Reading the field into a local and nulling it before touching the views makes a repeated
    // unbind fail at once instead of clearing an already cleared activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields drops the activity's references to the views. Any code still reading
    // these fields after unbind will see null.
    target.rlTitle = null;
    target.rlSearch = null;
    target.titleBarBack = null;
    target.llSearchRecently = null;
    target.cancelSearch = null;
    target.llContacts = null;
    target.rvContactAllList = null;
    target.flList = null;
    target.rvSearchHistoryList = null;
    target.rvSearchList = null;
    target.noSearch = null;
    target.editText = null;
    target.ivDeleteSearchHistory = null;
    target.rlSearchRecently = null;
    target.title_null = null;
  }
}
