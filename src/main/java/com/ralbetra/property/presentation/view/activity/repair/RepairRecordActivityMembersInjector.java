/*
 * Sets the appBiz field of a RepairRecordActivity from a provider. injectMembers throws on a null
 * activity, while the static injectAppBiz does the same assignment without that check.
 */
package com.ralbetra.property.presentation.view.activity.repair;

import com.ralbetra.property.data.net.AppBiz;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RepairRecordActivityMembersInjector
    implements MembersInjector<RepairRecordActivity> {
  private final Provider<AppBiz> appBizProvider;
  public RepairRecordActivityMembersInjector(Provider<AppBiz> appBizProvider) {
    // Java assert, active only when assertions are enabled, so a null provider can otherwise be
    // stored.
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  public static MembersInjector<RepairRecordActivity> create(Provider<AppBiz> appBizProvider) {
    return new RepairRecordActivityMembersInjector(appBizProvider);
  }

  @Override
  public void injectMembers(RepairRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appBiz = appBizProvider.get();
  }

  public static void injectAppBiz(
      RepairRecordActivity instance, Provider<AppBiz> appBizProvider) {
    instance.appBiz = appBizProvider.get();
  }
}
