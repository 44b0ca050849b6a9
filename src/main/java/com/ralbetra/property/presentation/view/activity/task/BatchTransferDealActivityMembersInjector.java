/*
 * Dagger members injector that sets the appBiz field of a BatchTransferDealActivity from its
 * provider. injectMembers rejects a null activity first. The static injectAppBiz makes the same
 * assignment without that null check.
 */
package com.ralbetra.property.presentation.view.activity.task;

import com.ralbetra.property.data.net.AppBiz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchTransferDealActivityMembersInjector implements MembersInjector<BatchTransferDealActivity> {
  private final Provider<AppBiz> appBizProvider;

  public BatchTransferDealActivityMembersInjector(Provider<AppBiz> appBizProvider) {  
    // The assert runs only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails at the first injection.
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  public static MembersInjector<BatchTransferDealActivity> create(Provider<AppBiz> appBizProvider) {  
    return new BatchTransferDealActivityMembersInjector(appBizProvider);
  }

  @Override
  public void injectMembers(BatchTransferDealActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appBiz = appBizProvider.get();
  }

  public static void injectAppBiz(BatchTransferDealActivity instance, Provider<AppBiz> appBizProvider) {  
    instance.appBiz = appBizProvider.get();
  }
}
