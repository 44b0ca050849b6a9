/*
 * Sets the mapper field of a LocalRepairRepository from a provider, with one provider get() per
 * injected instance. The factory calls this right after construction, before any method that uses
 * mapper can run.
 */
package com.ralbetra.property.data.repository.local;

import com.ralbetra.property.data.mapper.SubmitRepairMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalRepairRepository_MembersInjector implements MembersInjector<LocalRepairRepository> {
    private final Provider<SubmitRepairMapper> mapperProvider;

    public LocalRepairRepository_MembersInjector(Provider<SubmitRepairMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    @Override
    public void injectMembers(LocalRepairRepository instance) {
        // A null instance fails at once with a descriptive message instead of at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mapper = mapperProvider.get();
    }

    public static MembersInjector<LocalRepairRepository> create(Provider<SubmitRepairMapper> mapperProvider) {
        return new LocalRepairRepository_MembersInjector(mapperProvider);
    }
}
