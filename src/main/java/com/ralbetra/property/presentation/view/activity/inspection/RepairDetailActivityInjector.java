/*
 * Fills RepairDetailActivity's presenter field with an InspectionUploadPresenter for dagger. The
 * constructor, reached directly or through create, keeps the provider; injectMembers routes to
 * injectActivity, which throws on a null activity and otherwise assigns provider.get(). The static
 * injectPresenter repeats that single assignment for a provider handed in by the caller, with no
 * null guard.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RepairDetailActivityInjector implements MembersInjector<RepairDetailActivity>{
    private final Provider<InspectionUploadPresenter> presenterProvider;

    public RepairDetailActivityInjector(Provider<InspectionUploadPresenter> presenterProvider) {
        // This check has effect only with assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RepairDetailActivity> create(Provider<InspectionUploadPresenter> presenterProvider){
        return  new RepairDetailActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RepairDetailActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(RepairDetailActivity instance) {
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }else{
            // Whether this presenter is shared depends on the provider's scope, since get() is
            // called per injection.
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(RepairDetailActivity activity, Provider<InspectionUploadPresenter> presenterProvider){
        activity.presenter = presenterProvider.get();
    }

}
