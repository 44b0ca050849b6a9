/*
 * Supplies FormsActivity with its MarketFormsPresenter through Dagger's MembersInjector interface.
 * The constructor keeps the provider, and injectMembers takes a presenter from it and writes the
 * package-private field. The static injectPresenter does the same with a provider given by the
 * caller.
 */
package com.ralbetra.property.presentation.view.activity.forms;

import com.ralbetra.property.presentation.inspection.presenter.MarketFormsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormsActivity_MembersInjector implements MembersInjector<FormsActivity> {
  private final Provider<MarketFormsPresenter> presenterProvider;

  public FormsActivity_MembersInjector(Provider<MarketFormsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FormsActivity> create(Provider<MarketFormsPresenter> presenterProvider) {
    return new FormsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FormsActivity instance) {
    // A null activity fails at once with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FormsActivity instance, Provider<MarketFormsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
