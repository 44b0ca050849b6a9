/*
 * Copies six Provider references, one per API interface, into the matching fields of an AppBizImpl
 * so that its methods can fetch API objects on demand. The static create method calls the
 * constructor, which stores the providers once. injectMembers then assigns all six to each
 * instance it receives. The static inject methods set a single field for callers that fill fields
 * one at a time. Every instance gets the same Provider objects held here, not new ones.
 */
package com.ralbetra.property.data.net;

import com.ralbetra.property.data.net.api.FormsApi;
import com.ralbetra.property.data.net.api.HomeApi;
import com.ralbetra.property.data.net.api.RepairSendApi;
import com.ralbetra.property.data.net.api.SearchApi;
import com.ralbetra.property.data.net.api.TaskApi;
import com.ralbetra.property.data.net.api.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppBizImpl_MembersInjector implements MembersInjector<AppBizImpl> {
    private final Provider<HomeApi> homeApiProvider;
    private final Provider<SearchApi> searchApiProvider;
    private final Provider<TaskApi> taskApiProvider;
    private final Provider<UserApi> userApiProvider;
    private final Provider<FormsApi> formsApiProvider;
    private final Provider<RepairSendApi> mRepairSendApiProvider;

    /**
     * The asserts reject a null provider only when the JVM runs with assertions enabled. Otherwise
     * the null is stored and fails later, when AppBizImpl calls get on it.
     */
    public AppBizImpl_MembersInjector(Provider<HomeApi> homeApiProvider, Provider<SearchApi> searchApiProvider, Provider<TaskApi> taskApiProvider, Provider<UserApi> userApiProvider, Provider<FormsApi> formsApiProvider, Provider<RepairSendApi> mRepairSendApiProvider) {
        assert homeApiProvider != null;
        this.homeApiProvider = homeApiProvider;
        assert searchApiProvider != null;
        this.searchApiProvider = searchApiProvider;
        assert taskApiProvider != null;
        this.taskApiProvider = taskApiProvider;
        assert userApiProvider != null;
        this.userApiProvider = userApiProvider;
        assert formsApiProvider != null;
        this.formsApiProvider = formsApiProvider;
        assert mRepairSendApiProvider != null;
        this.mRepairSendApiProvider = mRepairSendApiProvider;
    }

    @Override
    public void injectMembers(AppBizImpl instance) {
        // A null target throws NullPointerException here, before any field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.homeApiProvider = this.homeApiProvider;
            instance.searchApiProvider = this.searchApiProvider;
            instance.taskApiProvider = this.taskApiProvider;
            instance.userApiProvider = this.userApiProvider;
            instance.formsApiProvider = this.formsApiProvider;
            // The provider field here is mRepairSendApiProvider, but the AppBizImpl field it fills
            // is mRepairSendApi. Both hold a Provider, not a RepairSendApi.
            instance.mRepairSendApi = this.mRepairSendApiProvider;
        }
    }

    public static MembersInjector<AppBizImpl> create(Provider<HomeApi> homeApiProvider, Provider<SearchApi> searchApiProvider, Provider<TaskApi> taskApiProvider, Provider<UserApi> userApiProvider, Provider<FormsApi> formsApiProvider, Provider<RepairSendApi> mRepairSendApiProvider) {
        return new AppBizImpl_MembersInjector(homeApiProvider, searchApiProvider, taskApiProvider, userApiProvider, formsApiProvider, mRepairSendApiProvider);
    }

    /**
     * Each static setter writes one field and does no null check, so a null instance throws
     * NullPointerException on the assignment.
     */
    public static void injectHomeApiProvider(AppBizImpl instance, Provider<HomeApi> homeApiProvider) {
        instance.homeApiProvider = homeApiProvider;
    }

    public static void injectSearchApiProvider(AppBizImpl instance, Provider<SearchApi> searchApiProvider) {
        instance.searchApiProvider = searchApiProvider;
    }

    public static void injectTaskApiProvider(AppBizImpl instance, Provider<TaskApi> taskApiProvider) {
        instance.taskApiProvider = taskApiProvider;
    }

    public static void injectUserApiProvider(AppBizImpl instance, Provider<UserApi> userApiProvider) {
        instance.userApiProvider = userApiProvider;
    }

    public static void injectFormsApiProvider(AppBizImpl instance, Provider<FormsApi> formsApiProvider) {
        instance.formsApiProvider = formsApiProvider;
    }

    public static void injectMRepairSendApi(AppBizImpl instance, Provider<RepairSendApi> mRepairSendApi) {
        instance.mRepairSendApi = mRepairSendApi;
    }
}
