package com.ralbetra.newdevelop.bean.detail;

import java.util.List;

/**
 * 发展业务公函详情: the letter, its seals and documents, and the choices made on it before a submit.
 */
public class OfficialDetailBean {

    /** 1 when the letter takes a receiver, an endorsement and the finance choice. */
    public int dataType;
    /** The finance choice: true when the letter goes to finance as well. */
    public boolean varValue;
    public String redirectApproverName;
    public String nextAuditorName;
    public String procTitle;
    public String procInstCode;

    private String creator;
    private String applyDeptName;
    private String createTime;
    private int printNum;
    private String officialSeals;
    private List<String> officialList;

    public String getCreator() {
        return creator;
    }

    public String getApplyDeptName() {
        return applyDeptName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPrintNum() {
        return printNum;
    }

    /** Seal names separated by ';'. */
    public String getOfficialSeals() {
        return officialSeals;
    }

    /** The names of the letter's documents. */
    public List<String> getOfficialList() {
        return officialList;
    }
}
