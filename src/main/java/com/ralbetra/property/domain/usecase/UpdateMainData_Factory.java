/*
 * Supplies UpdateMainData instances: get() pulls a TaskDetailRepository and a TreeRepository from
 * their providers, passes them to the constructor, then runs the members injector on the result.
 * create is a static shortcut for the constructor.
 */
package com.ralbetra.property.domain.usecase;

import com.ralbetra.property.data.repository.local.TaskDetailRepository;
import com.ralbetra.property.data.repository.local.TreeRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateMainData_Factory implements Factory<UpdateMainData> {
  /**
   * Applied after construction for field injection, separate from the constructor arguments taken
   * from the providers below.
   */
  private final MembersInjector<UpdateMainData> updateMainDataMembersInjector;

  private final Provider<TaskDetailRepository> taskDetailRepositoryProvider;

  private final Provider<TreeRepository> treeRepositoryProvider;

  public UpdateMainData_Factory(
      MembersInjector<UpdateMainData> updateMainDataMembersInjector,
      Provider<TaskDetailRepository> taskDetailRepositoryProvider,
      Provider<TreeRepository> treeRepositoryProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and get() throws NullPointerException when it calls it.
    assert updateMainDataMembersInjector != null;
    this.updateMainDataMembersInjector = updateMainDataMembersInjector;
    assert taskDetailRepositoryProvider != null;
    this.taskDetailRepositoryProvider = taskDetailRepositoryProvider;
    assert treeRepositoryProvider != null;
    this.treeRepositoryProvider = treeRepositoryProvider;
  }

  @Override
  public UpdateMainData get() {
    // Each call makes a new UpdateMainData and asks both providers again for their repositories.
    return MembersInjectors.injectMembers(
        updateMainDataMembersInjector,
        new UpdateMainData(
            taskDetailRepositoryProvider.get(), treeRepositoryProvider.get()));
  }

  public static Factory<UpdateMainData> create(
      MembersInjector<UpdateMainData> updateMainDataMembersInjector,
      Provider<TaskDetailRepository> taskDetailRepositoryProvider,
      Provider<TreeRepository> treeRepositoryProvider) {
    return new UpdateMainData_Factory(
        updateMainDataMembersInjector,
        taskDetailRepositoryProvider,
        treeRepositoryProvider);
  }
}
