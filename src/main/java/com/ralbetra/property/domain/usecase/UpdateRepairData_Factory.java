/*
 * Supplies UpdateRepairData instances: get() takes a RepairRepository from its provider,
 * constructs the use case with it and then runs the members injector on the new object; create
 * wraps the constructor.
 */
package com.ralbetra.property.domain.usecase;

import com.ralbetra.property.data.repository.local.RepairRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateRepairData_Factory implements Factory<UpdateRepairData> {
  private final MembersInjector<UpdateRepairData> updateRepairDataMembersInjector;

  /**
   * Queried on every get(), not once at construction.
   */
  private final Provider<RepairRepository> repairRepositoryProvider;

  public UpdateRepairData_Factory(
      MembersInjector<UpdateRepairData> updateRepairDataMembersInjector,
      Provider<RepairRepository> repairRepositoryProvider) {
    // Both asserts take effect only when the JVM runs with assertions enabled.
    assert updateRepairDataMembersInjector != null;
    this.updateRepairDataMembersInjector = updateRepairDataMembersInjector;
    assert repairRepositoryProvider != null;
    this.repairRepositoryProvider = repairRepositoryProvider;
  }

  @Override
  public UpdateRepairData get() {
    // A new instance per call; the repository is whatever the provider returns at that moment.
    return MembersInjectors.injectMembers(
        updateRepairDataMembersInjector,
        new UpdateRepairData(repairRepositoryProvider.get()));
  }

  public static Factory<UpdateRepairData> create(
      MembersInjector<UpdateRepairData> updateRepairDataMembersInjector,
      Provider<RepairRepository> repairRepositoryProvider) {
    return new UpdateRepairData_Factory(
        updateRepairDataMembersInjector,
        repairRepositoryProvider);
  }
}
