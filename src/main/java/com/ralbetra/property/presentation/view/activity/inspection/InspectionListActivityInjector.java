/*
 * Gives an InspectionListActivity its InspectionTaskPresenter through dagger's MembersInjector
 * contract. The constructor or create stores one provider; injectMembers hands off to
 * injectActivity, which throws NullPointerException for a null target and otherwise assigns
 * provider.get() to the presenter field. injectPresenter is a static form of that assignment that
 * takes its provider as an argument and does no null check.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import com.ralbetra.property.presentation.inspection.presenter.InspectionTaskPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class InspectionListActivityInjector implements  MembersInjector<InspectionListActivity>{
    private final Provider<InspectionTaskPresenter> presenterProvider;

    public InspectionListActivityInjector(Provider<InspectionTaskPresenter> presenterProvider){
        // Only checked when assertions are enabled at run time.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InspectionListActivity> create(Provider<InspectionTaskPresenter> presenterProvider){
        return new InspectionListActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(InspectionListActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(InspectionListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A fresh get() is made per call; sharing depends on the provider's scope.
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(InspectionListActivity activity, Provider<InspectionTaskPresenter> presenterProvider){
        activity.presenter = presenterProvider.get();
    }

}
