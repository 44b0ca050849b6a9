/*
 * Dagger members injector that fills InspectionListFragment.presenter from a Provider, calling get
 * once per injection.
 */
package com.ralbetra.property.presentation.view.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;

public final class InspectionListFragmentInjector implements MembersInjector<InspectionListFragment> {
  private final Provider<InspectionUploadPresenter> presenterProvider;

  public InspectionListFragmentInjector(Provider<InspectionUploadPresenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException on first use.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InspectionListFragment> create(
      Provider<InspectionUploadPresenter> presenterProvider) {
    return new InspectionListFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InspectionListFragment instance) {
    // Rejects a null fragment with an explicit message before writing the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form of the same field write, without the null check on the fragment.
   */
  public static void injectPresenter(
      InspectionListFragment instance,
      Provider<InspectionUploadPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
