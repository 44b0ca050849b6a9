/*
 * Holds one unsent repair order as a mutable bean with the same fifteen fields, in the same order
 * and of the same types, as the first fifteen of Repair. The empty constructor leaves id at 0 and
 * the Strings null. The full constructor and the setters store values exactly as given, with no
 * checks.
 */
package com.ralbetra.longyan.publicdata.data.db;

/**
 * A repair order made on the phone and not yet sent.
 */
public class SubmitRepair {
    /**
     * Primitive long, so an instance made with the empty constructor reports id 0 until setId is
     * called.
     */
    private long id;
    private String assignUserId;
    /**
     * Stored as an unparsed String, like updateDate; converting it to a date is left to callers.
     */
    private String createDate;
    private String createName;
    private String createUserId;
    private String imgUrl;
    private String imgPath;
    private String marketId;
    private String marketName;
    private String positionDescribe;
    private String taskDescribe;
    private String taskName;
    /**
     * Free text: nothing here limits it to known values, so any String, null included, is stored
     * and returned.
     */
    private String taskStatus;
    private String updateDate;
    private String updateName;

    public SubmitRepair() {
    }

    /**
     * Takes the long id and then fourteen Strings in field order; because the Strings share one
     * type, a wrong order compiles and fills the wrong fields. This argument list equals the first
     * fifteen arguments of Repair's full constructor, so a SubmitRepair can be built from a Repair
     * by passing the matching getters in the same order.
     */
    public SubmitRepair(long id, String assignUserId, String createDate, String createName, String createUserId, String imgUrl, String imgPath, String marketId, String marketName, String positionDescribe, String taskDescribe, String taskName, String taskStatus, String updateDate, String updateName) {
        this.id = id;
        this.assignUserId = assignUserId;
        this.createDate = createDate;
        this.createName = createName;
        this.createUserId = createUserId;
        this.imgUrl = imgUrl;
        this.imgPath = imgPath;
        this.marketId = marketId;
        this.marketName = marketName;
        this.positionDescribe = positionDescribe;
        this.taskDescribe = taskDescribe;
        this.taskName = taskName;
        this.taskStatus = taskStatus;
        this.updateDate = updateDate;
        this.updateName = updateName;
    }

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
}
