/*
 * A read-only Gson model of one repair task. Each field is filled from the snake_case key in its
 * SerializedName, and all values, including dates, status and urgency, are kept as strings. There
 * are no setters, so instances get their values only from parsed JSON.
 */
package com.ralbetra.property.domain.model;

import com.google.gson.annotations.SerializedName;

/**
 * 点位报修任务（检查人报表）
 */
public class RepairModel {
    @SerializedName("task_name")
    private String taskName;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("position_describe")
    private String positionDescribe;
    @SerializedName("create_name")
    private String createName;
    @SerializedName("img_url")
    private String imgUrl;
    /**
     * A raw status string. The local Repair table uses "3" for a finished task.
     */
    @SerializedName("task_status")
    private String taskStatus;
    @SerializedName("assign_user_name")
    private String assignUserName;
    @SerializedName("urgent")
    private String urgent;
    /**
     * The finish image and description are separate from imgUrl and positionDescribe, which
     * describe the reported problem.
     */
    @SerializedName("finish_img_url")
    private String finishImgUrl;
    @SerializedName("finish_task_describe")
    private String finishTaskDescribe;
    @SerializedName("update_date")
    private String updateDate;

    public String getTaskName() {
        return taskName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPositionDescribe() {
        return positionDescribe;
    }

    public String getCreateName() {
        return createName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getAssignUserName() {
        return assignUserName;
    }

    public String getUrgent() {
        return urgent;
    }

    public String getFinishImgUrl() {
        return finishImgUrl;
    }

    public String getFinishTaskDescribe() {
        return finishTaskDescribe;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
