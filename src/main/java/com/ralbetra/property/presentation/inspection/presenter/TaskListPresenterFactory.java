/*
 * Dagger factory that builds a new TaskListPresenter on each get call from the AppBiz its provider
 * returns; it depends on the AppBiz interface, not on AppBizImpl. The assert only runs when Java
 * assertions are enabled.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.net.AppBiz;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TaskListPresenterFactory implements Factory<TaskListPresenter> {
  private final Provider<AppBiz> appBizProvider;

  public TaskListPresenterFactory(Provider<AppBiz> appBizProvider) {
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  @Override
  public TaskListPresenter get() {
    return new TaskListPresenter(appBizProvider.get());
  }

  public static Factory<TaskListPresenter> create(Provider<AppBiz> appBizProvider) {
    return new TaskListPresenterFactory(appBizProvider);
  }
}
