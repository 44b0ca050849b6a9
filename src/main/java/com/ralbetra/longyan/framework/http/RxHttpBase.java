package com.ralbetra.longyan.framework.http;

import rx.c_2;

/**
 * desc: rxjava http请求基类,定义线程切换
 */

public class RxHttpBase {
    /**
     * Every HttpUtils request goes through here before its success and failure handlers are
     * attached.
     */
    protected <T> c_2<T> applySchedulers(c_2<T> observable) {
        return observable.d(rx.f.c.e()).g(rx.f.c.e()).a(rx.a.b.a.a());
    }



}
