/*
 * Fills the two injected fields of a RepairRepository, calling each provider once per instance.
 * The factory runs this right after the constructor.
 */
package com.ralbetra.property.data.repository.local;

import com.ralbetra.property.data.mapper.RepairMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairRepository_MembersInjector implements MembersInjector<RepairRepository> {
    private final Provider<RepairMapper> mapperProvider;
    private final Provider<SubmitLocalRepository> submitRepositoryProvider;

    public RepairRepository_MembersInjector(Provider<RepairMapper> mapperProvider,
                                            Provider<SubmitLocalRepository> submitRepositoryProvider) {
        this.mapperProvider = mapperProvider;
        this.submitRepositoryProvider = submitRepositoryProvider;
    }

    @Override
    public void injectMembers(RepairRepository instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields are set before the instance is returned. findUnsubmittedRepairs needs
        // submitRepository and mapper, and the insert and save methods need mapper.
        instance.mapper = mapperProvider.get();
        instance.submitRepository = submitRepositoryProvider.get();
    }

    public static MembersInjector<RepairRepository> create(Provider<RepairMapper> mapperProvider,
                                                           Provider<SubmitLocalRepository> submitRepositoryProvider) {
        return new RepairRepository_MembersInjector(mapperProvider, submitRepositoryProvider);
    }
}
