/*
 * Fills the appBiz field of GetNotifyCount from a provider; injectMembers rejects a null target,
 * while injectAppBiz does the same assignment for a given provider without that check.
 */
package com.ralbetra.property.domain.usecase;

import com.ralbetra.property.data.net.AppBiz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetNotifyCount_MembersInjector implements MembersInjector<GetNotifyCount> {
  private final Provider<AppBiz> appBizProvider;

  public GetNotifyCount_MembersInjector(Provider<AppBiz> appBizProvider) {
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  public static MembersInjector<GetNotifyCount> create(Provider<AppBiz> appBizProvider) {
    return new GetNotifyCount_MembersInjector(appBizProvider);
  }

  @Override
  public void injectMembers(GetNotifyCount instance) {
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether instances share one AppBiz depends on the
    // provider's binding.
    instance.appBiz = appBizProvider.get();
  }

  public static void injectAppBiz(GetNotifyCount instance, Provider<AppBiz> appBizProvider) {
    instance.appBiz = appBizProvider.get();
  }
}
