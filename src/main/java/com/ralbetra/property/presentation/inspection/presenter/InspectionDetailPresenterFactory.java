/*
 * Dagger factory that builds a new InspectionDetailPresenter on each get call, taking the
 * AppBizImpl from its provider at that moment. The assert on the provider only runs when Java
 * assertions are enabled.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.net.AppBizImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InspectionDetailPresenterFactory implements Factory<InspectionDetailPresenter> {
  private final Provider<AppBizImpl> appBizProvider;

  public InspectionDetailPresenterFactory(Provider<AppBizImpl> appBizProvider) {
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  @Override
  public InspectionDetailPresenter get() {
    return new InspectionDetailPresenter(appBizProvider.get());
  }

  public static Factory<InspectionDetailPresenter> create(Provider<AppBizImpl> appBizProvider) {
    return new InspectionDetailPresenterFactory(appBizProvider);
  }
}
