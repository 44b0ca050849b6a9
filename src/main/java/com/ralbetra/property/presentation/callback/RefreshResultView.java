/*
 * Result callbacks for success, error and completion, plus refresh-state toggling, a done signal
 * and delivery of a cached value.
 */
package com.ralbetra.property.presentation.callback;

public interface RefreshResultView<T> extends BaseView{

    public void onSuccess(T t);

    public void onError(Throwable e);

    public void onComplete();

    void setRefreshing(boolean b);

    void onDone();

    void onCached(T cache);
}
