/*
 * Gives TaskFormActivity its three dependencies as a dagger MembersInjector: a TaskMapper, an
 * InspectionUploadPresenter and a TreeRepository. The providers are stored at construction, each
 * guarded by an assert that has effect only when assertions are enabled. injectMembers delegates
 * to injectActivity, which throws NullPointerException on a null activity and otherwise fills all
 * three fields from one get() on each provider. Three static helpers each set a single field from
 * a provider the caller supplies.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import com.ralbetra.property.data.repository.local.TreeRepository;
import com.ralbetra.property.data.mapper.TaskMapper;
import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TaskFormActivityInjector implements MembersInjector<TaskFormActivity>{
    /**
     * dataProvider fills taskMapper, presenterProvider fills taskPresenter, and taskProvider fills
     * mainTreeRepo; the provider names do not match the field names.
     */
    private final Provider<TaskMapper> dataProvider;
    private final Provider<InspectionUploadPresenter> presenterProvider;
    private final Provider<TreeRepository> taskProvider;

    public TaskFormActivityInjector(Provider<TaskMapper> dataProvider,
                                    Provider<InspectionUploadPresenter> presenterProvider,
                                    Provider<TreeRepository> taskProvider) {
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert taskProvider != null;
        this.taskProvider = taskProvider;
    }

    public static MembersInjector<TaskFormActivity> create(Provider<TaskMapper> dataProvider,
                                             Provider<InspectionUploadPresenter> presenterProvider,
                                             Provider<TreeRepository> taskProvider){
        return new TaskFormActivityInjector(dataProvider, presenterProvider, taskProvider);
    }

    @Override
    public void injectMembers(TaskFormActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(TaskFormActivity instance) {
        if (instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }else {
            // The fields are set in the order mapper, presenter, repository; a get() that throws
            // leaves the fields after it unset.
            instance.taskMapper = dataProvider.get();
            instance.taskPresenter = presenterProvider.get();
            instance.mainTreeRepo = taskProvider.get();
        }

    }

    /**
     * Sets only taskMapper, taking one new value from the given provider.
     */
    public static void injectData(TaskFormActivity activity, Provider<TaskMapper> dataProvider){
        activity.taskMapper = dataProvider.get();
    }

    public static  void injectPresenter(TaskFormActivity activity, Provider<InspectionUploadPresenter> presenterProvider){
        activity.taskPresenter = presenterProvider.get();
    }

    /**
     * Sets only mainTreeRepo from the TreeRepository provider.
     */
    public static void injectTask(TaskFormActivity activity, Provider<TreeRepository> taskProvider){
        activity.mainTreeRepo = taskProvider.get();
    }
}
