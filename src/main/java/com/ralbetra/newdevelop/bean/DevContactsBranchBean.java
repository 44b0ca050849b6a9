/*
 * Public-field record for one department node in a contacts tree: department and parent codes,
 * names, company, level and path, leader, type and member count.
 */
package com.ralbetra.newdevelop.bean;

/**
 * 新开发联系人详细通讯录子树对象
 */

public class DevContactsBranchBean {

    public String deptCode;
    public String deptName;
    public String deptShortName;
    public String fullDeptName;
    public String parentCode;
    public String companyCode;
    public String companyName;
    public String setId;
    public String deptLevel;
    public String deptLevelPath;
    public String fullDeptCode;
    public String leaderId;
    public String leaderName;
    public String deptType;
    public int teamMemberCount;
    public int type;

}
