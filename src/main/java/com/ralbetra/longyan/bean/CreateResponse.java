package com.ralbetra.longyan.bean;

/**
 * Answer to a page's request about one web view: a code and that web view.
 */
public class CreateResponse {
    private String code;
    private WebViewBean webViewBean;

    public void setCode(String code) {
        this.code = code;
    }

    public void setWebViewBean(WebViewBean webViewBean) {
        this.webViewBean = webViewBean;
    }
}
