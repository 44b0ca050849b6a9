/*
 * Pull-to-refresh frame layout whose constructors all install a WyPtrClassicDefaultHeader. The
 * header is both the header view and a registered UI handler, so it receives the pull and refresh
 * state callbacks. Its last-update-time settings are forwarded through this layout.
 */
package com.ralbetra.property.presentation.view.weight;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * <p>定制化{@code PtrClassicFrameLayout}</p>
 */
public class WyPtrClassicFrameLayout extends PtrFrameLayout {

    private WyPtrClassicDefaultHeader header;

    public WyPtrClassicFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public WyPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public WyPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        // Runs after the super constructor so the header can be attached to the fully built
        // layout.
        header = new WyPtrClassicDefaultHeader(this.getContext());
        setHeaderView(header);
        // Registering the header as a handler, not only as the view, is what lets it react to pull
        // and refresh progress.
        addPtrUIHandler(header);
    }

    public WyPtrClassicDefaultHeader getHeader() {
        return header;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setPullEnabled(boolean enabled) {
        // Pulling is switched through the view's enabled state, so disabling it also changes
        // isEnabled() for this layout.
        setEnabled(enabled);
    }

    /**
     * Both setters forward to the header only when it exists.
     */
    public void setLastUpdateTimeKey(String key) {
        if (header != null) {
            header.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (header != null) {
            header.setLastUpdateTimeRelateObject(object);
        }
    }
}
