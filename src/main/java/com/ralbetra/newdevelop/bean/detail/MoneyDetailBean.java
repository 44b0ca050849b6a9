/*
 * Mutable record for one money detail row. It holds the row's own accounting, amount, charge date,
 * company, department, partner, project and money type data, plus a second, linked set of
 * department, partner, project and money type fields. Every field is private, with a getter and
 * setter that only store or return the value, so there is no validation, conversion or cross-field
 * check. Codes and their display names (moneyType and moneyTypeName, projectStatus and
 * projectStatusName) are separate fields that callers must fill together. MoneyDeptAdjustBean
 * holds these rows in its moneyDetailList.
 */
package com.ralbetra.newdevelop.bean.detail;

public class MoneyDetailBean {

    private String accountingSubject;
    /**
     * Number admits any numeric wrapper, so two rows may carry different subclasses; compare
     * values through doubleValue() or BigDecimal rather than equals, since
     * Integer.valueOf(5).equals(Long.valueOf(5)) is false.
     */
    private Number amount;
    /**
     * Free text kept apart from amount; no code here formats it or checks it against the number.
     */
    private String amountDesc;
    /**
     * Held as a String, so no date format is enforced, and sorting rows by this field compares
     * text, not dates.
     */
    private String chargeDate;
    private String collectingCompanyCode;
    private String collectingCompanyName;
    private String departmentCode;
    private String departmentName;
    /**
     * A primitive long, so an unset row reads 0, never null.
     */
    private long id;
    private String idCard;
    /**
     * An int rather than a boolean, so any value, not just 0 and 1, can be stored; it defaults to
     * 0.
     */
    private int isMain;
    /**
     * No check here keeps lineNo unique or contiguous across the rows of a list; it defaults to 0.
     */
    private int lineNo;
    /**
     * The fields from here through linkedProjectUserName repeat the unprefixed department, idCard,
     * isMain, money type, organization, partner and project fields with the same types, so each
     * row carries a second, linked set.
     */
    private String linkedDepartmentCode;
    private String linkedDepartmentName;
    private String linkedIdCard;
    private int linkedIsMain;
    private int linkedMoneyType;
    private String linkedMoneyTypeName;
    private String linkedOrganizationCode;
    private String linkedPartnerCode;
    private String linkedPartnerName;
    private String linkedProjectCode;
    /**
     * A long like projectId, so a row with no linked project shows 0 here rather than null.
     */
    private long linkedProjectId;
    private String linkedProjectKind;
    private String linkedProjectName;
    private String linkedProjectStatus;
    private String linkedProjectStatusName;
    private String linkedProjectUserCode;
    private String linkedProjectUserName;
    /**
     * Numeric money type code; moneyTypeName is a separate String, so setting one leaves the other
     * as it was.
     */
    private int moneyType;
    private String moneyTypeName;
    private String organizationCode;
    private String partnerCode;
    private String partnerName;
    /**
     * Ties the row to an apply record by id only; as a primitive long it is 0 until set.
     */
    private long processApplyId;
    /**
     * Kept as an int, unlike projectStatus, which is a String, so the two status fields cannot be
     * compared directly.
     */
    private int processStatus;
    private String projectCode;
    private long projectId;
    private String projectKind;
    private String projectName;
    private String projectStatus;
    private String projectStatusName;
    private String projectUserCode;
    private String projectUserName;
    private String remark;
    /**
     * Last plain field; like the other Strings it is null until set and is not trimmed or checked.
     */
    private String voucherNo;

    public String getAccountingSubject() {
        return accountingSubject;
    }

    public void setAccountingSubject(String accountingSubject) {
        this.accountingSubject = accountingSubject;
    }

    /**
     * Returns the stored Number as is; it may be null, so guard before calling intValue() or
     * doubleValue().
     */
    public Number getAmount() {
        return amount;
    }

