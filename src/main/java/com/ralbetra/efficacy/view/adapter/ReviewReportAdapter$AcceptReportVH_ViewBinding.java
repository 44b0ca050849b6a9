/*
 * Binds the four TextViews of ReviewReportAdapter.AcceptReportVH to the ids it shares with the
 * acceptance report row: the constructor fills the holder's fields and unbind clears them.
 * ButterKnife.bind in ReviewReportAdapter locates this class by the holder's binary name.
 */
package com.ralbetra.efficacy.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.efficacy.R;

public class ReviewReportAdapter$AcceptReportVH_ViewBinding implements Unbinder {
    private ReviewReportAdapter.AcceptReportVH target;


    @UiThread
    public ReviewReportAdapter$AcceptReportVH_ViewBinding(ReviewReportAdapter.AcceptReportVH target, View source) {
        this.target = target;

        // Throws if any id is missing or is not a TextView; the quoted name appears in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.item_report_title, "field 'title'", TextView.class);
        target.project = Utils.findRequiredViewAsType(source, R.id.item_report_project, "field 'project'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_report_name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_report_time, "field 'time'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        ReviewReportAdapter.AcceptReportVH target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.project = null;
        target.name = null;
        target.time = null;

    }
}
