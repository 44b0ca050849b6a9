/*
 * Binds the five view fields of BaseListActivity by looking up each id in a source view, and
 * clears them again on unbind. It must be constructed after the content view is set, because every
 * lookup is required and throws if the id is missing or the view has another type.
 */
package com.ralbetra.efficacy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.efficacy.R;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

public class BaseListActivity_ViewBinding implements Unbinder {
    private BaseListActivity target;

    @UiThread
    public BaseListActivity_ViewBinding(BaseListActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LyNavigationBar.class);
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.informationReportRecyclerView, "field 'recyclerView'", PullableRecyclerView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
        target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListActivity target = this.target;
        // A second unbind throws because target was cleared by the first; after unbinding, the
        // activity holds no references to these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.pullToRefreshLayout = null;
        target.recyclerView = null;
        target.rlEmpty = null;
        target.mStateTv = null;
    }
}
