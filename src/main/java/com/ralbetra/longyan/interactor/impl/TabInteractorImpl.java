/*
 * Builds the bottom-tab list once and caches it in tabs, so later calls return the same list
 * instance. Each tab takes the title, icon and fragment at the same index of three parallel
 * sequences.
 */
package com.ralbetra.longyan.interactor.impl;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.TabBean;
import com.ralbetra.longyan.framework.base.BaseFragment2;
import com.ralbetra.longyan.interactor.TabInteractor;

import java.util.ArrayList;
import java.util.List;

public class TabInteractorImpl implements TabInteractor {
    private List<TabBean> tabs;

    public TabInteractorImpl() {
    }

    @Override
    public List<TabBean> getTabs() {
        // The list is built only on the first call; after that, the cached list is returned
        // unchanged.
        if (tabs == null) {
            tabs = new ArrayList<>();
            List<BaseFragment2> fragments = new ArrayList<>();
            int[] titleIDs = new int[]{R.string.home, R.string.daiban, R.string.gonggao, R.string.user};
            int[] iconIDs = new int[]{R.drawable.home_selector, R.drawable.daiban_selector, R.drawable.zixun_selector,
                    R.drawable.user_selector};
            // The loop is bounded by fragments, so titleIDs and iconIDs must hold at least as many
            // entries as fragments does, or the indexing throws ArrayIndexOutOfBoundsException;
            // each array holds four entries.
            for (int i = 0; i < fragments.size(); i++) {
                TabBean tab = new TabBean();
                tab.setTitle(titleIDs[i]);
                tab.setIcon_resId(iconIDs[i]);
                tab.setFragment(fragments.get(i));
                tabs.add(tab);
            }
        }
        return tabs;
    }
}
