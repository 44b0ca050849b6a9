/*
 * Callback whose start, success and error hooks all do nothing, for callers that ignore results.
 */
package com.ralbetra.property.domain.usecase;

public class EmptyCallback<T> implements UseCase.Callback<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(T id) {

    }

    @Override
    public void onError(Throwable t) {

    }
}
