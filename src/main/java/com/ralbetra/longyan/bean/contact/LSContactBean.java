/*
 * Holds one directory entry as Strings: a name (xingMing), the position title and its detail, a
 * photo URL, an employee code, an email, and a department code and name. Each field has one getter
 * and one setter and nothing more. The class is Serializable and every field is a String, so a
 * whole entry can go through Java serialization.
 */
package com.ralbetra.longyan.bean.contact;

import java.io.Serializable;

/**
 * An entry of the directory: a colleague, or (with a department code) a sub-department.
 */
public class LSContactBean implements Serializable {
    private String xingMing;
    /** The position title. */
    private String head;
    private String headDetail;
    private String empPhotoUrl;
    private String employeeCode;
    private String email;
    private String departmentCode;
    private String departmentName;

    public String getXingMing() {
        return xingMing;
    }

    public void setXingMing(String xingMing) {
        this.xingMing = xingMing;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeadDetail() {
        return headDetail;
    }

    public void setHeadDetail(String headDetail) {
        this.headDetail = headDetail;
    }

    public String getEmpPhotoUrl() {
        return empPhotoUrl;
    }

    public void setEmpPhotoUrl(String empPhotoUrl) {
        this.empPhotoUrl = empPhotoUrl;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    /**
     * These setters, like the others, store values exactly as given, with no checks, so null or
     * empty strings pass straight through to whatever reads the entry.
     */
    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
