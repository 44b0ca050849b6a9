package com.ralbetra.longyan.framework.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Hands out the one HttpService: Retrofit over OkHttp, answering with RxJava Observables. Every
 * HttpService method takes its full address through @Url, so the base URL only completes
 * Retrofit's setup.
 */
public class HttpServiceProvider {

    private static HttpServiceProvider instance;
    private final HttpService httpService;

    private HttpServiceProvider() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpConstants.BASE_SEVER_STRIKER + "/")
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        httpService = retrofit.create(HttpService.class);
    }

    public static synchronized HttpServiceProvider getInstance() {
        if (instance == null) {
            instance = new HttpServiceProvider();
        }
        return instance;
    }

    public HttpService getHttpService() {
        return httpService;
    }
}
