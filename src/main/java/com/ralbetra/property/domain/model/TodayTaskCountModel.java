package com.ralbetra.property.domain.model;

import com.google.gson.annotations.SerializedName;

public class TodayTaskCountModel {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a non-static inner class, so code outside needs an enclosing TodayTaskCountModel
     * instance to create one with new.
     */
    public class DataBean {

        @SerializedName("repairTask")
        private int repairTask;
        @SerializedName("todoTask")
        private int todoTask;
        @SerializedName("appTODO")
        private int appTODO;

        @SerializedName("doingTask")
        private int doingTask;
        /**
         * The annotation applies to transferTask across the blank line and binds it to the
         * transferTask key.
         */
        @SerializedName("transferTask")

        private int transferTask;

        public int getDoingTask() {
            return doingTask;
        }

        public void setDoingTask(int doingTask) {
            this.doingTask = doingTask;
        }

        public int getTransferTask() {
            return transferTask;
        }

        public void setTransferTask(int transferTask) {
            this.transferTask = transferTask;
        }

        public int getRepairTask() {
            return repairTask;
        }

        public void setRepairTask(int repairTask) {
            this.repairTask = repairTask;
        }

        public int getTodoTask() {
            return todoTask;
        }

        public void setTodoTask(int todoTask) {
            this.todoTask = todoTask;
        }

        public int getAppTODO() {
            return appTODO;
        }

        public void setAppTODO(int appTODO) {
            this.appTODO = appTODO;
        }
    }
}
