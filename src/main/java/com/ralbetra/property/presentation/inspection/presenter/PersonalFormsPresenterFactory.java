/*
 * Dagger factory that builds a new PersonalFormsPresenter on each get call from the AppBizImpl its
 * provider returns. The assert only runs when Java assertions are enabled.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.net.AppBizImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PersonalFormsPresenterFactory implements Factory<PersonalFormsPresenter> {
  private final Provider<AppBizImpl> appBizProvider;

  public PersonalFormsPresenterFactory(Provider<AppBizImpl> appBizProvider) {
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  @Override
  public PersonalFormsPresenter get() {
    return new PersonalFormsPresenter(appBizProvider.get());
  }

  public static Factory<PersonalFormsPresenter> create(Provider<AppBizImpl> appBizProvider) {
    return new PersonalFormsPresenterFactory(appBizProvider);
  }
}
