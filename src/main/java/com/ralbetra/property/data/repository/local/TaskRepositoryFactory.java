package com.ralbetra.property.data.repository.local;

import com.ralbetra.property.data.mapper.MainTaskMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a new TaskRepository on each get() call. The constructor receives the mapper from its
 * Provider, then the members injector fills the field-injected SubmitLocalRepository before the
 * instance is returned. That order matters because the repository's list queries read that field.
 */
public final class TaskRepositoryFactory implements Factory<TaskRepository> {
    private final MembersInjector<TaskRepository> membersInjector;
    private final Provider<MainTaskMapper> mapperProvider;

    public TaskRepositoryFactory(MembersInjector<TaskRepository> membersInjector, Provider<MainTaskMapper> mapperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public TaskRepository get() {
        // injectMembers injects into the given instance and returns that same instance.
        return MembersInjectors.injectMembers(membersInjector, new TaskRepository(mapperProvider.get()));
    }

    public static Factory<TaskRepository> create(MembersInjector<TaskRepository> membersInjector, Provider<MainTaskMapper> mapperProvider) {
        return new TaskRepositoryFactory(membersInjector, mapperProvider);
    }
}