    /**
     * Stores any Number unchanged; for example, setAmount(new BigDecimal("100.50")) keeps the
     * scale, and getAmount().intValue() then gives 100 while doubleValue() gives 100.5.
     */
    public void setAmount(Number amount) {
        this.amount = amount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public void setAmountDesc(String amountDesc) {
        this.amountDesc = amountDesc;
    }

    /**
     * Returns the raw text given to setChargeDate, with no parsing.
     */
    public String getChargeDate() {
        return chargeDate;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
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

    /**
     * Returns 0 for a row whose id was never set.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Returns the int flag as stored; callers decide how to treat values other than 0 and 1.
     */
    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public int getLineNo() {
        return lineNo;
    }

    public void setLineNo(int lineNo) {
        this.lineNo = lineNo;
    }

    public String getLinkedDepartmentCode() {
        return linkedDepartmentCode;
    }

    public void setLinkedDepartmentCode(String linkedDepartmentCode) {
        this.linkedDepartmentCode = linkedDepartmentCode;
    }

    public String getLinkedDepartmentName() {
        return linkedDepartmentName;
    }

    public void setLinkedDepartmentName(String linkedDepartmentName) {
        this.linkedDepartmentName = linkedDepartmentName;
    }

    public String getLinkedIdCard() {
        return linkedIdCard;
    }

    public void setLinkedIdCard(String linkedIdCard) {
        this.linkedIdCard = linkedIdCard;
    }

    public int getLinkedIsMain() {
        return linkedIsMain;
    }

    public void setLinkedIsMain(int linkedIsMain) {
        this.linkedIsMain = linkedIsMain;
    }

    /**
     * Returns the linked code only; getLinkedMoneyTypeName must be read separately for its label.
     */
    public int getLinkedMoneyType() {
        return linkedMoneyType;
    }

    public void setLinkedMoneyType(int linkedMoneyType) {
        this.linkedMoneyType = linkedMoneyType;
    }

    public String getLinkedMoneyTypeName() {
        return linkedMoneyTypeName;
    }

    public void setLinkedMoneyTypeName(String linkedMoneyTypeName) {
        this.linkedMoneyTypeName = linkedMoneyTypeName;
    }

    public String getLinkedOrganizationCode() {
        return linkedOrganizationCode;
    }

    public void setLinkedOrganizationCode(String linkedOrganizationCode) {
        this.linkedOrganizationCode = linkedOrganizationCode;
    }

    public String getLinkedPartnerCode() {
        return linkedPartnerCode;
    }

    public void setLinkedPartnerCode(String linkedPartnerCode) {
        this.linkedPartnerCode = linkedPartnerCode;
    }

    public String getLinkedPartnerName() {
        return linkedPartnerName;
    }

    public void setLinkedPartnerName(String linkedPartnerName) {
        this.linkedPartnerName = linkedPartnerName;
    }

    public String getLinkedProjectCode() {
        return linkedProjectCode;
    }

    public void setLinkedProjectCode(String linkedProjectCode) {
        this.linkedProjectCode = linkedProjectCode;
    }

    /**
     * Returns 0 when no linked project id was set.
     */
    public long getLinkedProjectId() {
        return linkedProjectId;
    }

    public void setLinkedProjectId(long linkedProjectId) {
        this.linkedProjectId = linkedProjectId;
    }

    public String getLinkedProjectKind() {
        return linkedProjectKind;
    }

    public void setLinkedProjectKind(String linkedProjectKind) {
        this.linkedProjectKind = linkedProjectKind;
    }

    public String getLinkedProjectName() {
        return linkedProjectName;
    }

    public void setLinkedProjectName(String linkedProjectName) {
        this.linkedProjectName = linkedProjectName;
    }

    public String getLinkedProjectStatus() {
        return linkedProjectStatus;
    }

    public void setLinkedProjectStatus(String linkedProjectStatus) {
        this.linkedProjectStatus = linkedProjectStatus;
    }

    public String getLinkedProjectStatusName() {
        return linkedProjectStatusName;
    }

    public void setLinkedProjectStatusName(String linkedProjectStatusName) {
        this.linkedProjectStatusName = linkedProjectStatusName;
    }

    public String getLinkedProjectUserCode() {
        return linkedProjectUserCode;
    }

    public void setLinkedProjectUserCode(String linkedProjectUserCode) {
        this.linkedProjectUserCode = linkedProjectUserCode;
    }

    public String getLinkedProjectUserName() {
        return linkedProjectUserName;
    }

    public void setLinkedProjectUserName(String linkedProjectUserName) {
        this.linkedProjectUserName = linkedProjectUserName;
    }

    /**
     * Returns the row's own code, independent of getLinkedMoneyType.
     */
    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getMoneyTypeName() {
        return moneyTypeName;
    }

    public void setMoneyTypeName(String moneyTypeName) {
        this.moneyTypeName = moneyTypeName;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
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

    /**
     * Returns the id given to setProcessApplyId, or 0.
     */
    public long getProcessApplyId() {
        return processApplyId;
    }

    public void setProcessApplyId(long processApplyId) {
        this.processApplyId = processApplyId;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    /**
     * Accepts any int; no rule between status values is kept here.
     */
    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * Returns 0 for a row never assigned a project id.
     */
    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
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

    /**
     * Stores the code alone; setProjectStatusName must also be called for the label to match.
     */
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    /**
     * Stores the value as given, with no format check.
     */
    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }
}
