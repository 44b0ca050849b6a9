/*
 * Builds TaskDetailRepository instances, taking the mapper from a Provider each time one is
 * requested. get() and the no-argument newInstance() both construct a fresh repository, so nothing
 * is cached. The static newInstance takes a mapper directly and never touches the provider.
 */
package com.ralbetra.property.data.repository.local;

import com.ralbetra.property.data.mapper.TaskDetailMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskDetailRepositoryFactory implements Factory<TaskDetailRepository> {
    private final Provider<TaskDetailMapper> mapperProvider;

    public TaskDetailRepositoryFactory(Provider<TaskDetailMapper> mapperProvider) {
        // The assert only runs when Java assertions are enabled; otherwise a null provider is
        // stored and fails on the first newInstance call.
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public TaskDetailRepository get() {
        return newInstance();
    }

    public TaskDetailRepository newInstance() {
        return new TaskDetailRepository(mapperProvider.get());
    }

    public static Factory<TaskDetailRepository> create(Provider<TaskDetailMapper> mapperProvider) {
        return new TaskDetailRepositoryFactory(mapperProvider);
    }

    /**
     * Proxies {@link TaskDetailRepository#TaskDetailRepository(TaskDetailMapper)}.
     */
    public static TaskDetailRepository newInstance(TaskDetailMapper mapper) {
        return new TaskDetailRepository(mapper);
    }
}
