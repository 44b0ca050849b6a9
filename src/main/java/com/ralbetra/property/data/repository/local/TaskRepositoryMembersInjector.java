/*
 * Sets TaskRepository's submitTaskRepository field after construction, taking the value from the
 * provider on every injection. injectMembers rejects a null instance with a NullPointerException,
 * while the static injectFields makes the same assignment without that check.
 */
package com.ralbetra.property.data.repository.local;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskRepositoryMembersInjector implements MembersInjector<TaskRepository> {
    private final Provider<SubmitLocalRepository> repositoryProvider;

    public TaskRepositoryMembersInjector(Provider<SubmitLocalRepository> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(TaskRepository instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writing the field directly works because it is package-private and this class is in the
        // same package.
        instance.submitTaskRepository = repositoryProvider.get();
    }

    public static MembersInjector<TaskRepository> create(Provider<SubmitLocalRepository> repositoryProvider) {
        return new TaskRepositoryMembersInjector(repositoryProvider);
    }

    public static void injectFields(TaskRepository instance, Provider<SubmitLocalRepository> repositoryProvider) {
        instance.submitTaskRepository = repositoryProvider.get();
    }

}
