/*
 * Describes one inspection task that Gson decodes from snake_case JSON keys. The class implements
 * Serializable, so the whole object can go through Java serialization. Public String constants
 * give the task status codes, and the remaining members are plain getter and setter pairs with no
 * validation or conversion.
 */
package com.ralbetra.property.domain.model.main;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MainTaskModel implements Serializable {
    /**
     * 生效
     */
    public static final String TASK_EFFECT = "0";
    /**
     * 转单中
     */
    public static final String TASK_TURNING = "1";
    /**
     * 转单拒绝
     */
    public static final String TASK_TURN_REFUSE = "2";
    /**
     * 转单完成
     */
    public static final String TASK_TURN_COMPLETE = "3";
    /**
     * 巡检完成
     */
    public static final String TASK_COMPLETE = "4";
    /**
     * 过期
     */
    public static final String TASK_OUT = "5";
    /**
     * 已下发，未执行
     */
    public static final String TASK_SEND = "6";

    @SerializedName("task_name")
    private String taskName;
    @SerializedName("update_id")
    private String updateId;
    /**
     * taskStatus is a String, so comparing it with the TASK_ constants above needs equals rather
     * than ==. A status that Gson decodes from JSON is a separate String instance from the
     * constant, so == would be false even when the text matches.
     */
    @SerializedName("task_status")
    private String taskStatus;
    /**
     * Every date field is kept as the raw JSON string. Nothing here parses it or checks its
     * format, so ordering or comparing dates means parsing them first.
     */
    @SerializedName("execute_date")
    private String executeDate;
    @SerializedName("task_from")
    private String taskFrom;
    @SerializedName("market_id")
    private String marketId;
    @SerializedName("task_date")
    private String taskDate;
    /**
     * taskId is an int while id below is a long. A task_id above 2147483647 in the JSON makes Gson
     * throw a parse exception rather than wrap the value, and a missing key leaves 0.
     */
    @SerializedName("task_id")
    private int taskId;
    @SerializedName("task_position_id")
    private String taskPositionId;
    /**
     * transferId is a primitive int, so a task with no transfer_id key reads as 0 rather than
     * null.
     */
    @SerializedName("transfer_id")
    private int transferId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("task_type")
    private String taskType;
    @SerializedName("expire_date")
    private String expireDate;
    @SerializedName("market_name")
    private String marketName;
    @SerializedName("update_date")
    private String updateDate;
    /**
     * id uses long, unlike taskId and transferId, so it accepts values beyond the int range. If
     * the key is absent it stays 0.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("detail_date")
    private String detailDate;
    @SerializedName("update_name")
    private String updateName;
    @SerializedName("task_position")
    private String taskPosition;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getExecuteDate() {
        return executeDate;
    }

    public void setExecuteDate(String executeDate) {
        this.executeDate = executeDate;
    }

    public String getTaskFrom() {
        return taskFrom;
    }

    public void setTaskFrom(String taskFrom) {
        this.taskFrom = taskFrom;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskPositionId() {
        return taskPositionId;
    }

    public void setTaskPositionId(String taskPositionId) {
        this.taskPositionId = taskPositionId;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }



    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }


    public String getUserId() {return userId;}

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTaskPosition() {return taskPosition;}

    public void setTaskPosition(String taskPosition) {
        this.taskPosition = taskPosition;
    }

    public String getTaskType() {return taskType;}

    public void setTaskType(String taskType) {this.taskType = taskType;}

    public String getCreateDate() {return createDate;}

    public void setCreateDate(String createDate) {this.createDate = createDate;}

    public long getId() {return id;}

    public void setId(long id) {this.id = id;}

    public String getDetailDate() {return detailDate;}

    public void setDetailDate(String detailDate) {this.detailDate = detailDate;}
}
