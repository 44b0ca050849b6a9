/*
 * Declares two Retrofit form-encoded POST calls that each send a field map and expect a
 * ResDelegate<Null> reply.
 */
package com.ralbetra.burylib;

import com.ralbetra.burylib.utils.Null;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Bury埋点所有接口都是Post请求
 */
public interface BuryApi {

    /**
     * A leading slash resolves against the host root, so any path in the base URL is dropped.
     */
    @FormUrlEncoded
    @POST("/p?")
    Call<ResDelegate<Null>> strikerP(@FieldMap Map<String, Object> params);
    @FormUrlEncoded
    @POST("/f?")
    Call<ResDelegate<Null>> strikerF(@FieldMap Map<String, Object> params);

}
