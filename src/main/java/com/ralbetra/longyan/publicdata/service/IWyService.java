package com.ralbetra.longyan.publicdata.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the property sub-app does for the shell (ARouter "/public/service").
 */
public interface IWyService extends IProvider {
    /** Drops the property data kept for the user who signs out. */
    void logout();
}
