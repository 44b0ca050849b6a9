/*
 * Builds a TreeRepository on each get() call with a mapper taken from the Provider at that moment.
 * The static newInstance takes the mapper directly and skips the provider.
 */
package com.ralbetra.property.data.repository.local;

import com.ralbetra.property.data.mapper.TreeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreeRepositoryFactory implements Factory<TreeRepository> {
    private final Provider<TreeMapper> mapperProvider;

    public TreeRepositoryFactory(Provider<TreeMapper> mapperProvider) {
        // Only checked when Java assertions are enabled.
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public TreeRepository get() {
        return newInstance();
    }

    public TreeRepository newInstance() {
        return new TreeRepository(mapperProvider.get());
    }

    public static Factory<TreeRepository> create(Provider<TreeMapper> mapperProvider) {
        return new TreeRepositoryFactory(mapperProvider);
    }

    /**
     * Proxies {@link TreeRepository#TreeRepository(TreeMapper)}.
     */
    public static TreeRepository newInstance(TreeMapper mapper) {
        return new TreeRepository(mapper);
    }
}
