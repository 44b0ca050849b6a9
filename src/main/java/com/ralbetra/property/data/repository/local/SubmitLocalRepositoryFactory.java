/*
 * Pulls a TaskMapper from its provider on every get() and passes it to the constructor, so no
 * separate member injection step is needed.
 */
package com.ralbetra.property.data.repository.local;

import com.ralbetra.property.data.mapper.TaskMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new repository with its own DaoSession.
 */
public final class SubmitLocalRepositoryFactory implements Factory<SubmitLocalRepository> {
    private final Provider<TaskMapper> mapperProvider;

    public SubmitLocalRepositoryFactory(Provider<TaskMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    @Override
    public SubmitLocalRepository get() {
        return new SubmitLocalRepository(mapperProvider.get());
    }

    public static Factory<SubmitLocalRepository> create(Provider<TaskMapper> mapperProvider) {
        return new SubmitLocalRepositoryFactory(mapperProvider);
    }
}
