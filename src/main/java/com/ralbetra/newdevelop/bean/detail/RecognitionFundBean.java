/*
 * Groups the data for a fund confirmation: a list of collection lines, one bank flow record, a
 * process-apply object and a list of attached files, each behind plain get/set pairs. The two
 * nested classes model the collection line and the bank flow record. Because they are static, code
 * can build them with a no-arg constructor on their own, without an outer instance. None of the
 * three classes implements Serializable, and no method links or checks values across fields.
 */
package com.ralbetra.newdevelop.bean.detail;

import java.util.List;

/**
 * 资金确认
 */

public class RecognitionFundBean {
    /**
     * 页面收款信息列表
     */
    private List<MoneyDetailListBean> moneyDetailList;
    /**
     * 银行流水详情
     */
    private BankFlowDetailBean bankFlowDetail;
    /**
     * 流程申请对象
     */
    private ProcessApplyBean processApply;

    /**
     * 附件流程对象
     */
    private List<FileListBean> developFileList;

    /**
     * Returns null until set, so callers reading its amount or status check for that first.
     */
    public BankFlowDetailBean getBankFlowDetail() {
        return bankFlowDetail;
    }

    /**
     * Stores the reference as given, null included, and no other field is updated with it.
     */
    public void setBankFlowDetail(BankFlowDetailBean bankFlowDetail) {
        this.bankFlowDetail = bankFlowDetail;
    }

    public ProcessApplyBean getProcessApply() {
        return processApply;
    }

    /**
     * The process-apply object and the bank flow's processApplyId are separate, so replacing one
     * leaves the other as it was.
     */
    public void setProcessApply(ProcessApplyBean processApply) {
        this.processApply = processApply;
    }

    /**
     * Returns the stored list itself, so changes made through the result affect this object.
     */
    public List<FileListBean> getDevelopFileList() {
        return developFileList;
    }

    public void setDevelopFileList(List<FileListBean> developFileList) {
        this.developFileList = developFileList;
    }


    /**
     * Follows the same reference rule as the file list; an unset list is null rather than empty,
     * so loops over it need a null check.
     */
    public List<MoneyDetailListBean> getMoneyDetailList() {
        return moneyDetailList;
    }

    /**
     * Replaces the whole list reference, after which the caller's list is shared with this object.
     */
    public void setMoneyDetailList(List<MoneyDetailListBean> moneyDetailList) {
        this.moneyDetailList = moneyDetailList;
    }

    /**
     * One collection line. Its own fields describe this project's entry, and the linked* fields
     * hold the same kinds of data for a related project. The two sets are independent, so setting
     * projectCode leaves linkedProjectCode untouched.
     */
    public static class MoneyDetailListBean{

        /**
         * 收款类型1合同款2市场咨询费3质保金4资质保证金5代付款6政府内部审计确认款7其他事项
         */
        private int moneyType;
        /**
         * 收款类型名称
         */
        private String moneyTypeName;
        /**
         * 收款支票号/凭证号
         */
        private String voucherNo;
        /**
         * 收款日期
         */
        private String chargeDate;
        /**
         * 收款金额
         */
        private Number amount;
        /**
         * Set separately from amount: calling setAmount(1200.5) leaves this text as it was, so
         * code that shows both must keep them in step itself.
         */
        private String amountDesc;
        /**
         * 是否主流程1是0否
         */
        private int isMain;
        /**
         * 开办主体id
         */
        private String organizationCode;
        /**
         * 开办主体名称
         */
        private String collectingCompanyName;
        /**
         * 收款公司
         */
        private String collectingCompanyCode;
        /**
         * 核算主体主体code
         */
        private String departmentCode;
        /**
         * 核算主体名称
         */
        private String departmentName;
        /**
         * 项目code
         */
        private String projectCode;
        /**
         * 项目名称
         */
        private String projectName;
        /**
         * 核算科目
         */
        private String accountingSubject;
        /**
         * 备注
         */
        private String remark;
        /**
         * 项目跟进人code
         */
        private String projectUserCode;
        /**
         * 项目跟进人名称
         */
        private String projectUserName;
        /**
         * 收款单/客户编号
         */
        private String partnerCode;
        /**
         * 收款单位
         */
        private String partnerName;
        /**
         * 身份证号
         */
        private String idCard;
        /**
         * 项目阶段code
         */
        private String projectStatus;
        /**
         * 项目阶段名称
         */
        private String projectStatusName;
        /**
         * 项目Id
         */
        private int projectId;
        /**
         * id
         */
        private int id;
        /**
         * 顺序号
         */
        private int lineNo;
        /**
         * 流程id
         */
        private int processApplyId;
        /**
         * 流程状态 0 走流程中（未提交）
         * 10审核中
         * 20待付款
         * 30已办结
         * 40已驳回
         * 5待提交
         */
        private int processStatus;
        /**
         * 关联主体id
         */
        private String linkedDepartmentCode;
        /**
         * 关联主体名称
         */
        private String linkedDepartmentName;
        /**
         * 关联项目code
         */
        private String linkedProjectCode;
        /**
         * 关联项目id
         */
        private int linkedProjectId;
        /**
         * 关联项目跟进人code
         */
        private String linkedProjectUserCode;
        /**
         * 关联项目跟进人名称
         */
        private String linkedProjectUserName;
        /**
         * 关联是否是主流程项目id
         */
        private int linkedIsMain;
        /**
         * 关联收款类型1合同款2市场咨询费3质保金4资质保证金5代付款6政府内部审计确认款7其他事项
         */
        private int linkedMoneyType;
        /**
         * 关联收款类型名称
         */
        private String linkedMoneyTypeName;
        /**
         * 关联项目阶段code
         */
        private String linkedProjectStatus;
        /**
         * 关联项目阶段名称
         */
        private String linkedProjectStatusName;
        /**
         * 关联项目类型code
         */
        private String linkedProjectKind;
        /**
         * 关联项目名称
         */
        private String linkedProjectName;
        /**
         * The one field here without a comment; it pairs with linkedProjectKind but is set
         * separately.
         */
        private String projectKind;

