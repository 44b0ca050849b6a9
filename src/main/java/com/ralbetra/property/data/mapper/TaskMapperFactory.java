/*
 * Dagger factory for TaskMapper. Each create builds a mapper with the no-argument constructor and
 * then runs the held MembersInjector on it, so its issueMapper field is filled before the mapper
 * is returned.
 */
package com.ralbetra.property.data.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskMapperFactory implements Factory<TaskMapper> {
    private final MembersInjector<TaskMapper> membersInjector;

    public TaskMapperFactory(MembersInjector<TaskMapper> membersInjector) {
        // The assert only checks when Java assertions are enabled.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
    }

    @Override
    public TaskMapper get() {
        return create();
    }

    public TaskMapper create() {
        return MembersInjectors.injectMembers(this.membersInjector, new TaskMapper());
    }

    /**
     * Static overload that wraps a MembersInjector in a new factory; it is separate from the
     * instance create, which builds mappers.
     */
    public static Factory<TaskMapper> create(MembersInjector<TaskMapper> membersInjector) {
        return new TaskMapperFactory(membersInjector);
    }
}
