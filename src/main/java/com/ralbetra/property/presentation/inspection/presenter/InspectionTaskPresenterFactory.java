/*
 * Builds InspectionTaskPresenter instances for dependency injection from three Providers. Each
 * call to get or createInstance asks every provider for a value and constructs a new presenter, so
 * this class caches nothing. The static create method wraps the providers in a new factory.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.repository.local.SubmitLocalRepository;
import com.ralbetra.property.data.repository.local.TaskRepository;
import com.ralbetra.property.data.net.InspectionBiz;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InspectionTaskPresenterFactory implements Factory {
    private final Provider<TaskRepository> taskLocalRepositoryProvider;
    private final Provider<SubmitLocalRepository> localTaskRepositoryProvider;
    private final Provider<InspectionBiz> inspectionBizProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    /**
     * These asserts run only when the JVM has assertions enabled. With them off, a null provider
     * is stored anyway and fails later with NullPointerException in createInstance.
     */
    public InspectionTaskPresenterFactory(Provider<TaskRepository>taskLocalRepositoryProvider, Provider<SubmitLocalRepository>localTaskRepositoryProvider, Provider<InspectionBiz> inspectionBizProvider) {
        assert taskLocalRepositoryProvider != null;
        this.taskLocalRepositoryProvider = taskLocalRepositoryProvider;
        assert localTaskRepositoryProvider != null;
        this.localTaskRepositoryProvider = localTaskRepositoryProvider;
        assert inspectionBizProvider != null;
        this.inspectionBizProvider = inspectionBizProvider;
    }

    public InspectionTaskPresenter createInstance() {
        // The provider values follow the presenter constructor's parameter order: task repository,
        // submit repository, then InspectionBiz.
        return new InspectionTaskPresenter(this.taskLocalRepositoryProvider.get(), this.localTaskRepositoryProvider.get(), this.inspectionBizProvider.get());
    }

    public static Factory<InspectionTaskPresenter> create(Provider<TaskRepository> taskLocalRepositoryProvider,
                                                    Provider<SubmitLocalRepository> localTaskRepositoryProvider,
                                                    Provider<InspectionBiz> inspectionBizProvider) {
        return new InspectionTaskPresenterFactory(taskLocalRepositoryProvider, localTaskRepositoryProvider,inspectionBizProvider);
    }
}