        /**
         * Getters and setters here return and store values unchanged. Reference setters accept
         * null, and int setters accept any value with no range check against the codes listed on
         * the fields.
         */
        public String getAccountingSubject() {
            return accountingSubject;
        }

        public void setAccountingSubject(String accountingSubject) {
            this.accountingSubject = accountingSubject;
        }

        /**
         * Returns a Number, so its concrete class depends on whatever set it, such as Integer,
         * Double or BigDecimal. Callers convert it with doubleValue() or similar and check for
         * null first. Two amounts of different classes, such as Integer 5 and Double 5.0, are not
         * equal under equals.
         */
        public Number getAmount() {
            return amount;
        }

        public void setAmount(Number amount) {
            this.amount = amount;
        }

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
         * Like every int field in this class, id reads 0 when never set, so an unset id cannot be
         * told apart from a stored 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        /**
         * The setter accepts any int, and only 1 and 0 carry the meaning given on the field; an
         * unset flag reads 0, the same as the "no" case.
         */
        public int getIsMain() {
            return isMain;
        }

        public void setIsMain(int isMain) {
            this.isMain = isMain;
        }

        /**
         * lineNo is assigned from outside; nothing here numbers the lines or keeps the values
         * unique within moneyDetailList, so two lines may share one.
         */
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

        /**
         * linkedIsMain and linkedMoneyType use the same codes as isMain and moneyType, according
         * to their field comments, and the same default-0 rule applies.
         */
        public int getLinkedIsMain() {
            return linkedIsMain;
        }

        public void setLinkedIsMain(int linkedIsMain) {
            this.linkedIsMain = linkedIsMain;
        }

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

        public String getLinkedProjectCode() {
            return linkedProjectCode;
        }

        public void setLinkedProjectCode(String linkedProjectCode) {
            this.linkedProjectCode = linkedProjectCode;
        }

        /**
         * linkedProjectId is an int and linkedProjectCode a String; each is set on its own, so the
         * two can disagree.
         */
        public int getLinkedProjectId() {
            return linkedProjectId;
        }

