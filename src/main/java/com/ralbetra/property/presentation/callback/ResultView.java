package com.ralbetra.property.presentation.callback;

/**
 * Generic result callback: success carries the typed value, error carries the throwable.
 */
public interface ResultView<T> extends BaseView{

    /**
     * 成功
     * @param t
     */
    public void onSuccess(T t);

    /**
     * 失败
     * @param e
     */
    public void onError(Throwable e);

    /**
     * 完成
     */
    public void onComplete();
}
