/*
 * Dagger factory that builds a new MarketFormsPresenter on each get call from the AppBizImpl its
 * provider returns. The assert only runs when Java assertions are enabled.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.net.AppBizImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MarketFormsPresenterFactory implements Factory<MarketFormsPresenter> {
  private final Provider<AppBizImpl> appBizProvider;

  public MarketFormsPresenterFactory(Provider<AppBizImpl> appBizProvider) {
    assert appBizProvider != null;
    this.appBizProvider = appBizProvider;
  }

  @Override
  public MarketFormsPresenter get() {
    return new MarketFormsPresenter(appBizProvider.get());
  }

  public static Factory<MarketFormsPresenter> create(Provider<AppBizImpl> appBizProvider) {
    return new MarketFormsPresenterFactory(appBizProvider);
  }
}
