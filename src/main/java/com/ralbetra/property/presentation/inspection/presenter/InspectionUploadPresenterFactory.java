/*
 * Builds InspectionUploadPresenter instances for dependency injection from eleven Providers, one
 * for each constructor argument. Each call to get or createInstance asks every provider for a
 * value and constructs a new presenter, so this class caches nothing, and any sharing between
 * presenters depends on what the providers return. The static create method wraps the providers in
 * a new factory, the constructor stores them after assert checks, and createInstance does the
 * building that get delegates to.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import com.ralbetra.property.data.repository.local.LocalRepairRepository;
import com.ralbetra.property.data.repository.local.RepairRepository;
import com.ralbetra.property.data.repository.local.SubmitLocalRepository;
import com.ralbetra.property.data.repository.local.TaskIssueRepository;
import com.ralbetra.property.data.repository.local.TaskRepository;
import com.ralbetra.property.data.net.AppBizImpl;
import com.ralbetra.property.data.net.InspectionBizImpl;
import com.ralbetra.property.domain.usecase.UpdateMainData;
import com.ralbetra.property.domain.usecase.UpdateRepairData;
import com.ralbetra.property.domain.usecase.UpdateResourceVersion;
import com.ralbetra.property.domain.usecase.UpdateTaskData;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InspectionUploadPresenterFactory implements Factory {
    /**
     * One provider per presenter constructor parameter. The fields are final and are set only in
     * the constructor.
     */
    private final Provider<TaskRepository> taskLocalRepositoryProvider;
    private final Provider<RepairRepository> repairLocalRepositoryProvider;
    private final Provider<SubmitLocalRepository> submitLocalRepositoryProvider;
    private final Provider<LocalRepairRepository> localRepairRepositoryProvider;
    private final Provider<TaskIssueRepository> localTaskRepositoryProvider;
    private final Provider<InspectionBizImpl> inspectionBizProvider;
    private final Provider<AppBizImpl> appBizProvider;
    private final Provider<UpdateMainData> updateMainDataProvider;
    private final Provider<UpdateResourceVersion> updateResourceVersionProvider;
    private final Provider<UpdateRepairData> updateRepairDataProvider;
    private final Provider<UpdateTaskData> updateTaskDataProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public InspectionUploadPresenterFactory(Provider<TaskRepository> taskLocalRepositoryProvider, Provider<RepairRepository> repairLocalRepositoryProvider, Provider<SubmitLocalRepository> submitLocalRepositoryProvider, Provider<LocalRepairRepository> localRepairRepositoryProvider, Provider<TaskIssueRepository> localTaskRepositoryProvider, Provider<InspectionBizImpl> inspectionBizProvider, Provider<AppBizImpl> appBizProvider, Provider<UpdateMainData> updateMainDataProvider, Provider<UpdateResourceVersion> updateResourceVersionProvider, Provider<UpdateRepairData> updateRepairDataProvider, Provider<UpdateTaskData> updateTaskDataProvider) {
        // Each assert runs only when the JVM has assertions enabled. With them off, a null
        // provider is stored anyway and the failure shows up as NullPointerException in
        // createInstance.
        assert taskLocalRepositoryProvider != null;
        this.taskLocalRepositoryProvider =taskLocalRepositoryProvider;
        assert repairLocalRepositoryProvider != null;
        this.repairLocalRepositoryProvider =repairLocalRepositoryProvider;
        assert submitLocalRepositoryProvider != null;
        this.submitLocalRepositoryProvider =submitLocalRepositoryProvider;
        assert localRepairRepositoryProvider != null;
        this.localRepairRepositoryProvider =localRepairRepositoryProvider;
        assert localTaskRepositoryProvider != null;
        this.localTaskRepositoryProvider =localTaskRepositoryProvider;
        assert inspectionBizProvider != null;
        this.inspectionBizProvider =inspectionBizProvider;
        assert appBizProvider != null;
        this.appBizProvider =appBizProvider;
        assert updateMainDataProvider != null;
        this.updateMainDataProvider =updateMainDataProvider;
        assert updateResourceVersionProvider != null;
        this.updateResourceVersionProvider =updateResourceVersionProvider;
        assert updateRepairDataProvider != null;
        this.updateRepairDataProvider =updateRepairDataProvider;
        assert updateTaskDataProvider != null;
        this.updateTaskDataProvider =updateTaskDataProvider;
    }

    public InspectionUploadPresenter createInstance() {
        // The arguments follow the presenter constructor's parameter order, which ends with
        // UpdateResourceVersion, UpdateRepairData, then UpdateTaskData. The presenter declares its
        // fields in a different order, so check the constructor signature, not the fields, when
        // adding a dependency.
        return new InspectionUploadPresenter(this.taskLocalRepositoryProvider.get(), this.repairLocalRepositoryProvider.get(), this.submitLocalRepositoryProvider.get(), this.localRepairRepositoryProvider.get(), this.localTaskRepositoryProvider.get(), this.inspectionBizProvider.get(), this.appBizProvider.get(), this.updateMainDataProvider.get(), this.updateResourceVersionProvider.get(), this.updateRepairDataProvider.get(), this.updateTaskDataProvider.get());
    }

    /**
     * Static entry point for the injection graph. It only forwards the providers to the
     * constructor, so the same null rules apply.
     */
    public static Factory<InspectionUploadPresenter> create(Provider<TaskRepository> taskLocalRepositoryProvider, Provider<RepairRepository> repairLocalRepositoryProvider, Provider<SubmitLocalRepository> submitLocalRepositoryProvider, Provider<LocalRepairRepository> localRepairRepositoryProvider, Provider<TaskIssueRepository> localTaskRepositoryProvider, Provider<InspectionBizImpl> inspectionBizProvider, Provider<AppBizImpl> appBizProvider, Provider<UpdateMainData> updateMainDataProvider, Provider<UpdateResourceVersion> updateResourceVersionProvider, Provider<UpdateRepairData> updateRepairDataProvider, Provider<UpdateTaskData> updateTaskDataProvider) {
        return new InspectionUploadPresenterFactory(taskLocalRepositoryProvider, repairLocalRepositoryProvider, submitLocalRepositoryProvider, localRepairRepositoryProvider, localTaskRepositoryProvider, inspectionBizProvider, appBizProvider, updateMainDataProvider, updateResourceVersionProvider, updateRepairDataProvider, updateTaskDataProvider);
    }
}
