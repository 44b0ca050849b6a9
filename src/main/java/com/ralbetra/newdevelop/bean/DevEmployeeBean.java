/*
 * Serializable record of one employee contact, with team, department, employee code and name,
 * phones, email and an int counselor flag.
 */
package com.ralbetra.newdevelop.bean;

import java.io.Serializable;

/**
 * 联系人详细联系人对象
 */

public class DevEmployeeBean implements Serializable {
    public String teamName;
    public String departmentCode;
    public String departmentName;
    public String employeeCode;
    public String employeeHead;
    public String employeeName;
    public String otherPhone;
    public int counselorFlag;
    public String mobilePhone;
    public String email;
}
