/*
 * Dagger members injector that sets RepairApplyListFragment.appBiz from a Provider, taking one
 * value from it per injection.
 */
package com.ralbetra.property.presentation.view.fragment;

import com.ralbetra.property.data.net.AppBiz;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RepairApplyListFragmentInjector implements MembersInjector<RepairApplyListFragment> {
  private final Provider<AppBiz> appBizProvider;

  public RepairApplyListFragmentInjector(Provider<AppBiz> appBizProvider) {
    // Checked only when Java assertions are enabled.
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  public static MembersInjector<RepairApplyListFragment> create(Provider<AppBiz> appBizProvider) {
    return new RepairApplyListFragmentInjector(appBizProvider);
  }

  @Override
  public void injectMembers(RepairApplyListFragment instance) {
    // A null fragment fails at once with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appBiz = appBizProvider.get();
  }

  /**
   * Static helper doing the same field write without the null check.
   */
  public static void injectAppBiz(
      RepairApplyListFragment instance,
      Provider<AppBiz> appBizProvider) {
    instance.appBiz = appBizProvider.get();
  }
}
