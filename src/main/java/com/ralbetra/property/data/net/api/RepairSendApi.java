/*
 * Retrofit endpoints for dispatching repairs. Callers can list repair staff, list unfinished tasks
 * filtered by query parameters, and post an assignment of task ids to one user. Each method
 * returns a Call wrapping ResDelegate, so nothing is sent until the caller executes or enqueues
 * it, and the code should be checked before reading data.
 */
package com.ralbetra.property.data.net.api;

import com.ralbetra.property.data.net.ResDelegate;
import com.ralbetra.property.data.net.WyListDelegate;
import com.ralbetra.property.domain.model.UnfinishedTaskListModel;
import com.ralbetra.property.domain.model.UserListModel;
import com.ralbetra.property.presentation.internal.adapter.EmptyValue;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 维修派单：维修人员、其未完成任务、派发任务
 */
public interface RepairSendApi {

    @GET("wy/task/getRepairUserList")
    Call<ResDelegate<WyListDelegate<UserListModel>>> getUserList();

    @GET("wy/task/getUnfinishedTaskList")
    Call<ResDelegate<WyListDelegate<UnfinishedTaskListModel>>> getUnfinishedTaskList(@QueryMap Map<String, Object> params);

    /**
     * The body is a RepairSendTask filled through its setters. The reply's data is EmptyValue, so
     * only code and msg carry information.
     */
    @POST("wy/task/sendTask")
    Call<ResDelegate<EmptyValue>> postTasks(@Body RepairSendTask task);

    /**
     * 派发给 userId 的任务 id
     */
    class RepairSendTask {
        private String userId;
        private List<Integer> taskIds;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTaskIds(List<Integer> taskIds) {
            this.taskIds = taskIds;
        }
    }
}
