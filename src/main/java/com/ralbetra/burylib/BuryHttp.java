package com.ralbetra.burylib;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the tracking API for one server: Retrofit over OkHttp, replies read with AppGson.
 */
public class BuryHttp {

    private final Retrofit retrofit;

    public BuryHttp(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create(AppGson.INSTANCE))
                .build();
    }

    public BuryApi provideUserApi() {
        return retrofit.create(BuryApi.class);
    }
}
