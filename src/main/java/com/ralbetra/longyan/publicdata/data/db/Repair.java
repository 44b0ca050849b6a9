/*
 * Holds one repair order as a mutable bean. The empty constructor leaves every field at its
 * default (0 for id, null for each String), and the full constructor fills all eighteen in one
 * call. Each setter replaces one field. Nothing here checks, trims or parses a value, so every
 * getter returns exactly what was last stored, null included.
 */
package com.ralbetra.longyan.publicdata.data.db;

/**
 * A repair order, as stored on the phone.
 */
public class Repair {
    /**
     * Primitive long, so an unset id reads as 0 rather than null; code that treats 0 as "not yet
     * stored" relies on this default.
     */
    private long id;
    private String assignUserId;
    /**
     * The date fields are plain Strings stored as given; nothing here parses them, so any ordering
     * or date arithmetic must convert them first.
     */
    private String createDate;
    private String createName;
    private String createUserId;
    /**
     * imgUrl and imgPath are independent Strings; setting one never changes the other.
     */
    private String imgUrl;
    private String imgPath;
    private String marketId;
    private String marketName;
    private String positionDescribe;
    private String taskDescribe;
    private String taskName;
    private String taskStatus;
    private String updateDate;
    private String updateName;
    /**
     * urgent, finishImgUrl and finishTaskDescribe are the three fields Repair has beyond
     * SubmitRepair, whose fifteen fields match the first fifteen here by name, type and order.
     * urgent is a String rather than a boolean, and no set of allowed values is enforced.
     */
    private String urgent;
    private String finishImgUrl;
    private String finishTaskDescribe;

    /**
     * Leaves id at 0 and every String null until the setters run.
     */
    public Repair() {
    }

    /**
     * Arguments are positional and in field order: seventeen Strings follow the long id. Swapping
     * two of them, say imgUrl and imgPath, still compiles and silently stores each value in the
     * other's field.
     */
    public Repair(long id, String assignUserId, String createDate, String createName, String createUserId, String imgUrl, String imgPath, String marketId, String marketName, String positionDescribe, String taskDescribe, String taskName, String taskStatus, String updateDate, String updateName, String urgent, String finishImgUrl, String finishTaskDescribe) {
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
        this.urgent = urgent;
        this.finishImgUrl = finishImgUrl;
        this.finishTaskDescribe = finishTaskDescribe;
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
