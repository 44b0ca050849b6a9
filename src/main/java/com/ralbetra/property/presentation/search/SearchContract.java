package com.ralbetra.property.presentation.search;

import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.domain.model.WyUserModel;

import java.util.List;

/**
 * 搜索
 */
public interface SearchContract {

    /**
     * 加载全部用户
     * @param mAppBiz
     */
    void loadUsers(AppBiz mAppBiz);

    /**
     * 过滤用户
     * @param users
     * @param name
     */
    void filterUsers(List<WyUserModel> users, String name);

    /**
     * 清除搜索记录
     */
    void clearSearch();
}
