package com.ralbetra.longyan.framework.http;

import rx.Observable;

/**
 * desc: rxjava http请求基类,定义线程切换
 */

public class RxHttpBase {
    /**
     * Every HttpUtils request goes through here before its success and failure handlers are
     * attached.
     */
    protected <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }



}
