/*
 * Dagger factory for TaskDetailMapper that can reach the package-private constructor because it
 * sits in the same package. get, create and the static newInstance each build a new mapper, and
 * sharedFactory returns one static factory.
 */
package com.ralbetra.property.data.mapper;

import dagger.internal.Factory;

public final class TaskDetailMapperFactory implements Factory<TaskDetailMapper> {
    private static final TaskDetailMapperFactory INSTANCE = new TaskDetailMapperFactory();

    @Override
    public TaskDetailMapper get() {
        return create();
    }

    public TaskDetailMapper create() {
        return new TaskDetailMapper();
    }

    public static Factory<TaskDetailMapper> sharedFactory() {
        return INSTANCE;
    }

    public static TaskDetailMapper newInstance() {
        return new TaskDetailMapper();
    }
}
