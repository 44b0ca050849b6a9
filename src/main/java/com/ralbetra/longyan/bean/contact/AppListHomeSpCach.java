/*
 * Plain holder for a list of AppItemBean in the field line, with only a getter and setter.
 */
package com.ralbetra.longyan.bean.contact;

import com.ralbetra.longyan.bean.AppItemBean;

import java.util.List;

public class AppListHomeSpCach {
    // 缓存用户应用列表
    private List<AppItemBean> line;

    public List<AppItemBean> getLine() {
        return line;
    }

    public void setLine(List<AppItemBean> line) {
        this.line = line;
    }
}
