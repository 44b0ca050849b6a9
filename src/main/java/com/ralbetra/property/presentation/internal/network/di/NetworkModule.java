/*
 * Dagger module that builds the networking chain in order: one OkHttpClient, a Retrofit on top of
 * it, then the Retrofit service interfaces and two business objects. Each provider is @Singleton,
 * so within one component each type is built once and shared. The business objects take only
 * Retrofit and get their API proxies by calling the provider methods directly, outside Dagger's
 * scoping.
 */
package com.ralbetra.property.presentation.internal.network.di;

import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.AppBizImpl;
import com.ralbetra.property.data.net.AppBizImpl_MembersInjector;
import com.ralbetra.property.data.net.InspectionBiz;
import com.ralbetra.property.data.net.InspectionBizImpl;
import com.ralbetra.property.data.net.InspectionBizImpl_MembersInjector;
import com.ralbetra.property.data.net.api.FormsApi;
import com.ralbetra.property.data.net.api.HomeApi;
import com.ralbetra.property.data.net.api.InspectionApi;
import com.ralbetra.property.data.net.api.RepairSendApi;
import com.ralbetra.property.data.net.api.SearchApi;
import com.ralbetra.property.data.net.api.TaskApi;
import com.ralbetra.property.data.net.api.UserApi;
import com.ralbetra.property.presentation.app.GsonHolder;
import com.ralbetra.property.presentation.app.SessionPrefs;
import com.ralbetra.property.presentation.internal.cookie.WebCookieJar;
import com.ralbetra.property.presentation.internal.cookie.WebCookieManager;
import com.ralbetra.publictools.utils.MainHandler;

import java.io.IOException;
import java.util.concurrent.Executor;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.internal.InstanceFactory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络模块：OkHttp（与 WebView 共用 cookie，请求头带登录 token）、Retrofit（回调在主线程）及各接口。
 * 接口地址取自应用的环境配置（manifest meta-data，经 ApiConstants 读取）。
 */
@Module
public class NetworkModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .cookieJar(new WebCookieJar(WebCookieManager.getInstance()))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read on every request, not when the client is built, so a
                        // new login token applies to the next call without rebuilding anything;
                        // header() replaces any existing value of that name, and OkHttp rejects a
                        // null value with NullPointerException, so a token must exist before any
                        // request runs.
                        return chain.proceed(chain.request().newBuilder()
                                .header(SessionPrefs.authHeaderName, SessionPrefs.getToken()).build());
                    }
                })
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client) {
        // Retrofit requires a base URL ending in a slash and throws IllegalArgumentException
        // otherwise, hence the appended "/"; relative endpoint paths resolve beneath it. Responses
        // are parsed with the shared Gson from GsonHolder, so adapters registered there apply to
        // every endpoint.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_SEVER2 + "/")
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Retrofit hands Callback results to this executor; posting them to the
                        // main handler runs onResponse and onFailure on the UI thread, while the
                        // HTTP work stays on OkHttp's threads.
                        MainHandler.getMainHandler().post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
                .build();
    }

    @Provides
    @Singleton
    HomeApi provideHomeApi(Retrofit retrofit) {
        return retrofit.create(HomeApi.class);
    }

    @Provides
    @Singleton
    SearchApi provideSearchApi(Retrofit retrofit) {
        return retrofit.create(SearchApi.class);
    }

    @Provides
    @Singleton
    TaskApi provideTaskApi(Retrofit retrofit) {
        return retrofit.create(TaskApi.class);
    }

    @Provides
    @Singleton
    UserApi provideUserApi(Retrofit retrofit) {
        return retrofit.create(UserApi.class);
    }

    @Provides
    @Singleton
    FormsApi provideFormsApi(Retrofit retrofit) {
        return retrofit.create(FormsApi.class);
    }

    @Provides
    @Singleton
    RepairSendApi provideRepairSendApi(Retrofit retrofit) {
        return retrofit.create(RepairSendApi.class);
    }

    @Provides
    @Singleton
    InspectionApi provideInspectionApi(Retrofit retrofit) {
        return retrofit.create(InspectionApi.class);
    }

    @Provides
    @Singleton
    AppBiz provideAppBiz(Retrofit retrofit) {
        AppBizImpl appBiz = new AppBizImpl();
        // The six InstanceFactory wrappers must follow the parameter order of
        // AppBizImpl_MembersInjector.create; injectMembers fills the fields of the new AppBizImpl
        // before it is returned.
        AppBizImpl_MembersInjector.create(
                InstanceFactory.create(provideHomeApi(retrofit)),
                InstanceFactory.create(provideSearchApi(retrofit)),
                InstanceFactory.create(provideTaskApi(retrofit)),
                InstanceFactory.create(provideUserApi(retrofit)),
                InstanceFactory.create(provideFormsApi(retrofit)),
                InstanceFactory.create(provideRepairSendApi(retrofit))).injectMembers(appBiz);
        return appBiz;
    }

    @Provides
    @Singleton
    InspectionBiz provideInspectionBiz(Retrofit retrofit) {
        InspectionBizImpl inspectionBiz = new InspectionBizImpl();
        // Same pattern with a single InspectionApi; the object is fully injected before it is
        // returned.
        InspectionBizImpl_MembersInjector.create(InstanceFactory.create(provideInspectionApi(retrofit)))
                .injectMembers(inspectionBiz);
        return inspectionBiz;
    }
}
