/*
 * Opens the in-app web page by navigating to WEB_MAIN through ARouter, with a Bundle that carries
 * the url, isAdWebView and detailtitle values.
 */
package com.ralbetra.longyan.framework.route;

import android.os.Bundle;

public class WebRouter {
    /**
     * 打开WEB通用调用方法
     *
     * @param url         传入的网址
     * @param isAdWebView 传给WebView页面的isAdWebView参数
     * @param detailTitle 标题
     */
    public static void openWeb(String url, boolean isAdWebView, String detailTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isAdWebView", isAdWebView);
        bundle.putString("detailtitle", detailTitle);
        // The target page must read these exact keys. Note that the title key is all lower case.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(RouteConstants.WEB_MAIN).with(bundle).navigation();
    }


}
