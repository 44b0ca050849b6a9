/*
 * Sets the presenter field of an InspectionHistoryActivity from a stored Provider of
 * InspectionUploadPresenter, as a dagger MembersInjector. The provider is kept from construction,
 * and each injectMembers call goes through injectActivity, which throws on a null activity and
 * otherwise takes one presenter from the provider. The static injectPresenter makes the same
 * assignment with a provider the caller passes, without the null check.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class InspectionHistoryActivityInjector implements MembersInjector<InspectionHistoryActivity> {
    private final Provider<InspectionUploadPresenter> presenterProvider;

    public InspectionHistoryActivityInjector(Provider<InspectionUploadPresenter> presenterProvider) {
        // The assert runs only when Java assertions are enabled, so it is not a runtime guard in
        // every build.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InspectionHistoryActivity> create(Provider<InspectionUploadPresenter> presenterProvider) {
        return  new InspectionHistoryActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(InspectionHistoryActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(InspectionHistoryActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked on every injection, so whether two activities share a
            // presenter depends on how the provider is scoped.
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(InspectionHistoryActivity instance, Provider<InspectionUploadPresenter> presenterProvider){
        instance.presenter = presenterProvider.get();
    }
}
