package com.ralbetra.longyan.framework.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Desc http请求接口
 */
public interface HttpService {
    /**
     * get queries
     *
     * @param url
     * @return
     */
    @GET
    Observable<Response<ResponseBody>> getWithQuery(@Header("x-auth-token") String token, @Url String url);

    /**
     * get queries
     *
     * @param url
     * @param queryMaps key-value pairs
     * @return
     */
    @GET
    Observable<Response<ResponseBody>> getWithQueryMap(@Header("x-auth-token") String token, @Url String url, @QueryMap android.support.v4.util.ArrayMap<String, String> queryMaps);

    /**
     * get queries
     *
     * @param url
     * @param queryMaps key-value pairs
     * @return
     */
    @GET
    Observable<Response<ResponseBody>> getWithQueryObjects(@Header("x-auth-token") String token, @Url String url, @QueryMap Map<String, Object> queryMaps);

    /**
     * get queries
     *
     * @param url
     * @return
     */
    @GET
    Observable<Response<ResponseBody>> get(@Header("x-auth-token") String token, @Url String url);


    /**
     * post field map请求 key-value pairs
     *
     * @param url
     * @param fieldMaps key-value pairs
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> postFields(@Header("x-auth-token") String token, @Url String url, @FieldMap android.support.v4.util.ArrayMap<String, String> fieldMaps);

    /**
     * post field map请求 key-value pairs
     *
     * @param url
     * @param fieldMaps key-value pairs
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> postFieldMap(@Header("x-auth-token") String token, @Url String url, @FieldMap Map<String, Object> fieldMaps);

    /**
     * post request接口
     *
     * @param url
     * @param jsonBody jsonBody RequestBody
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST
    Observable<Response<ResponseBody>> postJsonBody(@Header("x-auth-token") String token, @Url String url, @Body RequestBody jsonBody);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST
    Observable<Response<ResponseBody>> postQueryJsonBody(@Header("x-auth-token") String token, @Url String url, @Body RequestBody jsonBody);
}
