/*
 * Sets the appBiz field of a TransferApplyFragment from its provider, either through
 * injectMembers, which rejects a null fragment, or through the static injectAppBiz helper.
 */
package com.ralbetra.property.presentation.view.fragment;

import com.ralbetra.property.data.net.AppBiz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferApplyFragmentMembersInjector implements MembersInjector<TransferApplyFragment> {
  private final Provider<AppBiz> appBizProvider;

  public TransferApplyFragmentMembersInjector(Provider<AppBiz> appBizProvider) {
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  public static MembersInjector<TransferApplyFragment> create(Provider<AppBiz> appBizProvider) {
    return new TransferApplyFragmentMembersInjector(appBizProvider);
  }

  @Override
  public void injectMembers(TransferApplyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appBiz = appBizProvider.get();
  }

  public static void injectAppBiz(TransferApplyFragment instance, Provider<AppBiz> appBizProvider) {
    instance.appBiz = appBizProvider.get();
  }
}
