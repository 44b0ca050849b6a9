/*
 * Holds one handed-over task as a mutable bean whose nineteen fields are all of Task's except
 * detailDate, with the same names and types. Their declaration and constructor order differs from
 * Task's, so copying between the two has to go field by field by name. Values are stored and
 * returned as given, with no parsing or checks.
 */
package com.ralbetra.longyan.publicdata.data.db;

/**
 * A task handed from one colleague to another.
 */
public class Transfer {
    /**
     * Primitive long: 0 for an instance from the empty constructor, and distinct from taskId and
     * transferId below.
     */
    private long id;
    private String taskName;
    private String updateId;
    private String taskStatus;
    private String executeDate;
    private String taskFrom;
    private String marketId;
    /**
     * taskDate and the other date-named fields are unparsed Strings; any ordering needs conversion
     * first.
     */
    private String taskDate;
    /**
     * An int, like Task.taskId, so values beyond 2147483647 cannot be held.
     */
    private int taskId;
    private String taskPositionId;
    /**
     * An int defaulting to 0; this class does not relate it to id or to any other object.
     */
    private int transferId;
    private String marketName;
    private String updateDate;
    private String updateName;
    private String expireDate;
    private String userId;
    private String taskPosition;
    private String taskType;
    private String createDate;

    public Transfer() {
    }

    /**
     * Nineteen positional arguments in field order, beginning id, taskName, updateId. For example,
     * the second argument here is taskName, while in Task's constructor it is createDate. Since
     * both are Strings, reusing Task's argument order compiles but fills the wrong fields.
     */
    public Transfer(long id, String taskName, String updateId, String taskStatus, String executeDate, String taskFrom, String marketId, String taskDate, int taskId, String taskPositionId, int transferId, String marketName, String updateDate, String updateName, String expireDate, String userId, String taskPosition, String taskType, String createDate) {
        this.id = id;
        this.taskName = taskName;
        this.updateId = updateId;
        this.taskStatus = taskStatus;
        this.executeDate = executeDate;
        this.taskFrom = taskFrom;
        this.marketId = marketId;
        this.taskDate = taskDate;
        this.taskId = taskId;
        this.taskPositionId = taskPositionId;
        this.transferId = transferId;
        this.marketName = marketName;
        this.updateDate = updateDate;
        this.updateName = updateName;
        this.expireDate = expireDate;
        this.userId = userId;
        this.taskPosition = taskPosition;
        this.taskType = taskType;
        this.createDate = createDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTaskPosition() {
        return taskPosition;
    }

    public void setTaskPosition(String taskPosition) {
        this.taskPosition = taskPosition;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
