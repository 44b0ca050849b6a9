/*
 * Dagger factory for SubmitRepairMapper: get and create return a new mapper on each call, and
 * sharedFactory returns the one static factory instance.
 */
package com.ralbetra.property.data.mapper;

import dagger.internal.Factory;

public final class SubmitRepairMapperFactory implements Factory<SubmitRepairMapper> {
    private static final SubmitRepairMapperFactory INSTANCE = new SubmitRepairMapperFactory();

    @Override
    public SubmitRepairMapper get() {
        return create();
    }

    public SubmitRepairMapper create() {
        return new SubmitRepairMapper();
    }

    public static Factory<SubmitRepairMapper> sharedFactory() {
        return INSTANCE;
    }
}
