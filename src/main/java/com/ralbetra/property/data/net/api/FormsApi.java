/*
 * Declares the Retrofit calls behind the report screens: two JSON-body posts to one task endpoint,
 * two form-encoded paged report posts and one detail fetch by query. Each method only builds a
 * Call, and nothing is sent until the caller executes or enqueues it. A Call can run only once
 * unless it is cloned.
 */
package com.ralbetra.property.data.net.api;

import com.ralbetra.property.data.net.ResDelegate;
import com.ralbetra.property.data.net.WyListDelegate;
import com.ralbetra.property.data.net.WyPageNew;
import com.ralbetra.property.domain.model.FormsInspectionDetailsModel;
import com.ralbetra.property.domain.model.FormsMarketModel;
import com.ralbetra.property.domain.model.FormsModel;
import com.ralbetra.property.domain.model.InspectionTaskModel;
import com.ralbetra.property.domain.model.PersonalFormDataModel;
import com.ralbetra.property.domain.model.PersonalFormModel;
import com.ralbetra.property.domain.model.RepairModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 报表接口
 */

public interface FormsApi {

    /**
     * Both position methods post the same endpoint with a body the caller builds. They differ only
     * in whether the list is decoded as InspectionTaskModel or RepairModel, so the caller must
     * pick the one that matches its request.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头部信息
    @POST("wy/task/getPositionList")
    Call<ResDelegate<WyListDelegate<InspectionTaskModel>>> getPositionTaskFrom(@Body RequestBody left);

    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头部信息
    @POST("wy/task/getPositionList")
    Call<ResDelegate<WyListDelegate<RepairModel>>> getPositionRepairFrom(@Body RequestBody left);

    /**
     * Map entries become form fields, and a null key or value makes Retrofit throw when the
     * request is built.
     */
    @FormUrlEncoded
    @POST("config/wy-page-market-report")
    Call<ResDelegate<WyPageNew<FormsModel,FormsMarketModel>>> getMarketForms(@FieldMap Map<String, String> params);

    @GET("config/wy-page-user-day-detail")
    Call<ResDelegate<FormsInspectionDetailsModel>> getFormsInspectionDetails(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("config/wy-page-user-day-report")
    Call<ResDelegate<WyPageNew<PersonalFormModel,PersonalFormDataModel>>> getPersonalForms(@FieldMap Map<String, String> params);
}
