/*
 * Sets WyUserRepository's mapper field from the provider on every injection. injectMembers throws
 * NullPointerException for a null instance, while the static injectFields assigns directly without
 * that check.
 */
package com.ralbetra.property.data.repository.local;

import com.ralbetra.property.data.mapper.WyUserMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WyUserRepositoryMembersInjector implements MembersInjector<WyUserRepository> {
    private final Provider<WyUserMapper> mapperProvider;

    public WyUserRepositoryMembersInjector(Provider<WyUserMapper> mapperProvider) {
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public void injectMembers(WyUserRepository instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writing the field directly works because it is package-private and this class is in the
        // same package.
        instance.mapper = mapperProvider.get();
    }

    public static MembersInjector<WyUserRepository> create(Provider<WyUserMapper> mapperProvider) {
        return new WyUserRepositoryMembersInjector(mapperProvider);
    }

    public static void injectFields(WyUserRepository instance, Provider<WyUserMapper> mapperProvider) {
        instance.mapper = mapperProvider.get();
    }

}