        public void setLinkedProjectId(int linkedProjectId) {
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
         * Code and name are stored separately: setMoneyType(3) does not change moneyTypeName, so
         * callers set both. Zero, the value when unset, is not among the codes 1 to 7 listed on
         * the field.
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
         * Ties the line to a process by id; it is not checked against the processApply object held
         * by the outer class.
         */
        public int getProcessApplyId() {
            return processApplyId;
        }

        public void setProcessApplyId(int processApplyId) {
            this.processApplyId = processApplyId;
        }

        /**
         * 0 is both a listed status and the default, so an unset processStatus looks the same as a
         * process in that state. The setter accepts any int, including one such as 15 that matches
         * none of the listed codes, so checks should compare against those codes exactly.
         */
        public int getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(int processStatus) {
            this.processStatus = processStatus;
        }

        /**
         * projectCode, projectId and projectName are three separate fields; setProjectId(1)
         * changes neither the code nor the name.
         */
        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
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

        /**
         * projectStatus is a String code while processStatus is an int, so this one is compared
         * with equals and that one with ==.
         */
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getVoucherNo() {
            return voucherNo;
        }

        public void setVoucherNo(String voucherNo) {
            this.voucherNo = voucherNo;
        }

        public String getAmountDesc() {
            return amountDesc;
        }

        public void setAmountDesc(String amountDesc) {
            this.amountDesc = amountDesc;
        }
    }
    /**
     * The bank flow record. Some of its fields share names and types with MoneyDetailListBean,
     * such as amount, amountDesc and the collecting company pair, but nothing copies values
     * between the two classes.
     */
    public static class BankFlowDetailBean {
        /**
         * Has no comment; like processId and processApplyId, it reads 0 when unset.
         */
        private int id;
        /**
         * 异常状态0未处理1已处理2已删除
         */
        private int status;
        /**
         * Kept separately from status: setStatus(1) leaves statusName unchanged. Status 0 is a
         * listed code and also the default, so an unset record reads as being in that state.
         */
        private String statusName;
        /**
         * 最终处理流程code
         */
        private String procCode;
        /**
         * 流程ID
         */
        private int processId;
        /**
         * 记录处理时ProcessApplyId
         */
        private int processApplyId;
        /**
         * An int with no comment or listed codes; the setter accepts any value, and 0 is the
         * default.
         */
        private int isPublic;
        /**
         * 到账时间
         */
        private String arrivalDate;
        /**
         * 到账金额
         */
        private Number amount;
        /**
         * Independent of amount, as in the line class; neither setter touches the other field.
         */
        private String amountDesc;
        /**
         * 流水唯一id
         */
        private String takingsId;
        /**
         * 付款公司名称
         */
        private String payerName;
        /**
         * 开户行
         */
        private String payerBankName;
        /**
         * 银行账号
         */
        private String payerBankAccount;
        /**
         * 收款公司
         */
        private String collectingCompanyCode;
        /**
         * 收款公司名称
         */
        private String collectingCompanyName;
        /**
         * 附言
         */
        private String paymentRemark;
        /**
         * 是否显示已读按钮
         */
        private boolean readShow;
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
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
        public String getProcCode() {
            return procCode;
        }
        public void setProcCode(String procCode) {
            this.procCode = procCode;
        }
        /**
         * processId and processApplyId are two separate ints. Their comments call one the process
         * id and the other the apply id recorded during handling, and nothing here links them.
         */
        public int getProcessId() {
            return processId;
        }
        public void setProcessId(int processId) {
            this.processId = processId;
        }
        /**
         * processApplyId is an int here and in MoneyDetailListBean, so matching the two compares
         * ints with ==; a 0 on either side may be an unset value.
         */
        public int getProcessApplyId() {
            return processApplyId;
        }
        public void setProcessApplyId(int processApplyId) {
            this.processApplyId = processApplyId;
        }
        public int getIsPublic() {
            return isPublic;
        }
        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }
        public String getArrivalDate() {
            return arrivalDate;
        }
        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }
        /**
         * The same Number rules apply as for the line amount: it may be null, and its concrete
         * class follows whatever set it.
         */
        public Number getAmount() {
            return amount;
        }
        public void setAmount(Number amount) {
            this.amount = amount;
        }
        /**
         * takingsId is a String, so two ids match only through equals, and it is null when never
         * set.
         */
        public String getTakingsId() {
            return takingsId;
        }
        public void setTakingsId(String takingsId) {
            this.takingsId = takingsId;
        }
        public String getPayerName() {
            return payerName;
        }
        public void setPayerName(String payerName) {
            this.payerName = payerName;
        }
        public String getPayerBankName() {
            return payerBankName;
        }
        public void setPayerBankName(String payerBankName) {
            this.payerBankName = payerBankName;
        }
        public String getPayerBankAccount() {
            return payerBankAccount;
        }
        public void setPayerBankAccount(String payerBankAccount) {
            this.payerBankAccount = payerBankAccount;
        }
        /**
         * The collecting company code and name pair appears in both nested classes with the same
         * types, but the values are set independently in each.
         */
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
        public String getPaymentRemark() {
            return paymentRemark;
        }
        public void setPaymentRemark(String paymentRemark) {
            this.paymentRemark = paymentRemark;
        }
        /**
         * The boolean getter uses the is prefix, the JavaBean form for booleans, so bean tools see
         * a property named readShow; it reads false when unset.
         */
        public boolean isReadShow() {
            return readShow;
        }
        public void setReadShow(boolean readShow) {
            this.readShow = readShow;
        }

        /**
         * Independent of getAmount: a non-null amount does not mean the description is non-null.
         */
        public String getAmountDesc() {
            return amountDesc;
        }

        public void setAmountDesc(String amountDesc) {
            this.amountDesc = amountDesc;
        }
    }
}
