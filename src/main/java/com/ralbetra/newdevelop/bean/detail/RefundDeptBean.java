/*
 * Bundles one customer refund view: process info, the refund, its detail, audit-confirmed money
 * info, two lists of related entries and attached files, all in public fields without accessors or
 * logic.
 */
package com.ralbetra.newdevelop.bean.detail;

import java.util.List;

public class RefundDeptBean {
    /**
     * 流程信息
     */
    public ProcessApplyBean processApply;
    /**
     * 客户退款对象
     */
    public RefundBean refund;

    /**
     * 客户退款明细
     */
    public ProjectMoneyBean projectMoney;

    /**
     * 政府内部审计确认款信息
     */
    public MoneyDeptBean moneyDept;

    /**
     * 关联合同款
     */
    public List<RefundInfomationBean> contractList;
    /**
     * 关联审计确认款
     */
    public List<RefundInfomationBean> officialList;

    /**
     * 流程附件列表
     */
    public List<FileListBean> fileList;
}
