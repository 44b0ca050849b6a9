package com.ralbetra.longyan.view;

import com.ralbetra.longyan.bean.ViewListCommunity;

/**
 * Shows the nearby communities, or that there are none, and the loading state.
 */
public interface CommunityListView {

    void showCommunity(ViewListCommunity.DataMapBean data);

    void showEmpty();

    void setLoadingVisible(boolean visible);
}
