package com.ralbetra.longyan.meeting.live;

import android.content.Context;

import java.util.HashMap;

public class BasePresenter<T> {

    protected Context context;
    protected T view;//抽象view

    /**
     * Created lazily by getParams or putParam, and null until one of them is called.
     */
    protected HashMap<String, Object> params;

    /**
     * 获取通用性参数
     */
    public HashMap<String, Object> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param view    抽象视图
     */
    public BasePresenter(Context context, T view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 设置额外参数
     *
     * @param key   键
     * @param value 值
     * @return 内部参数表
     */
    public HashMap<String, Object> putParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return params;
    }



}
