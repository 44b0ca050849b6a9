/*
 * Injects an InspectionUploadPresenter into the presenter field of InspectionSubmitActivity for
 * dagger. create and the constructor capture the provider once, and injectMembers forwards to
 * injectActivity, which refuses a null activity with NullPointerException and otherwise fills the
 * field from provider.get(). The static injectPresenter performs the bare assignment with a
 * caller-supplied provider.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class InspectionSubmitActivityInjector implements MembersInjector<InspectionSubmitActivity>{
     private final Provider<InspectionUploadPresenter> presenterProvider;

    public InspectionSubmitActivityInjector(Provider<InspectionUploadPresenter> presenterProvider) {
        // Assertions are usually off at run time, so a null provider is stored and only fails at
        // get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InspectionSubmitActivity> create(Provider<InspectionUploadPresenter> presenterProvider){
        return  new InspectionSubmitActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(InspectionSubmitActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(InspectionSubmitActivity instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls get() again on the provider.
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(InspectionSubmitActivity activity, Provider<InspectionUploadPresenter> presenterProvider){
        activity.presenter = presenterProvider.get();
    }

}
