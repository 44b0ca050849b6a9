/*
 * Wraps a single DepartmentListBean, which describes one parent department by code and name along
 * with two lists: its LSContactBean contacts and its LsLyContactSecondListlVoBean entries. There
 * is no logic beyond getters and setters, so both lists stay null until they are set.
 */
package com.ralbetra.longyan.bean.contact;

import java.util.List;

/**
 * 部门联系人
 **/
public class DepartmentContactsBean {
    private DepartmentListBean departmentList;

    public DepartmentListBean getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(DepartmentListBean departmentList) {
        this.departmentList = departmentList;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * DepartmentContactsBean and has to be created through one, as in outer.new
     * DepartmentListBean(). Its implicit constructor takes that outer instance, so code that
     * expects a no-argument constructor cannot build it on its own.
     */
    public class DepartmentListBean {
        private String departmentParentCode;
        private String departmentParentName;
        private List<LSContactBean> lsContactBeanList;
        private List<LsLyContactSecondListlVoBean> lsLyContactSecondListlVo;

        public List<LSContactBean> getLsContactBeanList() {
            return lsContactBeanList;
        }

        public void setLsContactBeanList(List<LSContactBean> lsContactBeanList) {
            this.lsContactBeanList = lsContactBeanList;
        }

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

        public List<LsLyContactSecondListlVoBean> getLsLyContactSecondListlVo() {
            return lsLyContactSecondListlVo;
        }

        public void setLsLyContactSecondListlVo(List<LsLyContactSecondListlVoBean> lsLyContactSecondListlVo) {
            this.lsLyContactSecondListlVo = lsLyContactSecondListlVo;
        }
    }
}
