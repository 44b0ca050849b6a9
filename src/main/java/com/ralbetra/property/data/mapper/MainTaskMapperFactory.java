/*
 * Supplies MainTaskMapper instances to Dagger. get and create build a new mapper on every call,
 * sharedFactory returns one static factory object rather than one shared mapper, and newInstance
 * builds a mapper without any factory.
 */
package com.ralbetra.property.data.mapper;

import dagger.internal.Factory;

public final class MainTaskMapperFactory implements Factory<MainTaskMapper> {
    private static final MainTaskMapperFactory INSTANCE = new MainTaskMapperFactory();

    @Override
    public MainTaskMapper get() {
        return create();
    }

    public MainTaskMapper create() {
        return new MainTaskMapper();
    }

    public static Factory<MainTaskMapper> sharedFactory() {
        return INSTANCE;
    }

    public static MainTaskMapper newInstance() {
        return new MainTaskMapper();
    }
}
