package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.repository.local.LocalRepairRepository;
import com.ralbetra.property.data.repository.local.RepairRepository;
import com.ralbetra.property.data.repository.local.SubmitLocalRepository;
import com.ralbetra.property.data.repository.local.TaskRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory. Each get() builds a new HomeTaskPresenter from the current provider values.
 */
public final class HomeTaskPresenter_Factory implements Factory<HomeTaskPresenter> {
  private final Provider<SubmitLocalRepository> taskStoreProvider;
  private final Provider<LocalRepairRepository> countStoreProvider;
  private final Provider<TaskRepository> mainTaskStoreProvider;
  private final Provider<RepairRepository> appStoreProvider;

  public HomeTaskPresenter_Factory(
      Provider<SubmitLocalRepository> taskStoreProvider,
      Provider<LocalRepairRepository> countStoreProvider,
      Provider<TaskRepository> mainTaskStoreProvider,
      Provider<RepairRepository> appStoreProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider fails later,
    // at get().
    assert taskStoreProvider != null;
    this.taskStoreProvider = taskStoreProvider;
    assert countStoreProvider != null;
    this.countStoreProvider = countStoreProvider;
    assert mainTaskStoreProvider != null;
    this.mainTaskStoreProvider = mainTaskStoreProvider;
    assert appStoreProvider != null;
    this.appStoreProvider = appStoreProvider;
  }

  @Override
  public HomeTaskPresenter get() {
    // The arguments follow the constructor's order: submit, local repair, task, then repair store.
    return new HomeTaskPresenter(
        taskStoreProvider.get(),
        countStoreProvider.get(),
        mainTaskStoreProvider.get(),
        appStoreProvider.get());
  }

  /**
   * Wraps the providers without resolving them. Nothing is built until get().
   */
  public static Factory<HomeTaskPresenter> create(
          Provider<SubmitLocalRepository> taskStoreProvider,
          Provider<LocalRepairRepository> countStoreProvider,
          Provider<TaskRepository> mainTaskStoreProvider,
          Provider<RepairRepository> appStoreProvider) {
    return new HomeTaskPresenter_Factory(
        taskStoreProvider, countStoreProvider, mainTaskStoreProvider, appStoreProvider);
  }

  /**
   * Builds a presenter straight from instances and skips the providers.
   */
  public static HomeTaskPresenter newInstance(
          SubmitLocalRepository taskStore,LocalRepairRepository countStore, TaskRepository mainTaskStore, RepairRepository appStore) {
    return new HomeTaskPresenter(taskStore, countStore, mainTaskStore, appStore);
  }
}
