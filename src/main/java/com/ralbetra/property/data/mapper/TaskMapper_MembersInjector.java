/*
 * Fills TaskMapper's issueMapper field from a Provider after the mapper has been constructed.
 */
package com.ralbetra.property.data.mapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskMapper_MembersInjector implements MembersInjector<TaskMapper> {
    private final Provider<TaskIssueMapper> issueMapperProvider;

    public TaskMapper_MembersInjector(Provider<TaskIssueMapper> issueMapperProvider) {
        assert (issueMapperProvider != null);
        this.issueMapperProvider = issueMapperProvider;
    }

    public static MembersInjector<TaskMapper> create(Provider<TaskIssueMapper> issueMapperProvider) {
        return new TaskMapper_MembersInjector(issueMapperProvider);
    }

    @Override
    public void injectMembers(TaskMapper taskMapper) {
        // A null target fails fast with a clear message instead of failing later on the field
        // write.
        if (taskMapper == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // Asks the provider on each injection, so whether mappers share one TaskIssueMapper
        // depends on how that provider is scoped.
        taskMapper.issueMapper = this.issueMapperProvider.get();
    }

    /**
     * Static equivalent for this single field, without the null check.
     */
    public static void injectIssueMapper(TaskMapper taskMapper, Provider<TaskIssueMapper> issueMapperProvider) {
        taskMapper.issueMapper = issueMapperProvider.get();
    }
}
