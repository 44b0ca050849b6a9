package com.ralbetra.property.data.mapper;

import dagger.internal.Factory;

/**
 * get(), create() and newInstance() each build a new TaskIssueMapper through its package-private
 * constructor.
 */
public final class TaskIssueMapperFactory implements Factory<TaskIssueMapper> {
    private static final TaskIssueMapperFactory INSTANCE = new TaskIssueMapperFactory();

    @Override
    public TaskIssueMapper get() {
        return create();
    }

    public TaskIssueMapper create() {
        return new TaskIssueMapper();
    }

    public static Factory<TaskIssueMapper> sharedFactory() {
        return INSTANCE;
    }

    public static TaskIssueMapper newInstance() {
        return new TaskIssueMapper();
    }
}
