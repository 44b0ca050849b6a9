/*
 * Injects two dependencies into a SearchActivity for dagger: an AppBiz into appBiz and a
 * WyUserRepository into searchHistoryRepo. Both providers are stored at construction, each checked
 * by an assert that only runs with assertions enabled. injectMembers goes through injectActivity,
 * which throws NullPointerException for a null activity and otherwise fills both fields in turn.
 * The static injectAppBiz and injectRepository each set one field from a provider the caller
 * passes.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import com.ralbetra.property.data.repository.local.WyUserRepository;
import com.ralbetra.property.data.net.AppBiz;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SearchActivityInjector implements MembersInjector<SearchActivity>{
    private final Provider<AppBiz> appBizProvider;
    private final Provider<WyUserRepository> repositoryProvider;

    public SearchActivityInjector(Provider<AppBiz> appBizProvider, Provider<WyUserRepository> repositoryProvider) {
        assert appBizProvider != null;
        this.appBizProvider = appBizProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<SearchActivity> create(Provider<AppBiz> appBizProvider, Provider<WyUserRepository> repositoryProvider){
        return new SearchActivityInjector(appBizProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(SearchActivity instance) {
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }else{
            // appBiz is filled first and searchHistoryRepo second; if the first get() throws, the
            // activity is left with neither field set by this call.
            instance.appBiz = appBizProvider.get();
            instance.searchHistoryRepo = repositoryProvider.get();
        }
    }

    public static void injectAppBiz(SearchActivity activity, Provider<AppBiz> appBizProvider){
        activity.appBiz = appBizProvider.get();
    }

    public static void injectRepository(SearchActivity activity, Provider<WyUserRepository> repositoryProvider){
        // The repository provider feeds the field named searchHistoryRepo, not one named after the
        // provider.
        activity.searchHistoryRepo = repositoryProvider.get();
    }

}
