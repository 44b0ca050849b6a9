/*
 * Base for use cases with a synchronous execute and a callback-based enqueue; each defaults to
 * throwing IllegalThreadStateException, so subclasses override the mode they support.
 */
package com.ralbetra.property.domain.usecase;

public abstract class UseCase<Params, T> {

    public interface Callback<T> {
        void onStart();

        void onSuccess(T t);

        void onError(Throwable throwable);
    }

    public T execute(Params params) {
        throw new IllegalThreadStateException("can't do sync job");
    }

    public void enqueue(Params params, Callback<T> callback) {
        throw new IllegalThreadStateException("can't do async job");
    }
}
