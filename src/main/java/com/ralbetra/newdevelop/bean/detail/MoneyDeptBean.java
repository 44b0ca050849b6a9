/*
 * Mutable record of one department money entry. It holds an amount with a display name, company,
 * department, partner and source codes, a bank account, a remark, and an int source type and
 * status. Every field is private and is reached through a plain getter and setter pair that stores
 * or returns the value unchanged. There is no validation and there are no defaults beyond Java's:
 * null for objects and 0 for the ints and the long id.
 */
package com.ralbetra.newdevelop.bean.detail;

public class MoneyDeptBean {

    /**
     * Typed as Number, so it can hold an Integer, Long, Double or BigDecimal; it stays null until
     * set, and calling doubleValue() on it then throws NullPointerException.
     */
    private Number amount;
    private String collectingCompanyCode;
    private String departmentCode;
    private String departmentName;
    /**
     * Kept beside amount as a separate String; nothing here derives it from amount or keeps the
     * two in step.
     */
    private String amountName;
    private long id;
    private String partnerCode;
    private String partnerName;
    private String payerBankAccount;
    private String remark;
    private String sourceDepartmentCode;
    private String sourceDepartmentName;
    private String sourceProjectCode;
    private String sourceProjectName;
    /**
     * Paired with sourceTypeDesc, but the two are set independently, so a changed code does not
     * update the description.
     */
    private int sourceType;
    private String sourceTypeDesc;
    private int status;

    /**
     * Returns the stored reference itself; for example, after setAmount(Double.valueOf(12.5)) this
     * yields that Double, and intValue() on it gives 12.
     */
    public Number getAmount() {
        return amount;
    }

    public void setAmount(Number amount) {
        this.amount = amount;
    }

    public String getCollectingCompanyCode() {
        return collectingCompanyCode;
    }

    public void setCollectingCompanyCode(String collectingCompanyCode) {
        this.collectingCompanyCode = collectingCompanyCode;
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

    public long getId() {
        return id;
    }

    /**
     * Takes a primitive long, so the id can never be null; an entry never given an id reads back
     * as 0.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPayerBankAccount() {
        return payerBankAccount;
    }

    public void setPayerBankAccount(String payerBankAccount) {
        this.payerBankAccount = payerBankAccount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSourceDepartmentCode() {
        return sourceDepartmentCode;
    }

    public void setSourceDepartmentCode(String sourceDepartmentCode) {
        this.sourceDepartmentCode = sourceDepartmentCode;
    }

    public String getSourceDepartmentName() {
        return sourceDepartmentName;
    }

    public void setSourceDepartmentName(String sourceDepartmentName) {
        this.sourceDepartmentName = sourceDepartmentName;
    }

    public String getSourceProjectCode() {
        return sourceProjectCode;
    }

    public void setSourceProjectCode(String sourceProjectCode) {
        this.sourceProjectCode = sourceProjectCode;
    }

    public String getSourceProjectName() {
        return sourceProjectName;
    }

    public void setSourceProjectName(String sourceProjectName) {
        this.sourceProjectName = sourceProjectName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceTypeDesc() {
        return sourceTypeDesc;
    }

    public void setSourceTypeDesc(String sourceTypeDesc) {
        this.sourceTypeDesc = sourceTypeDesc;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int, with no check against a known set of status values.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getAmountName() {
        return amountName;
    }

    public void setAmountName(String amountName) {
        this.amountName = amountName;
    }
}
