/*
 * Fills the two repository fields of a RepairActivity from the providers it was built with.
 * injectMembers rejects a null activity and then asks each provider once for a value. The two
 * static helpers each set one field from a provider they are given, without that null check.
 */
package com.ralbetra.property.presentation.view.activity.repair;

import com.ralbetra.property.data.repository.local.LocalRepairRepository;
import com.ralbetra.property.data.repository.local.SubmitLocalRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RepairActivityMembersInjector implements MembersInjector<RepairActivity> {
  private final Provider<LocalRepairRepository> dataRepositoryProvider;
  private final Provider<SubmitLocalRepository> inspectionRepositoryProvider;
  public RepairActivityMembersInjector(
      Provider<LocalRepairRepository> dataRepositoryProvider,
      Provider<SubmitLocalRepository> inspectionRepositoryProvider) {
    // These are Java assert statements, so they only run when assertions are enabled; otherwise a
    // null provider is stored and only fails when get() is called on it.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert inspectionRepositoryProvider != null;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
  }

  public static MembersInjector<RepairActivity> create(
      Provider<LocalRepairRepository> dataRepositoryProvider,
      Provider<SubmitLocalRepository> inspectionRepositoryProvider) {
    return new RepairActivityMembersInjector(dataRepositoryProvider, inspectionRepositoryProvider);
  }

  @Override
  public void injectMembers(RepairActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repairRepository = dataRepositoryProvider.get();
    instance.inspectionRepository = inspectionRepositoryProvider.get();
  }

  /**
   * Sets only repairRepository, so inspectionRepository keeps whatever value it had.
   */
  public static void injectData(
      RepairActivity instance, Provider<LocalRepairRepository> dataRepositoryProvider) {
    instance.repairRepository = dataRepositoryProvider.get();
  }

  public static void injectService(
      RepairActivity instance, Provider<SubmitLocalRepository> inspectionRepositoryProvider) {
    instance.inspectionRepository = inspectionRepositoryProvider.get();
  }
}
