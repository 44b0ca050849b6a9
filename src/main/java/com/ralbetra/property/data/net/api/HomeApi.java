/*
 * Declares the home-screen calls: two resource fetches that both decode into the nested HomeRes
 * holder, and a to-do count fetch. Gson fills HomeRes from the snake_case keys named on its
 * fields. The caller then reads whichever of its five lists it needs through the getters.
 */
package com.ralbetra.property.data.net.api;

import com.ralbetra.property.data.net.ResDelegate;
import com.ralbetra.property.data.net.WyListDelegate;
import com.ralbetra.property.domain.model.TodayTaskCountModel;
import com.ralbetra.property.domain.model.main.MainLocationModel;
import com.ralbetra.property.domain.model.main.MainRepairModel;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.domain.model.main.MainTransferModel;
import com.ralbetra.property.domain.model.main.MainTreeModel;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页接口
 */
public interface HomeApi {

    /**
     * When taskVersion is null, Retrofit leaves the query parameter out rather than sending an
     * empty value.
     */
    @GET("config/wy-list-resource")
    Call<ResDelegate<HomeRes>> getMainResource(@Query("taskVersion") String taskVersion);

    /**
     * Uses the same HomeRes response type as getMainResource, so one holder carries whichever
     * lists this endpoint returns.
     */
    @GET("config/wy-list-resource-new")
    Call<ResDelegate<HomeRes>> getTreeResource(@Query("taskVersion") String taskVersion);

    @GET("wy/task/getTodoTaskCount")
    Call<ResDelegate<TodayTaskCountModel>> getTodoTaskCount();

    /**
     * Any list whose key is missing from the response JSON stays null after Gson decoding, so
     * callers should check each getter's result before using it.
     */
    class HomeRes{

        /**
         * Each SerializedName must match the server's key exactly. Renaming the Java field does
         * not affect decoding, but changing the annotation value breaks it.
         */
        @SerializedName("repair_list")
        private WyListDelegate<MainRepairModel> repairList;

        @SerializedName("task_list")
        private WyListDelegate<MainTaskModel> taskList;

        @SerializedName("location_list")
        private WyListDelegate<MainLocationModel> locationList;

        @SerializedName("tree_list")
        private WyListDelegate<MainTreeModel>   treeList;

        @SerializedName("transfer_list")
        private WyListDelegate<MainTransferModel> transferList;

        public WyListDelegate<MainTransferModel> getTransferList() {
            return transferList;
        }

        public void setTransferList(WyListDelegate<MainTransferModel> transferList) {
            this.transferList = transferList;
        }

        public WyListDelegate<MainRepairModel> getRepairList() {
            return repairList;
        }

        public void setRepairList(WyListDelegate<MainRepairModel> repairList) {
            this.repairList = repairList;
        }

        public WyListDelegate<MainTreeModel> getTreeList() {
            return treeList;
        }

        public void setTreeList(WyListDelegate<MainTreeModel> treeList) {
            this.treeList = treeList;
        }

        public WyListDelegate<MainTaskModel> getTaskList() {
            return taskList;
        }

        public void setTaskList(WyListDelegate<MainTaskModel> taskList) {
            this.taskList = taskList;
        }

        public WyListDelegate<MainLocationModel> getLocationList() {
            return locationList;
        }

        public void setLocationList(WyListDelegate<MainLocationModel> locationList) {
            this.locationList = locationList;
        }
    }

}
