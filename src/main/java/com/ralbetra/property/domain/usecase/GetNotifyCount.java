/*
 * Fetches today's counts over the network and reduces them to two numbers for the caller's
 * callback. enqueue signals onStart, asks AppBiz for the counts, and on reply builds a Count from
 * the inspection figure and the repair-plus-transfer sum; a failed request goes to onError. appBiz
 * must be injected before enqueue runs.
 */
package com.ralbetra.property.domain.usecase;

import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.api.HomeApi;
import com.ralbetra.property.domain.model.TodayTaskCountModel;

import javax.inject.Inject;

public class GetNotifyCount extends UseCase<HomeApi.HomeRes, GetNotifyCount.Count> {

    /**
     * Package-private so the members injector in this package can assign it after construction.
     */
    @Inject
    AppBiz appBiz;

    @Inject
    GetNotifyCount() {
    }

    /**
     * Only enqueue builds one, since the constructor is private.
     */
    public static class Count {
        long inspection;
        long task;

        private Count(long inspection, long task) {
            this.inspection = inspection;
            this.task = task;
        }

        public long getInspection() {
            return inspection;
        }

        public long getTask() {
            return task;
        }
    }

    /**
     * 获取今日巡检数量，以及报修与转单任务数量之和
     */
    @Override
    public void enqueue(HomeApi.HomeRes homeRes, final Callback<Count> callback) {
        callback.onStart();
        appBiz.getTodayTaskCount(new BaseCallback<TodayTaskCountModel>() {
            @Override
            protected void onSuccess(TodayTaskCountModel todayTaskCountModel) {
                super.onSuccess(todayTaskCountModel);
                long inspection = todayTaskCountModel.getData().getAppTODO();
                // For example, repairTask 2 and transferTask 3 give task 5.
                long task = todayTaskCountModel.getData().getRepairTask() +
                        todayTaskCountModel.getData().getTransferTask();
                callback.onSuccess(new Count(inspection, task));
            }

            @Override
            protected void onFailure(Throwable e) {
                callback.onError(e);
            }
        });
    }
}
