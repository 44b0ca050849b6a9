/*
 * Dagger factory for RepairMapper whose get and create build a new mapper on each call, with one
 * static factory shared through sharedFactory.
 */
package com.ralbetra.property.data.mapper;

import dagger.internal.Factory;

public final class RepairMapperFactory implements Factory<RepairMapper> {
    private static final RepairMapperFactory INSTANCE = new RepairMapperFactory();

    @Override
    public RepairMapper get() {
        return create();
    }

    public RepairMapper create() {
        return new RepairMapper();
    }

    public static Factory<RepairMapper> sharedFactory() {
        return INSTANCE;
    }
}
