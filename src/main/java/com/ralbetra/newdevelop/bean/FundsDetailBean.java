/*
 * Mutable record of one funds entry. It carries ids for the entry, its process and its
 * application, plus the amount, a status code and name, the arrival date, the collecting company,
 * the payer's bank details and a payment remark. Each private field has a plain getter and setter
 * that stores or returns the value with no checks, so an unset or null field comes back as it is.
 * The one public field, showTip, has no accessors and starts as true.
 */
package com.ralbetra.newdevelop.bean;

public class FundsDetailBean {

    /**
     * id, processId and processApplyId are longs and read as 0 until they are set.
     */
    private long id;

    /**
     * isPublic and status are plain ints whose meanings are not defined in this class; both read
     * as 0 until they are set.
     */
    private int isPublic;
    private int status;
    private long processId;
    /**
     * Declared as Number rather than a primitive, so it may hold any numeric subtype or be null.
     * Callers that need a primitive must convert it and handle null themselves.
     */
    private Number amount;
    private long processApplyId;
    private String procCode;
    private String statusName;
    private String takingsId;
    private String arrivalDate;
    private String collectingCompanyCode;
    private String collectingCompanyName;
    private String payerBankAccount;
    private String payerBankName;
    private String payerName;
    private boolean readShow;
    private String paymentRemark;

    /**
     * Boxed Boolean that defaults to true and is read and written directly. Because it is boxed it
     * can also be set to null, and unboxing a null value would throw.
     */
    public Boolean showTip = true;

    public Number getAmount() {
        return amount;
    }

    public void setAmount(Number amount) {
        this.amount = amount;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getCollectingCompanyCode() {
        return collectingCompanyCode;
    }

    public void setCollectingCompanyCode(String collectingCompanyCode) {
        this.collectingCompanyCode = collectingCompanyCode;
    }

    public String getCollectingCompanyName() {
        return collectingCompanyName;
    }

    public void setCollectingCompanyName(String collectingCompanyName) {
        this.collectingCompanyName = collectingCompanyName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public String getPayerBankAccount() {
        return payerBankAccount;
    }

    public void setPayerBankAccount(String payerBankAccount) {
        this.payerBankAccount = payerBankAccount;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPaymentRemark() {
        return paymentRemark;
    }

    public void setPaymentRemark(String paymentRemark) {
        this.paymentRemark = paymentRemark;
    }

    public String getProcCode() {
        return procCode;
    }

    public void setProcCode(String procCode) {
        this.procCode = procCode;
    }

    public long getProcessApplyId() {
        return processApplyId;
    }

    public void setProcessApplyId(long processApplyId) {
        this.processApplyId = processApplyId;
    }

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public boolean isReadShow() {
        return readShow;
    }

    public void setReadShow(boolean readShow) {
        this.readShow = readShow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTakingsId() {
        return takingsId;
    }

    public void setTakingsId(String takingsId) {
        this.takingsId = takingsId;
    }
}
