package com.ralbetra.longyan.web;

import com.ralbetra.longyan.bean.WebViewBean;
import com.ralbetra.longyan.framework.web.CommonWebView;

/**
 * Prepares a web view for a {@link WebViewBean}.
 */
public interface WebViewAdapter {

    /**
     * @return the web view to use
     */
    CommonWebView adapt(String name, CommonWebView webView, WebViewBean sonBean);
}
