/*
 * Lifecycle-aware view that can be asked to refresh and can report whether refreshing is possible.
 */
package com.ralbetra.longyan.presenter;

import com.ralbetra.longyan.presenter.base.LifecycleView;

public interface RefreshableView extends LifecycleView {

    void refresh();

    boolean canRefresh();
}
