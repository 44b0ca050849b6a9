package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * Answer to a page's web view list request: a code ("ok", "alias_not_exist", "other_error") and the
 * web views.
 */
public class Response {
    private String code;
    private List<WebViewBean> weview;

    public void setCode(String code) {
        this.code = code;
    }

    public void setWeview(List<WebViewBean> weview) {
        this.weview = weview;
    }
}
