/*
 * Declares the inspection calls: listing the tasks at one location, applying for a transfer,
 * committing task results and paging task history. Two nested holders sit beside them. PostBody
 * wraps a string under the list key, and TransferData carries a transfer's fields under their
 * snake_case server names.
 */
package com.ralbetra.property.data.net.api;

import com.ralbetra.property.data.net.ResDelegate;
import com.ralbetra.property.data.net.WyListDelegate;
import com.ralbetra.property.data.net.WyPage;
import com.ralbetra.property.domain.model.InspectionHistoryModel;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.presentation.internal.adapter.EmptyValue;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 巡检接口
 */
public interface InspectionApi {

    /**
     * The locationId is URL-encoded into the {locationId} segment. The leading slash makes the
     * path resolve from the host root, not under any path in the base URL.
     */
    @GET("/wy/userTask/location/{locationId}")
    Call<ResDelegate<WyListDelegate<MainTaskModel>>> getTaskList(@Path("locationId") String locationId);

    @FormUrlEncoded
    @POST("config/wy-app-add-transfer_task")
    Call<ResDelegate<EmptyValue>> getTransferApply(@FieldMap Map<String, String> params);

    /**
     * The whole payload travels as one form field named list, so the caller must first serialize
     * the results into that single string.
     */
    @FormUrlEncoded
    @POST("wy/task/commitTask")
    Call<ResDelegate<EmptyValue>> postFrom(@Field("list") String params);


    /**
     * Map entries become query parameters, and a null key or value makes Retrofit throw when the
     * request is built.
     */
    @GET("config/wy-app-user-task-history")
    Call<ResDelegate<WyPage<InspectionHistoryModel>>> getHistoryList(@QueryMap Map<String, String> params);

    class PostBody{
        /**
         * Serializing a PostBody with Gson gives an object with one list key, the same name
         * postFrom uses for its form field.
         */
        @SerializedName("list")
        private String data;

        public PostBody(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }


    /**
     * Implements Serializable so it can go through Java serialization. Its field names copy the
     * server keys, which is why the accessors keep underscores.
     */
    class TransferData implements Serializable{
        @SerializedName("id")
        private String id;

        @SerializedName("transfer_reason")
        private String transfer_reason;

        @SerializedName("transfer_situation")
        private String transfer_situation;

        @SerializedName("to_user_id")
        private String to_user_id;

        @SerializedName("to_user_name")
        private String to_user_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTransfer_reason() {
            return transfer_reason;
        }

        public void setTransfer_reason(String transfer_reason) {
            this.transfer_reason = transfer_reason;
        }

        public String getTransfer_situation() {
            return transfer_situation;
        }

        public void setTransfer_situation(String transfer_situation) {
            this.transfer_situation = transfer_situation;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public String getTo_user_name() {
            return to_user_name;
        }

        public void setTo_user_name(String to_user_name) {
            this.to_user_name = to_user_name;
        }
    }
}
