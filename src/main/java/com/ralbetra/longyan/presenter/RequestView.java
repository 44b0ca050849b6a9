/*
 * Lifecycle-aware view that submits results and starts loads, each taking an Object array.
 */
package com.ralbetra.longyan.presenter;

import com.ralbetra.longyan.presenter.base.LifecycleView;

public interface RequestView extends LifecycleView {

    /**
     * 提交
     */
    void submit(Object[] results);

    /**
     * 发起请求
     */
    void load(Object[] result);
}
