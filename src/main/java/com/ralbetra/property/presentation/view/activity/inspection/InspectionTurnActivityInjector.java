/*
 * Supplies InspectionTurnActivity with an InspectionUploadPresenter as a dagger MembersInjector.
 * One provider is held from construction; injectMembers calls injectActivity, which throws
 * NullPointerException when the activity is null and else stores provider.get() into the presenter
 * field. injectPresenter does the same store statically, taking the activity and provider as
 * arguments and skipping the null test.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class InspectionTurnActivityInjector implements MembersInjector<InspectionTurnActivity>{
    private final Provider<InspectionUploadPresenter> presenterProvider;

    public InspectionTurnActivityInjector(Provider<InspectionUploadPresenter> presenterProvider) {
        // Enforced only when Java assertions are switched on.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InspectionTurnActivity> create(Provider<InspectionUploadPresenter> presenterProvider){
        return new InspectionTurnActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(InspectionTurnActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(InspectionTurnActivity instance) {
       if(instance == null){
           throw new NullPointerException("Cannot inject members into a null reference");
       }else {
           // The presenter comes from a new provider.get() call each time.
           instance.presenter = presenterProvider.get();
       }
    }

    public static void injectPresenter(InspectionTurnActivity activity, Provider<InspectionUploadPresenter> presenterProvider){
        activity.presenter = presenterProvider.get();
    }

}
