/*
 * Serializable set of values passed from a to-do list entry to its detail screen. It holds the
 * data type, serial number, process code, instance id and code, record id, title and process type,
 * plus a detail type that is set afterwards.
 */
package com.ralbetra.newdevelop.bean;

import java.io.Serializable;

/**
 * 待办列表到详情
 */

public class WaitTodoListToDetailBean implements Serializable {
    public static final int PROCTYPE_REFUND_DEPARTMENT = 30;//款项退回到部门
    public static final int PROCTYPE_REFUND_DEPARTMENT_ADJUST = 20;//款项退回调整到部门
    public static final int PROCTYPE_REFUND_PROJECT = 50;//款项退回到项目
    public static final int PROCTYPE_REFUND_PROJECT_ADJUST = 40;//款项退回调整到项目

    public String dataType;
    public String serialNumber;
    public String procCode;
    public String procInstId;
    public String procInstCode;
    public int id;
    public String procTitle;
    public int processType;
    public int detailType;

    /**
     * Fills every field except detailType, which stays 0 until setDetailType is called.
     */
    public WaitTodoListToDetailBean(String dataType, String serialNumber, String procCode, String procInstId, String procInstCode, int id, String procTitle,int processType) {
        this.dataType = dataType;
        this.serialNumber = serialNumber;
        this.procCode = procCode;
        this.procInstCode = procInstCode;
        this.id = id;
        this.procInstId = procInstId;
        this.procTitle = procTitle;
        this.processType = processType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }
}
