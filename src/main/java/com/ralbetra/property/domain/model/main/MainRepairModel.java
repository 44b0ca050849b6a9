/*
 * Mutable repair task record that Gson fills from the JSON keys named in each @SerializedName,
 * with a plain getter and setter per field. Every field is a String except the numeric id, so
 * status and urgency arrive as text and must be compared with equals, not ==. Only long and String
 * fields are used, so Java serialization needs no extra code.
 */
package com.ralbetra.property.domain.model.main;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 报修任务（首页资源包 repair_list，本地 REPAIR 表）
 */
public class MainRepairModel implements Serializable {
    /**
     * A primitive long: when the id key is missing or JSON null, Gson leaves it at 0 rather than
     * failing, so 0 can mean no id was sent.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("assign_user_id")
    private String assignUserId;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("create_name")
    private String createName;
    @SerializedName("create_user_id")
    private String createUserId;
    /**
     * imgUrl and imgPath are two independent strings; nothing in this class keeps them consistent,
     * so setting one does not update the other.
     */
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("img_path")
    private String imgPath;
    @SerializedName("market_id")
    private String marketId;
    @SerializedName("market_name")
    private String marketName;
    @SerializedName("position_describe")
    private String positionDescribe;
    @SerializedName("task_describe")
    private String taskDescribe;
    @SerializedName("task_name")
    private String taskName;
    /**
     * taskStatus is stored as raw text with no check against allowed values, so any string the
     * server sends, or null, is kept as is.
     */
    @SerializedName("task_status")
    private String taskStatus;
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("update_name")
    private String updateName;
    /**
     * urgent is text rather than a boolean; Gson's String handling turns a JSON true or 1 into the
     * text "true" or "1", so comparisons must stay string based.
     */
    @SerializedName("urgent")
    private String urgent;
    /**
     * The two finish fields parse like the others; when their keys are absent they stay null, so
     * readers must handle null.
     */
    @SerializedName("finish_img_url")
    private String finishImgUrl;
    @SerializedName("finish_task_describe")
    private String finishTaskDescribe;

    /**
     * The setters below do no validation or copying, so any value including null is stored
     * directly and is seen by every holder of this instance.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAssignUserId() {
        return assignUserId;
    }

    public void setAssignUserId(String assignUserId) {
        this.assignUserId = assignUserId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getPositionDescribe() {
        return positionDescribe;
    }

    public void setPositionDescribe(String positionDescribe) {
        this.positionDescribe = positionDescribe;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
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

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getFinishImgUrl() {
        return finishImgUrl;
    }

    public void setFinishImgUrl(String finishImgUrl) {
        this.finishImgUrl = finishImgUrl;
    }

    public String getFinishTaskDescribe() {
        return finishTaskDescribe;
    }

    public void setFinishTaskDescribe(String finishTaskDescribe) {
        this.finishTaskDescribe = finishTaskDescribe;
    }
}
