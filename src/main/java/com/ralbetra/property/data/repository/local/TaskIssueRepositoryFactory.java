/*
 * Builds a TaskIssueRepository on each get() call, using a mapper taken from the Provider at that
 * moment, so nothing is cached. The static newInstance accepts a mapper directly and bypasses the
 * provider.
 */
package com.ralbetra.property.data.repository.local;

import com.ralbetra.property.data.mapper.TaskIssueMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskIssueRepositoryFactory implements Factory<TaskIssueRepository> {
    private final Provider<TaskIssueMapper> mapperProvider;

    public TaskIssueRepositoryFactory(Provider<TaskIssueMapper> mapperProvider) {
        // Only enforced when Java assertions are enabled; otherwise a null provider surfaces later
        // in newInstance.
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public TaskIssueRepository get() {
        return newInstance();
    }

    public TaskIssueRepository newInstance() {
        return new TaskIssueRepository(mapperProvider.get());
    }

    public static Factory<TaskIssueRepository> create(Provider<TaskIssueMapper> mapperProvider) {
        return new TaskIssueRepositoryFactory(mapperProvider);
    }

    /**
     * Proxies {@link TaskIssueRepository#TaskIssueRepository(TaskIssueMapper)}.
     */
    public static TaskIssueRepository newInstance(TaskIssueMapper mapper) {
        return new TaskIssueRepository(mapper);
    }
}
