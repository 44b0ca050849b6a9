/*
 * Query object for a receipt search. It holds sort directions, a department code, a date range, an
 * amount range, payment and money type codes, paging, and project or partner filters, each read
 * and written through getters and setters. Unset filters are marked by null strings, -1 amounts
 * and 0 codes, and clear puts the filters back to those markers. The amount setters take values in
 * units of ten thousand and store them scaled.
 */
package com.ralbetra.newdevelop.bean;

import java.io.Serializable;

/**
 * 新开发回执查询请求对象
 */

public class RequestReceiptBean implements Serializable {
    /**
     * 升序 ASC 降序 DESC
     */
    public final static String RECEIPT_ASC = "ASC";
    /**
     * amountSort and dateSort start null and are stored by their setters without being checked
     * against these two constants.
     */
    public final static String RECEIPT_DESC = "DESC";
    /**
     * 金额排序
     */
    private String amountSort = null;
    private String dateSort = null;
    /**
     * 跟进商务
     */
    private String deptCode = null;
    /**
     * 回执日期 ,入账日期E(转账日期E)
     */
    private String endDate = null;
    /**
     * 最大金额
     */
    private double maxAmount = -1;
    /**
     * 最小金额
     */
    private double minAmount = -1;
    /**
     * 收支方式
     */
    private int moneyCharge = 0;
    /**
     * 款项类型
     */
    private int moneyType = 0;
    /**
     * 第几页
     */
    private int pageNum = 1;
    /**
     * 分页大小
     */
    private int pageSize = 10;
    /**
     * 合伙人名称(合伙商)
     */
    private String partnerName = null;

    /**
     * 项目编号
     */
    private String projectCode = null;
    /**
     * 一一对应项目名
     */
    private String projectName = null;
    /**
     * 回执日期 ,入账日期S(转账日期S)
     */
    private String startDate = null;

    public String getAmountSort() {
        return amountSort;
    }

    public void setAmountSort(String amountSort) {
        this.amountSort = amountSort;
    }

    public String getDateSort() {
        return dateSort;
    }

    public void setDateSort(String dateSort) {
        this.dateSort = dateSort;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns the stored, already scaled value rather than the input in ten-thousand units: after
     * setMaxAmount(2) this returns 20000.0.
     */
    public double getMaxAmount() {
        return maxAmount;
    }

    /**
     * 输入是以**万为单位
     *
     * @param maxAmount 输入的
     */
    public void setMaxAmount(double maxAmount) {
        // Stores the input times 10000, so an input of 1.5 is stored as 15000.0. -1, no bound, is
        // kept as it is.
        this.maxAmount = maxAmount == -1 ? -1 : maxAmount * 10000;
    }

    /**
     * Returns the scaled value as well, so after setMinAmount(3) it gives 30000.0.
     */
    public double getMinAmount() {
        return minAmount;
    }

    /**
     * 输入是以**万为单位
     *
     * @param minAmount 输入的
     */
    public void setMinAmount(double minAmount) {
        // Uses the same scaling as setMaxAmount, so 0.5 is stored as 5000.0. Only an exact -1 is
        // kept unscaled.
        this.minAmount = minAmount == -1 ? -1 : minAmount * 10000;
    }

    public int getMoneyCharge() {
        return moneyCharge;
    }

    public void setMoneyCharge(int moneyCharge) {
        this.moneyCharge = moneyCharge;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * pageNum starts at 1 and is not checked, so a zero or negative page is stored as given.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 清除查询条件
     */
    public void clear() {
        // Only the filter fields are reset. amountSort, dateSort, pageNum and pageSize keep their
        // values, so a cleared query keeps its sort order and its page.
        deptCode = null;
        endDate = null;
        maxAmount = -1;
        minAmount = -1;
        moneyCharge = 0;
        moneyType = 0;
        partnerName = null;
        projectCode = null;
        projectName = null;
        startDate = null;
    }
}
