/*
 * Binds the three TextViews of EfficacyInformationAdapter.EfficacyInformationVH: the constructor
 * finds each by id in the row view and stores it in the holder, and unbind sets those fields back
 * to null. ButterKnife.bind in the adapter locates this class by the holder's binary name.
 */
package com.ralbetra.efficacy.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbetra.efficacy.R;

public class EfficacyInformationAdapter$EfficacyInformationVH_ViewBinding implements Unbinder {
    private EfficacyInformationAdapter.EfficacyInformationVH target;

    @UiThread
    public EfficacyInformationAdapter$EfficacyInformationVH_ViewBinding(EfficacyInformationAdapter.EfficacyInformationVH target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or is not a TextView, and the message names the
        // field.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.informationSearchName, "field 'tv_name'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.informationSearchTotalHours, "field 'tv_total'", TextView.class);
        target.tv_project = Utils.findRequiredViewAsType(source, R.id.informationSearchProjectHours, "field 'tv_project'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        EfficacyInformationAdapter.EfficacyInformationVH target = this.target;
        // Only one unbind is allowed; once target is cleared, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_total = null;
        target.tv_project = null;

    }
}
