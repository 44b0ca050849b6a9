/*
 * Groups one department's code and name with the list of its directory entries. The no-argument
 * constructor leaves all three fields null. The two-argument one sets the code and name but not
 * the list, which stays null until setLsContactEntity is called, so a reader must allow for a null
 * list.
 */
package com.ralbetra.longyan.bean.contact;

import java.io.Serializable;
import java.util.List;

/**
 * A department of the directory with its entries (lsContactEntity).
 */
public class LsLyContactSecondListlVoBean implements Serializable {
    private String departmentCode;
    private String departmentName;
    private List<LSContactBean> lsContactEntity;

    public LsLyContactSecondListlVoBean() {
    }

    public LsLyContactSecondListlVoBean(String departmentCode, String departmentName) {
        this.departmentCode = departmentCode;
        this.departmentName = departmentName;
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

    public List<LSContactBean> getLsContactEntity() {
        return lsContactEntity;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through this object.
     */
    public void setLsContactEntity(List<LSContactBean> lsContactEntity) {
        this.lsContactEntity = lsContactEntity;
    }
}
