/*
 * Gson-mapped record of task counts (total, complete, incomplete) with a count date, a create date
 * and a user id. Each private field is bound to a snake_case JSON key through @SerializedName, so
 * a Java field can be renamed freely but the annotation string must keep matching the payload.
 * When a key is missing, its int stays 0 and its String stays null.
 */
package com.ralbetra.property.domain.model;

import com.google.gson.annotations.SerializedName;

public class InspectionHistoryModel {
    @SerializedName("complete_count")
    private int completeCount;
    @SerializedName("count_date")
    private String countDate;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("incomplete_count")
    private int incompleteCount;

    public int getIncompleteCount() {
        return incompleteCount;
    }

    public void setIncompleteCount(int incompleteCount) {
        this.incompleteCount = incompleteCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * taskCount and userId are declared after accessors that use them; Java allows this, and Gson
     * binds them by their annotations wherever they sit.
     */
    @SerializedName("task_count")
    private int taskCount;
    @SerializedName("user_id")
    private String userId;

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public String getCountDate() {
        return countDate;
    }

    public void setCountDate(String countDate) {
        this.countDate = countDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }
}
