package com.ralbetra.newdevelop.callback;

/**
 * 详情的请求回调
 * @param <T> 实体
 */
public interface DetailCallback<T extends Object> extends ListCallback<T> {
}
