/*
 * Each get() creates a new repository and injects both mapper and submitRepository into it before
 * returning, so no caller holds one with null fields.
 */
package com.ralbetra.property.data.repository.local;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory. Constructs the repository, then injects its fields before returning it.
 */
public final class RepairRepositoryFactory implements Factory<RepairRepository> {
    private final MembersInjector<RepairRepository> injector;

    public RepairRepositoryFactory(MembersInjector<RepairRepository> injector) {
        this.injector = injector;
    }

    @Override
    public RepairRepository get() {
        return MembersInjectors.injectMembers(injector, new RepairRepository());
    }

    public static Factory<RepairRepository> create(MembersInjector<RepairRepository> injector) {
        return new RepairRepositoryFactory(injector);
    }
}
