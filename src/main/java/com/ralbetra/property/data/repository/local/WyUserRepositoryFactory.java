package com.ralbetra.property.data.repository.local;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a WyUserRepository through its no-argument constructor and then runs the members injector
 * on it, so the mapper is set before get() returns. Each call returns a new repository.
 */
public final class WyUserRepositoryFactory implements Factory<WyUserRepository> {
    private final MembersInjector<WyUserRepository> injector;

    public WyUserRepositoryFactory(MembersInjector<WyUserRepository> injector) {
        assert injector != null;
        this.injector = injector;
    }

    @Override
    public WyUserRepository get() {
        return MembersInjectors.injectMembers(injector, new WyUserRepository());
    }

    public static Factory<WyUserRepository> create(MembersInjector<WyUserRepository> injector) {
        return new WyUserRepositoryFactory(injector);
    }
}
