/*
 * Holds one row of a pinned list. type and secondType classify the row, and the other fields carry
 * a parent department, a department or an LSContactBean, depending on which constructor built it.
 * Fields the chosen constructor does not set stay null, so readers must check type to know which
 * getters return data. SECTION and ITEM are offered as values for type, but no constructor or
 * setter checks them.
 */
package com.ralbetra.longyan.bean.contact;

/**
 * 类描述：记录固定员工信息
 */
public class PinnedItemBean {
    public String departmentParentCode;
    public String departmentParentName;
    public String departmentCode;
    public String departmentName;
    private LSContactBean SContactBean;

    /**
     * This constructor and the next both take two ints and two strings, and the argument order
     * picks the fields. For example, (1, 0, "A", "B") fills the parent code and name, while ("A",
     * "B", 1, 0) fills the department code and name.
     */
    public PinnedItemBean(int type, int secondType, String departmentParentCode, String departmentParentName) {
        this.type = type;
        this.secondType = secondType;
        this.departmentParentCode = departmentParentCode;
        this.departmentParentName = departmentParentName;
    }

    public PinnedItemBean(String departmentCode, String departmentName, int type, int secondType) {
        this.type = type;
        this.secondType = secondType;
        this.departmentCode = departmentCode;
        this.departmentName = departmentName;
    }

    public PinnedItemBean(int type, int secondType, LSContactBean SContactBean) {
        this.type = type;
        this.secondType = secondType;
        this.SContactBean = SContactBean;
    }

    public static final int SECTION = 0;
    public static final int ITEM = 1;
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSecondType() {
        return secondType;
    }

    public void setSecondType(int secondType) {
        this.secondType = secondType;
    }

    public int secondType;

    public String getDepartmentParentCode() {
        return departmentParentCode;
    }

    public void setDepartmentParentCode(String departmentParentCode) {
        this.departmentParentCode = departmentParentCode;
    }

    public String getDepartmentParentName() {
        return departmentParentName;
    }

    public void setDepartmentParentName(String departmentParentName) {
        this.departmentParentName = departmentParentName;
    }


    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }


    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }


    public LSContactBean getSContactBean() {
        return SContactBean;
    }

    public void setSContactBean(LSContactBean SContactBean) {
        this.SContactBean = SContactBean;
    }


}
