/*
 * Sets SuggestionActivity's package-visible appBiz field from a Provider<AppBiz>. create and the
 * constructor keep the provider for later calls. injectMembers throws NullPointerException for a
 * null activity, while the static injectAppBiz sets the field directly without checking. Each
 * injection asks the provider again.
 */
package com.ralbetra.property.presentation.view.activity.help;

import com.ralbetra.property.data.net.AppBiz;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SuggestionActivityMembersInjector implements MembersInjector<SuggestionActivity> {
  private final Provider<AppBiz> appBizProvider;

  public SuggestionActivityMembersInjector(Provider<AppBiz> appBizProvider) {  
    // This assert only fires when Java assertions are enabled.
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  public static MembersInjector<SuggestionActivity> create(Provider<AppBiz> appBizProvider) {  
      return new SuggestionActivityMembersInjector(appBizProvider);
  }

  @Override
  public void injectMembers(SuggestionActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appBiz = appBizProvider.get();
  }

  public static void injectAppBiz(SuggestionActivity instance, Provider<AppBiz> appBizProvider) {  
    instance.appBiz = appBizProvider.get();
  }
}
