/*
 * Passes the tab list from TabInteractorImpl to a TabListView. Each loadTabs or getTabs call asks
 * the interactor again, with no caching here.
 */
package com.ralbetra.longyan.presenter.impl;

import com.ralbetra.longyan.view.TabListView;
import com.ralbetra.longyan.bean.TabBean;
import com.ralbetra.longyan.interactor.TabInteractor;
import com.ralbetra.longyan.interactor.impl.TabInteractorImpl;
import com.ralbetra.longyan.presenter.TabView;

import java.util.List;

public class TabPresenter implements TabView {
    private TabListView view;
    private TabInteractor interactor;

    public TabPresenter(TabListView view) {
        this.view = view;
        this.interactor = new TabInteractorImpl();
    }

    @Override
    public void loadTabs() {
        // The list is obtained synchronously and shown in the same call, with no callback or error
        // path.
        List<TabBean> tabs = interactor.getTabs();
        view.showTabs(tabs);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public List<TabBean> getTabs() {
        return interactor.getTabs();
    }
}
