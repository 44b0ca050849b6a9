/*
 * Holds one answer as a mutable bean. The full constructor takes ten values in field order, and
 * the setters replace them one at a time, with no checks.
 */
package com.ralbetra.longyan.publicdata.data.db;

/**
 * The answer to one question of a task.
 */
public class TaskIssue {
    private long id;
    /**
     * A long, the same type as SubmitTask's submitTaskId, which getTaskIssues passes to
     * findByTaskId when collecting a task's answers.
     */
    private long taskId;
    /**
     * A separate long key for the question answered; nothing here checks that it matches any
     * TaskDetail row.
     */
    private long taskDetailId;
    /**
     * An int, so an answer that was never set reads as 0, indistinguishable from a stored 0.
     */
    private int userSelectAnswer;
    private String userCompletionAnswer;
    private String exceptionInfo;
    private String imgUrl;
    private String questionType;
    private String imgPath;
    /**
     * An int that defaults to 0 with the empty constructor; no set of allowed values is enforced
     * here.
     */
    private int repairFlag;

    public TaskIssue() {
    }

    /**
     * Five consecutive String arguments, userCompletionAnswer through imgPath, sit between the int
     * userSelectAnswer and the int repairFlag. Passing them in the wrong order compiles and
     * crosses the fields.
     */
    public TaskIssue(long id, long taskId, long taskDetailId, int userSelectAnswer, String userCompletionAnswer, String exceptionInfo, String imgUrl, String questionType, String imgPath, int repairFlag) {
        this.id = id;
        this.taskId = taskId;
        this.taskDetailId = taskDetailId;
        this.userSelectAnswer = userSelectAnswer;
        this.userCompletionAnswer = userCompletionAnswer;
        this.exceptionInfo = exceptionInfo;
        this.imgUrl = imgUrl;
        this.questionType = questionType;
        this.imgPath = imgPath;
        this.repairFlag = repairFlag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(long taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public int getUserSelectAnswer() {
        return userSelectAnswer;
    }

    public void setUserSelectAnswer(int userSelectAnswer) {
        this.userSelectAnswer = userSelectAnswer;
    }

    public String getUserCompletionAnswer() {
        return userCompletionAnswer;
    }

    public void setUserCompletionAnswer(String userCompletionAnswer) {
        this.userCompletionAnswer = userCompletionAnswer;
    }

    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getRepairFlag() {
        return repairFlag;
    }

    public void setRepairFlag(int repairFlag) {
        this.repairFlag = repairFlag;
    }
}
