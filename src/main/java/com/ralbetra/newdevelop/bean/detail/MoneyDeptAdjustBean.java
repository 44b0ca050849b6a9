/*
 * Groups the apply record, project money summary, department money entry and the file and money
 * detail lists as public fields.
 */
package com.ralbetra.newdevelop.bean.detail;

import java.util.List;

/**
 * @Describe: 得钱管理员修改申请，返回数据Bean
 */
public class MoneyDeptAdjustBean{

    public ProcessApplyBean processApply;
    public ProjectMoneyBean projectMoney;
    public MoneyDeptBean moneyDept;
    public List<FileListBean> developFileList;
    public List<MoneyDetailBean> moneyDetailList;

}
