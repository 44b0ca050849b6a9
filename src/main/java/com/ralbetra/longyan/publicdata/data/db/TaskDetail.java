/*
 * Holds one check-list question as a mutable bean with five fields, stored exactly as given.
 */
package com.ralbetra.longyan.publicdata.data.db;

/**
 * One question of a task's check list.
 */
public class TaskDetail {
    private long id;
    /**
     * An int while id and taskId are longs, so a parent value above 2147483647 cannot be held.
     */
    private int parentId;
    private String questionContent;
    /**
     * A long, the same type as Tree's id, which Tree.getTaskDetail passes to its query.
     */
    private long taskId;
    private String questionType;

    public TaskDetail() {
    }

    /**
     * Positional: long id, int parentId, String, long taskId, then a String. The two Strings are
     * not adjacent, but parentId and taskId both accept an int literal, so swapping them compiles.
     */
    public TaskDetail(long id, int parentId, String questionContent, long taskId, String questionType) {
        this.id = id;
        this.parentId = parentId;
        this.questionContent = questionContent;
        this.taskId = taskId;
        this.questionType = questionType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
