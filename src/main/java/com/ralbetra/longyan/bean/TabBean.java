package com.ralbetra.longyan.bean;

import com.ralbetra.longyan.framework.base.BaseFragment2;

/**
 * One tab of the main screen: its title, its icon selector and its page.
 */
public class TabBean {
    private int title;
    private int icon_resId;
    private BaseFragment2 fragment;

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getIcon_resId() {
        return icon_resId;
    }

    public void setIcon_resId(int icon_resId) {
        this.icon_resId = icon_resId;
    }

    public BaseFragment2 getFragment() {
        return fragment;
    }

    public void setFragment(BaseFragment2 fragment) {
        this.fragment = fragment;
    }
}
