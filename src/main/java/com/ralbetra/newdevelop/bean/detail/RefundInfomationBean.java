package com.ralbetra.newdevelop.bean.detail;

/**
 * 关联单据: a contract or an audit document a refund rests on, with the process that approved it.
 */
public class RefundInfomationBean {

    private String sourceId;
    private String sourceName;
    private String procInstId;
    private String procCode;

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getProcInstId() {
        return procInstId;
    }

    public String getProcCode() {
        return procCode;
    }
}
