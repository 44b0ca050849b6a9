/*
 * Mutable project money summary. It keeps project codes, names, status, owner and apply date as
 * Strings, plus a list of ListBean rows that each carry a money type with contract, adjust, real,
 * received and uncollected amounts. All access goes through getters and setters that store and
 * return values unchanged. No amount is derived from another, so uncollectedAmount is not computed
 * from the contract and received amounts here.
 */
package com.ralbetra.newdevelop.bean.detail;

import java.util.List;

public class ProjectMoneyBean {

    /**
     * Kept as a String, so the date format is whatever the setter was given.
     */
    private String applyDate;
    private String developDept;
    /**
     * Paired with developDept; the code and its name are set separately, and nothing keeps them
     * consistent.
     */
    private String developDeptName;
    private String projectCode;
    private String projectKind;
    private String projectName;
    private String projectStatus;
    private String projectStatusName;
    private String projectUserCode;
    private String projectUserName;
    /**
     * Null until setList is called, so loops over getList() need a null check first.
     */
    private List<ListBean> list;

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getDevelopDept() {
        return developDept;
    }

    public void setDevelopDept(String developDept) {
        this.developDept = developDept;
    }

    public String getDevelopDeptName() {
        return developDeptName;
    }

    public void setDevelopDeptName(String developDeptName) {
        this.developDeptName = developDeptName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectKind() {
        return projectKind;
    }

    public void setProjectKind(String projectKind) {
        this.projectKind = projectKind;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getProjectStatusName() {
        return projectStatusName;
    }

    public void setProjectStatusName(String projectStatusName) {
        this.projectStatusName = projectStatusName;
    }

    public String getProjectUserCode() {
        return projectUserCode;
    }

    public void setProjectUserCode(String projectUserCode) {
        this.projectUserCode = projectUserCode;
    }

    public String getProjectUserName() {
        return projectUserName;
    }

    public void setProjectUserName(String projectUserName) {
        this.projectUserName = projectUserName;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, not a copy, so adding to that list later changes what
     * getList returns.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so rows can be created without a ProjectMoneyBean instance; the amounts use
     * Number, and each may be null.
     */
    public static class ListBean {

        private Number adjustAmount;
        private Number contractAmount;
        private int moneyType;
        private String moneyTypeDesc;
        /**
         * realAmount has a separate realAmountName String; setting one does not update the other.
         */
        private Number realAmount;
        private Number receivedAmount;
        private String remark;
        /**
         * Stored, not computed: with contractAmount 1000 and receivedAmount 400, this holds only
         * what setUncollectedAmount was given, not a derived 600.
         */
        private Number uncollectedAmount;

        private String realAmountName;

        /**
         * Returns the stored Number or null; use doubleValue() for arithmetic, since Number itself
         * has no arithmetic methods.
         */
        public Number getAdjustAmount() {
            return adjustAmount;
        }

        public void setAdjustAmount(Number adjustAmount) {
            this.adjustAmount = adjustAmount;
        }

        public Number getContractAmount() {
            return contractAmount;
        }

        public void setContractAmount(Number contractAmount) {
            this.contractAmount = contractAmount;
        }

        /**
         * A primitive int, so a row with no money type reads 0.
         */
        public int getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public String getMoneyTypeDesc() {
            return moneyTypeDesc;
        }

        public void setMoneyTypeDesc(String moneyTypeDesc) {
            this.moneyTypeDesc = moneyTypeDesc;
        }

        /**
         * Returns the raw Number; for example, a Double 250.75 gives intValue() 250, so use
         * doubleValue() or a BigDecimal to keep the fraction.
         */
        public Number getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(Number realAmount) {
            this.realAmount = realAmount;
        }

        public Number getReceivedAmount() {
            return receivedAmount;
        }

        public void setReceivedAmount(Number receivedAmount) {
            this.receivedAmount = receivedAmount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Number getUncollectedAmount() {
            return uncollectedAmount;
        }

        public void setUncollectedAmount(Number uncollectedAmount) {
            this.uncollectedAmount = uncollectedAmount;
        }

        public String getRealAmountName() {
            return realAmountName;
        }

        /**
         * Stores the label as given; it is not built from realAmount.
         */
        public void setRealAmountName(String realAmountName) {
            this.realAmountName = realAmountName;
        }
    }
}
