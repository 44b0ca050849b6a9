/*
 * Holds one task header as a mutable bean and gives it lazy access to its question rows. A
 * DaoSession is attached through __setDaoSession. getTaskDetail then runs one query by this
 * object's id and caches the result, so the session must be attached first or the getter returns
 * null. Plain fields are stored and returned as given, without checks.
 */
package com.ralbetra.longyan.publicdata.data.db;

import com.ralbetra.longyan.data.db.dao.DaoSession;

import java.util.List;

/**
 * A task with its check list (taskDetail), as stored on the phone.
 */
public class Tree {
    /**
     * Primitive long passed as the query key by getTaskDetail. It stays 0 with the empty
     * constructor, so loading before setId queries with 0.
     */
    private long id;
    private String taskName;
    private String taskStatus;
    private String locationDescribe;
    private int baseId;
    private String marketId;
    private int locationId;
    private String updateName;
    private String updateDate;
    /**
     * An int here, unlike the String taskType of Task and Transfer, so values moved between them
     * need conversion.
     */
    private int taskType;
    private String createDate;
    /**
     * An int defaulting to 0; nothing here compares versions or reloads taskDetail when it
     * changes.
     */
    private int taskVersion;
    private String createName;

    public Tree() {
    }

    /**
     * Thirteen positional arguments in field order, mixing ints (baseId, locationId, taskType,
     * taskVersion) with Strings. It sets neither daoSession nor taskDetail, so an instance built
     * this way cannot load questions until __setDaoSession is called.
     */
    public Tree(long id, String taskName, String taskStatus, String locationDescribe, int baseId, String marketId, int locationId, String updateName, String updateDate, int taskType, String createDate, int taskVersion, String createName) {
        this.id = id;
        this.taskName = taskName;
        this.taskStatus = taskStatus;
        this.locationDescribe = locationDescribe;
        this.baseId = baseId;
        this.marketId = marketId;
        this.locationId = locationId;
        this.updateName = updateName;
        this.updateDate = updateDate;
        this.taskType = taskType;
        this.createDate = createDate;
        this.taskVersion = taskVersion;
        this.createName = createName;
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

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public int getBaseId() {
        return baseId;
    }

    public void setBaseId(int baseId) {
        this.baseId = baseId;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getTaskVersion() {
        return taskVersion;
    }

    public void setTaskVersion(int taskVersion) {
        this.taskVersion = taskVersion;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    /**
     * Set only through __setDaoSession. While it is null, getTaskDetail returns whatever is
     * cached, or null, without querying.
     */
    private transient DaoSession daoSession;
    /**
     * Cache filled by getTaskDetail. It has no setter, so once loaded it is kept for the life of
     * the object.
     */
    private List<TaskDetail> taskDetail;

    /** Called by the DAO when the row is loaded. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The questions of this task (TaskDetail rows whose taskId is this id), loaded on first access. */
    public List<TaskDetail> getTaskDetail() {
        // The query runs only when a session is attached and nothing is cached. A null result
        // leaves the field null, so the next call queries again, while an empty list is cached and
        // never refreshed.
        if (taskDetail == null && daoSession != null) {
            // Uses id as it is at call time. If setId changes id after loading, the cached list
            // still belongs to the old id.
            taskDetail = daoSession.getTaskDetailDao()._queryTree_TaskDetail(id);
        }
        // Returns the same list object on every later call, so changes a caller makes to it show
        // up for other callers.
        return taskDetail;
    }
}
