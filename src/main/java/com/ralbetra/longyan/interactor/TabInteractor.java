/*
 * Synchronous contract: the caller gets the TabBean list as a return value, with no callback.
 */
package com.ralbetra.longyan.interactor;

import com.ralbetra.longyan.bean.TabBean;

import java.util.List;

public interface TabInteractor {
    /**
     * 获取标签栏页信息
     */
    List<TabBean> getTabs();
}
