/*
 * Holds one inspection task as a mutable bean with twenty fields, filled either by the full
 * constructor or field by field through the setters. Values are stored and returned exactly as
 * given; nothing here parses dates, checks ids or keeps fields consistent with each other. Its
 * fields are the same as Transfer's plus detailDate, but the two constructors take them in
 * different orders.
 */
package com.ralbetra.longyan.publicdata.data.db;

/**
 * An inspection task of the property sub-app, as stored on the phone.
 */
public class Task {
    /**
     * Primitive long, separate from the int taskId below; an instance from the empty constructor
     * has both at 0.
     */
    private long id;
    /**
     * createDate and the other date-named fields, detailDate included, are unparsed Strings, so
     * any comparison or formatting has to convert them first.
     */
    private String createDate;
    private String executeDate;
    private String expireDate;
    private String marketId;
    private String marketName;
    private String taskDate;
    private String taskFrom;
    /**
     * An int, unlike the long id, so a value above 2147483647 cannot be stored here.
     */
    private int taskId;
    private String taskName;
    private String taskPosition;
    private String taskPositionId;
    /**
     * taskType is a String here, while Tree keeps taskType as an int, so values passed between the
     * two need a conversion.
     */
    private String taskType;
    private String taskStatus;
    /**
     * An int that defaults to 0 when not set; nothing in this class links it to any other object.
     */
    private int transferId;
    private String updateDate;
    private String updateId;
    private String updateName;
    private String detailDate;
    private String userId;

    public Task() {
    }

    /**
     * Twenty positional arguments in field order: the long id, then Strings, with ints at position
     * nine (taskId) and position fifteen (transferId). Adjacent String arguments can be swapped
     * without a compile error, so calls must follow this exact order, which differs from
     * Transfer's constructor.
     */
    public Task(long id, String createDate, String executeDate, String expireDate, String marketId, String marketName, String taskDate, String taskFrom, int taskId, String taskName, String taskPosition, String taskPositionId, String taskType, String taskStatus, int transferId, String updateDate, String updateId, String updateName, String detailDate, String userId) {
        this.id = id;
        this.createDate = createDate;
        this.executeDate = executeDate;
        this.expireDate = expireDate;
        this.marketId = marketId;
        this.marketName = marketName;
        this.taskDate = taskDate;
        this.taskFrom = taskFrom;
        this.taskId = taskId;
        this.taskName = taskName;
        this.taskPosition = taskPosition;
        this.taskPositionId = taskPositionId;
        this.taskType = taskType;
        this.taskStatus = taskStatus;
        this.transferId = transferId;
        this.updateDate = updateDate;
        this.updateId = updateId;
        this.updateName = updateName;
        this.detailDate = detailDate;
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getExecuteDate() {
        return executeDate;
    }

    public void setExecuteDate(String executeDate) {
        this.executeDate = executeDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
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

    public String getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }

    public String getTaskFrom() {
        return taskFrom;
    }

    public void setTaskFrom(String taskFrom) {
        this.taskFrom = taskFrom;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskPosition() {
        return taskPosition;
    }

    public void setTaskPosition(String taskPosition) {
        this.taskPosition = taskPosition;
    }

    public String getTaskPositionId() {
        return taskPositionId;
    }

    public void setTaskPositionId(String taskPositionId) {
        this.taskPositionId = taskPositionId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public String getDetailDate() {
        return detailDate;
    }

    public void setDetailDate(String detailDate) {
        this.detailDate = detailDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
