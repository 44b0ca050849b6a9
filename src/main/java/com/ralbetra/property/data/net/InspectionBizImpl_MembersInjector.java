/*
 * Holds one InspectionApi provider and writes it into the inspectionApiProvider field of each
 * InspectionBizImpl passed to injectMembers. The factory calls it right after construction. The
 * static injectInspectionApiProvider sets the field directly with a provider the caller chooses.
 */
package com.ralbetra.property.data.net;

import com.ralbetra.property.data.net.api.InspectionApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InspectionBizImpl_MembersInjector implements MembersInjector<InspectionBizImpl> {
    private final Provider<InspectionApi> inspectionApiProvider;

    public InspectionBizImpl_MembersInjector(Provider<InspectionApi> inspectionApiProvider) {
        // The assert rejects null only when assertions are enabled at runtime.
        assert inspectionApiProvider != null;
        this.inspectionApiProvider = inspectionApiProvider;
    }

    @Override
    public void injectMembers(InspectionBizImpl instance) {
        // A null instance throws NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.inspectionApiProvider = this.inspectionApiProvider;
        }
    }

    public static MembersInjector<InspectionBizImpl> create(Provider<InspectionApi> inspectionApiProvider) {
        return new InspectionBizImpl_MembersInjector(inspectionApiProvider);
    }

    public static void injectInspectionApiProvider(InspectionBizImpl instance, Provider<InspectionApi> inspectionApiProvider) {
        instance.inspectionApiProvider = inspectionApiProvider;
    }
}
