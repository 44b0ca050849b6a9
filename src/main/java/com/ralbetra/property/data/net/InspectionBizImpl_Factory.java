/*
 * Builds InspectionBizImpl instances for Dagger. get calls the no-argument constructor and then
 * runs the members injector over the new object, so the result already has inspectionApiProvider
 * set. Each get call returns a new instance.
 */
package com.ralbetra.property.data.net;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InspectionBizImpl_Factory implements Factory<InspectionBizImpl> {
    private final MembersInjector<InspectionBizImpl> inspectionBizImplMembersInjector;

    public InspectionBizImpl_Factory(MembersInjector<InspectionBizImpl> inspectionBizImplMembersInjector) {
        assert inspectionBizImplMembersInjector != null;
        this.inspectionBizImplMembersInjector = inspectionBizImplMembersInjector;
    }

    @Override
    public InspectionBizImpl get() {
        // MembersInjectors.injectMembers applies the injector and then returns that same instance.
        return MembersInjectors.injectMembers(inspectionBizImplMembersInjector, new InspectionBizImpl());
    }

    public static Factory<InspectionBizImpl> create(MembersInjector<InspectionBizImpl> inspectionBizImplMembersInjector) {
        return new InspectionBizImpl_Factory(inspectionBizImplMembersInjector);
    }
}
