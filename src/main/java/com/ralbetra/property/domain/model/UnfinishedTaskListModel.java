/*
 * Read-only task row except for check, the only field with a setter; check starts false and
 * callers can flip it, for example to track a selection.
 */
package com.ralbetra.property.domain.model;

/**
 * 维修人员未完成的任务
 */
public class UnfinishedTaskListModel {
    private int id;
    private String task_name;
    private String task_position;
    private String detail_date;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getTask_position() {
        return task_position;
    }

    public String getDetail_date() {
        return detail_date;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
