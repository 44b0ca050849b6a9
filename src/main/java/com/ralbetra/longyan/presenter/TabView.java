/*
 * Lifecycle-aware view that loads its tabs and exposes them as a list of TabBean.
 */
package com.ralbetra.longyan.presenter;

import com.ralbetra.longyan.bean.TabBean;
import com.ralbetra.longyan.presenter.base.LifecycleView;

import java.util.List;

public interface TabView extends LifecycleView {

    void loadTabs();

    List<TabBean> getTabs();
}
