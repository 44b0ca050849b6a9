/*
 * Dagger factory for HomeTaskPresenter that holds one provider per repository. create only
 * captures the providers. Each get call asks all four providers for a value and builds a new
 * presenter. newInstance builds a presenter from already resolved repositories without going
 * through any provider.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.repository.local.LocalRepairRepository;
import com.ralbetra.property.data.repository.local.RepairRepository;
import com.ralbetra.property.data.repository.local.SubmitLocalRepository;
import com.ralbetra.property.data.repository.local.TaskRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HomeTaskPresenter_Factory implements Factory<HomeTaskPresenter> {
  private final Provider<SubmitLocalRepository> taskStoreProvider;
  private final Provider<LocalRepairRepository> localRepairStoreProvider;
  private final Provider<TaskRepository> mainTaskStoreProvider;
  private final Provider<RepairRepository> repairStoreProvider;

  public HomeTaskPresenter_Factory(
      Provider<SubmitLocalRepository> taskStoreProvider,
      Provider<LocalRepairRepository> localRepairStoreProvider,
      Provider<TaskRepository> mainTaskStoreProvider,
      Provider<RepairRepository> repairStoreProvider) {
    // Null checks run only with assertions enabled; without them a null provider shows up as a
    // NullPointerException in get.
    assert taskStoreProvider != null;
    this.taskStoreProvider = taskStoreProvider;
    assert localRepairStoreProvider != null;
    this.localRepairStoreProvider = localRepairStoreProvider;
    assert mainTaskStoreProvider != null;
    this.mainTaskStoreProvider = mainTaskStoreProvider;
    assert repairStoreProvider != null;
    this.repairStoreProvider = repairStoreProvider;
  }

  @Override
  public HomeTaskPresenter get() {
    // Order matches the constructor: submit store, local repair store, main task store, repair
    // store; the two repair repositories have different types, so the compiler rejects a swap.
    return new HomeTaskPresenter(
        taskStoreProvider.get(),
        localRepairStoreProvider.get(),
        mainTaskStoreProvider.get(),
        repairStoreProvider.get());
  }

  public static Factory<HomeTaskPresenter> create(
          Provider<SubmitLocalRepository> taskStoreProvider,
          Provider<LocalRepairRepository> localRepairStoreProvider,
          Provider<TaskRepository> mainTaskStoreProvider,
          Provider<RepairRepository> repairStoreProvider) {
    // Stores the providers only; no repository is resolved until get runs.
    return new HomeTaskPresenter_Factory(
        taskStoreProvider, localRepairStoreProvider, mainTaskStoreProvider, repairStoreProvider);
  }

  public static HomeTaskPresenter newInstance(
          SubmitLocalRepository taskStore,LocalRepairRepository localRepairStore, TaskRepository mainTaskStore, RepairRepository repairStore) {
    return new HomeTaskPresenter(taskStore, localRepairStore, mainTaskStore, repairStore);
  }
}
