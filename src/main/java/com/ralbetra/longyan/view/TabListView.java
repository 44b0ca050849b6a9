package com.ralbetra.longyan.view;

import com.ralbetra.longyan.bean.TabBean;

import java.util.List;

/**
 * Shows the tabs a presenter supplies.
 */
public interface TabListView {

    void showTabs(List<TabBean> tabs);
}
