/*
 * Holds one pending submission and gives it lazy access to its answer rows. The DAO layer attaches
 * a DaoSession through __setDaoSession. getTaskIssues then queries the TaskIssue DAO by
 * submitTaskId once and keeps the list. The session must be attached first, or the getter returns
 * null.
 */
package com.ralbetra.longyan.publicdata.data.db;

import com.ralbetra.longyan.data.db.dao.DaoSession;

import java.util.List;

/**
 * A finished task or repair waiting to be sent; its answers are the TaskIssue rows with its id.
 */
public class SubmitTask {
    /**
     * Primitive long used as the lookup key in getTaskIssues; changing it after the answers are
     * loaded does not reload them.
     */
    private long submitTaskId;
    private String imgUrl;
    private String positionDescribe;
    private String taskDescribe;
    private String type;
    private String taskName;
    /**
     * date and expireDate are unparsed Strings, stored and returned as given.
     */
    private String date;
    private String expireDate;
    private String repairAdd;

    public SubmitTask() {
    }

    public SubmitTask(long submitTaskId, String imgUrl, String positionDescribe, String taskDescribe, String type, String taskName, String date, String expireDate, String repairAdd) {
        this.submitTaskId = submitTaskId;
        this.imgUrl = imgUrl;
        this.positionDescribe = positionDescribe;
        this.taskDescribe = taskDescribe;
        this.type = type;
        this.taskName = taskName;
        this.date = date;
        this.expireDate = expireDate;
        this.repairAdd = repairAdd;
    }

    public long getSubmitTaskId() {
        return submitTaskId;
    }

    public void setSubmitTaskId(long submitTaskId) {
        this.submitTaskId = submitTaskId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getRepairAdd() {
        return repairAdd;
    }

    public void setRepairAdd(String repairAdd) {
        this.repairAdd = repairAdd;
    }

    /**
     * Set only through __setDaoSession. While it is null, getTaskIssues returns whatever is
     * cached, or null, without querying.
     */
    private transient DaoSession daoSession;
    /**
     * Cache filled by getTaskIssues. It has no setter here, so once loaded it is kept for the life
     * of the object.
     */
    private List<TaskIssue> taskIssues;

    /** Called by the DAO when the row is loaded. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The answers of this task, loaded from the database on first access. */
    public List<TaskIssue> getTaskIssues() {
        // A null DAO result leaves the cache null, so the next call queries again. An empty list
        // counts as loaded and is never refreshed.
        if (taskIssues == null && daoSession != null) {
            taskIssues = daoSession.getTaskIssueDao().findByTaskId(submitTaskId);
        }
        // Returns the cached list object itself, so changes made to it by one caller are seen by
        // every later caller.
        return taskIssues;
    }
}
