package com.ralbetra.newdevelop.bean.detail;

/**
 * 流程申请信息: who applied, when and for which source (a project code).
 */
public class ProcessApplyBean {

    private String applyName;
    private String applyDepartmentName;
    private String applyDate;
    private String sourceId;

    public String getApplyName() {
        return applyName;
    }

    public String getApplyDepartmentName() {
        return applyDepartmentName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getSourceId() {
        return sourceId;
    }
}
