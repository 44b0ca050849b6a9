package com.ralbetra.newdevelop.bean;

/**
 * 待办选人: one employee a step, a redirect or an endorsement can go to.
 */
public class WaitTodoSelectReceiverBean {

    private String employeeCode;
    private String employeeName;
    private String departmentName;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
