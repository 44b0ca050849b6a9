package com.ralbetra.longyan.presenter.base;

/**
 * Start and stop hooks plus a request that can be cancelled.
 */
public interface UserInfoContract extends LifecycleView {

    /**
     * 发起请求
     * @param args the request need data
     */
    void request(Object[] args);

    /**
     * 取消请求
     */
    void cancel();
}
