/*
 * Holds one page of pending processes; each row exposes its fields through getters only.
 */
package com.ralbetra.newdevelop.bean;

import java.util.List;

/**
 * 待办列表: one page of processes.
 */
public class WaitTodoListBean {

    /**
     * Public and without accessors, unlike the row fields; it stays null until something assigns
     * it.
     */
    public List<ListBean> procList;

    /**
     * Each row carries several keys for the same process (id, procCode, serialNumber, procInstId,
     * procInstCode) beside its display fields. The int fields read 0 when unset, and the strings
     * read null.
     */
    public static class ListBean {
        private int id;
        private String procCode;
        private String procName;
        private String procTitle;
        private String serialNumber;
        private String procInstId;
        private String procInstCode;
        private int processType;
        private String projectCode;
        private String organigerName;
        private String startTime;

        public int getId() {
            return id;
        }

        public String getProcCode() {
            return procCode;
        }

        public String getProcName() {
            return procName;
        }

        public String getProcTitle() {
            return procTitle;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getProcInstId() {
            return procInstId;
        }

        public String getProcInstCode() {
            return procInstCode;
        }

        public int getProcessType() {
            return processType;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getOrganigerName() {
            return organigerName;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
