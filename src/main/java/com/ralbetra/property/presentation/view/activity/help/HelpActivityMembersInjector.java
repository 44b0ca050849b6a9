/*
 * Sets HelpActivity's package-visible appBiz field from a Provider<AppBiz>, which is why that
 * field cannot be private. The instance built by create or the constructor keeps the provider.
 * injectMembers rejects a null activity, whereas the static injectAppBiz writes the field without
 * that check. Each call asks the provider again.
 */
package com.ralbetra.property.presentation.view.activity.help;

import com.ralbetra.property.data.net.AppBiz;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HelpActivityMembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<AppBiz> appBizProvider;

  public HelpActivityMembersInjector(Provider<AppBiz> appBizProvider) {  
    // This check only runs when Java assertions are enabled.
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  public static MembersInjector<HelpActivity> create(Provider<AppBiz> appBizProvider) {  
      return new HelpActivityMembersInjector(appBizProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appBiz = appBizProvider.get();
  }

  public static void injectAppBiz(HelpActivity instance, Provider<AppBiz> appBizProvider) {  
    instance.appBiz = appBizProvider.get();
  }
}
