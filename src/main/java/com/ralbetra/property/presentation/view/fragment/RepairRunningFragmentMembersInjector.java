/*
 * Sets the appBiz field of a RepairRunningFragment from a Provider, implementing Dagger's
 * MembersInjector. injectMembers rejects a null fragment with a NullPointerException, while the
 * static injectAppBiz assigns directly without that check.
 */
package com.ralbetra.property.presentation.view.fragment;

import com.ralbetra.property.data.net.AppBiz;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RepairRunningFragmentMembersInjector implements
    MembersInjector<RepairRunningFragment> {
  private final Provider<AppBiz> appBizProvider;

  public RepairRunningFragmentMembersInjector(Provider<AppBiz> appBizProvider) {
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  public static MembersInjector<RepairRunningFragment> create(
      Provider<AppBiz> appBizProvider) {
    return new RepairRunningFragmentMembersInjector(appBizProvider);
  }

  @Override
  public void injectMembers(RepairRunningFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on each injection, so the fragment receives whatever instance the
    // provider supplies at that moment.
    instance.appBiz = appBizProvider.get();
  }

  public static void injectAppBiz(RepairRunningFragment instance, Provider<AppBiz> appBizProvider) {
    instance.appBiz = appBizProvider.get();
  }
}
