/*
 * Supplies UpdateTaskData instances: get() fetches a TaskRepository from its provider, passes it
 * to the constructor and then runs the members injector on the new object; create is a static
 * wrapper around the constructor.
 */
package com.ralbetra.property.domain.usecase;

import com.ralbetra.property.data.repository.local.TaskRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateTaskData_Factory implements Factory<UpdateTaskData> {
  private final MembersInjector<UpdateTaskData> updateTaskDataMembersInjector;

  /**
   * Read on each get() call, not once when the factory is built.
   */
  private final Provider<TaskRepository> taskRepositoryProvider;

  public UpdateTaskData_Factory(
      MembersInjector<UpdateTaskData> updateTaskDataMembersInjector,
      Provider<TaskRepository> taskRepositoryProvider) {
    // The asserts check only when the JVM runs with assertions enabled.
    assert updateTaskDataMembersInjector != null;
    this.updateTaskDataMembersInjector = updateTaskDataMembersInjector;
    assert taskRepositoryProvider != null;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public UpdateTaskData get() {
    // Every call returns a fresh use case.
    return MembersInjectors.injectMembers(
        updateTaskDataMembersInjector,
        new UpdateTaskData(taskRepositoryProvider.get()));
  }

  public static Factory<UpdateTaskData> create(
      MembersInjector<UpdateTaskData> updateTaskDataMembersInjector,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new UpdateTaskData_Factory(
        updateTaskDataMembersInjector,
        taskRepositoryProvider);
  }
}
