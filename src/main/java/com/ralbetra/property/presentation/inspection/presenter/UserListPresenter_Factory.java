/*
 * Dagger factory that builds a UserListPresenter from an AppBizImpl provider and calls the
 * provider again on each get; create only wraps the provider.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.net.AppBizImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserListPresenter_Factory implements Factory<UserListPresenter> {
  private final Provider<AppBizImpl> appBizProvider;

  public UserListPresenter_Factory(Provider<AppBizImpl> appBizProvider) {
    // Checked only when assertions are enabled.
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  @Override
  public UserListPresenter get() {
    return new UserListPresenter(appBizProvider.get());
  }

  public static Factory<UserListPresenter> create(Provider<AppBizImpl> appBizProvider) {
    return new UserListPresenter_Factory(appBizProvider);
  }
}
