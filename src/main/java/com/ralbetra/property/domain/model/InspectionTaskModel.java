/*
 * A read-only Gson model: each field is filled from the snake_case key named in its
 * SerializedName. With no setters, instances get their values only from parsed JSON. Dates and the
 * finish status stay as the strings the server sends.
 */
package com.ralbetra.property.domain.model;

import com.google.gson.annotations.SerializedName;

/**
 * 点位巡检任务（检查人报表）
 */
public class InspectionTaskModel {
    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("task_name")
    private String taskName;
    @SerializedName("detail_date")
    private String detailDate;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("finish_status")
    private String finishStatus;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getDetailDate() {
        return detailDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getFinishStatus() {
        return finishStatus;
    }
}
