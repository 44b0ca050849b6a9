/*
 * Each get() builds a new repository, so every instance has its own DaoSession.
 * MembersInjectors.injectMembers runs the injector on it and returns the same instance, so callers
 * never see it without its mapper.
 */
package com.ralbetra.property.data.repository.local;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory. Constructs the repository, then injects its mapper field before returning it.
 */
public final class LocalRepairRepositoryFactory implements Factory<LocalRepairRepository> {
    private final MembersInjector<LocalRepairRepository> injector;

    public LocalRepairRepositoryFactory(MembersInjector<LocalRepairRepository> injector) {
        this.injector = injector;
    }

    @Override
    public LocalRepairRepository get() {
        return MembersInjectors.injectMembers(injector, new LocalRepairRepository());
    }

    /**
     * Static entry point that wraps the given injector in a new factory.
     */
    public static Factory<LocalRepairRepository> create(MembersInjector<LocalRepairRepository> injector) {
        return new LocalRepairRepositoryFactory(injector);
    }
}
