/*
 * Declares the task calls: paged lists of transfer and repair applications, decisions on
 * transfers, repair submission and assignment, file upload and help content. Most list methods
 * take their filters and paging as a query map, and most write methods send a form-encoded field
 * map. uploadFiles is different: it takes its full URL on each call, and its response decodes
 * straight into UploadResultModel with no ResDelegate around it.
 */
package com.ralbetra.property.data.net.api;

import com.ralbetra.property.data.net.ResDelegate;
import com.ralbetra.property.data.net.WyPage;
import com.ralbetra.property.domain.model.BaseData;
import com.ralbetra.property.domain.model.HelpContentModel;
import com.ralbetra.property.domain.model.HelpModel;
import com.ralbetra.property.domain.model.RepairApplyModel;
import com.ralbetra.property.domain.model.RepairApplyReponse;
import com.ralbetra.property.domain.model.TransferApplyModel;
import com.ralbetra.property.domain.model.UnhandleTransferApplyModel;
import com.ralbetra.property.domain.model.UploadResultModel;
import com.ralbetra.property.presentation.internal.adapter.EmptyValue;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 任务相关
 */
public interface TaskApi {

    @GET("config/wy-page-tranfer-task")
    Call<ResDelegate<WyPage<TransferApplyModel>>> getTransferApplyList(@QueryMap Map<String, String> params);

    /**
     * Unlike the paged list calls, this one decodes into UnhandleTransferApplyModel rather than
     * WyPage.
     */
    @GET("config/wy-list-todo-transfer-list")
    Call<ResDelegate<UnhandleTransferApplyModel<TransferApplyModel>>> getUnhandleTransferApplyList(@QueryMap Map<String, String> params);

    @GET("config/wy-app-repair-page")
    Call<ResDelegate<WyPage<RepairApplyModel>>> getRepairApplyList(@QueryMap Map<String, String> params);

    @GET("config/wy-app-user-repair-page")
    Call<ResDelegate<WyPage<RepairApplyModel>>> getOwnRepairHistoryList(@QueryMap Map<String, String> params);

    @GET("config/wy-app-repair-history")
    Call<ResDelegate<WyPage<RepairApplyModel>>> getRepairHistoryList(@QueryMap Map<String, String> params);

    @GET("config/wy-app-repair-history-done")
    Call<ResDelegate<WyPage<RepairApplyModel>>> getRepairCompleteHistoryList(@QueryMap Map<String, String> params);

    @GET("config/wy-app-repair-history-todo")
    Call<ResDelegate<WyPage<RepairApplyModel>>> getRepairRunningHistoryList(@QueryMap Map<String, String> params);

    /**
     * The map values are Objects, so Retrofit converts each one to its string form before encoding
     * it as a form field.
     */
    @FormUrlEncoded
    @POST("config/wy-app-add-marketRepair")
    Call<ResDelegate<RepairApplyReponse>> submitRepair(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("config/wy-app-update-agreeTransferTask")
    Call<ResDelegate<String>> agreeTransferApply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("config/wy-app-update-transferTask")
    Call<ResDelegate<String>> rejectTransferApply(@FieldMap Map<String, String> params);

    /**
     * Posts under the wy/ prefix and returns EmptyValue, while the single agree and reject calls
     * above return a String.
     */
    @FormUrlEncoded
    @POST("wy/transfer/batchConfirmTransfer")
    Call<ResDelegate<EmptyValue>> batchTransferApply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("config/wy-app-update-marketRepair_user")
    Call<ResDelegate<RepairApplyModel.RepairAssignResult>> assignRepairTask(@FieldMap Map<String, String> params);

    /**
     * The Url parameter replaces the relative path, so the caller supplies the upload address.
     * Each MultipartBody.Part is added to the multipart body as given.
     */
    @Multipart
    @POST
    Call<UploadResultModel> uploadFiles(@Url String url, @Part List<MultipartBody.Part> parts);

    @GET("config/wy-read-help-content")
    Call<ResDelegate<BaseData<HelpContentModel>>> helpContent(@QueryMap Map<String, String> params);

    @GET("config/wy-list-help")
    Call<ResDelegate<WyPage<HelpModel>>> helpList(@QueryMap Map<String, String> params);
}
