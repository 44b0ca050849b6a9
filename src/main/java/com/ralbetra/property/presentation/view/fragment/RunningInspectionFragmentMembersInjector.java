/*
 * Fills the repository and presenter fields of a RunningInspectionFragment from two providers,
 * either both at once through injectMembers or one at a time through the static helpers.
 */
package com.ralbetra.property.presentation.view.fragment;

import com.ralbetra.property.data.repository.local.RepairRepository;
import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RunningInspectionFragmentMembersInjector implements MembersInjector<RunningInspectionFragment> {
  private final Provider<RepairRepository> repositoryProvider;
  private final Provider<InspectionUploadPresenter> presenterProvider;

  public RunningInspectionFragmentMembersInjector(Provider<RepairRepository> repositoryProvider,
      Provider<InspectionUploadPresenter> presenterProvider) {
    // These checks run only when Java assertions are enabled, so a null provider may otherwise
    // surface later at injection time.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RunningInspectionFragment> create(
      Provider<RepairRepository> repositoryProvider,
      Provider<InspectionUploadPresenter> presenterProvider) {
    return new RunningInspectionFragmentMembersInjector(repositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RunningInspectionFragment instance) {
    // A null fragment fails at once rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Each static helper sets one field to whatever its provider returns at the moment of the call.
   */
  public static void injectRepository(
      RunningInspectionFragment instance, Provider<RepairRepository> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }

  public static void injectPresenter(
      RunningInspectionFragment instance, Provider<InspectionUploadPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
