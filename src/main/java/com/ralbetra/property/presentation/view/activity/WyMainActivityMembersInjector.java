/*
 * Dagger member injector for WyMainActivity: it holds two providers and, on injectMembers, takes a
 * fresh value from each and writes it into the activity's statePresenter and dataPresenter fields.
 */
package com.ralbetra.property.presentation.view.activity;

import com.ralbetra.property.presentation.inspection.presenter.HomePresenter;
import com.ralbetra.property.presentation.inspection.presenter.HomeTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WyMainActivityMembersInjector implements MembersInjector<WyMainActivity> {
  private final Provider<HomePresenter> presenterProvider;

  private final Provider<HomeTaskPresenter> repositoryProvider;

  public WyMainActivityMembersInjector(
      Provider<HomePresenter> presenterProvider,
      Provider<HomeTaskPresenter> repositoryProvider) {
    // The asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with NullPointerException at its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<WyMainActivity> create(
      Provider<HomePresenter> presenterProvider, Provider<HomeTaskPresenter> repositoryProvider) {
    return new WyMainActivityMembersInjector(presenterProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(WyMainActivity instance) {
    // A null instance fails fast here with a message, instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.statePresenter = presenterProvider.get();
    instance.dataPresenter = repositoryProvider.get();
  }

  /**
   * These static helpers set one field each and, unlike injectMembers, do not check instance for
   * null.
   */
  public static void injectPresenter(
      WyMainActivity instance, Provider<HomePresenter> presenterProvider) {
    instance.statePresenter = presenterProvider.get();
  }

  public static void injectRepository(
      WyMainActivity instance, Provider<HomeTaskPresenter> repositoryProvider) {
    instance.dataPresenter = repositoryProvider.get();
  }
}
