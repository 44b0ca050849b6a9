package com.example.laborunion.bean;

import java.util.List;

/**
 * Progress of one application (/{house|medical|love}/process): its audit steps, newest first.
 */
public class ApplyProgressBean {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        /** 3 means the application was sent back and may be changed. */
        private Integer result;
        private List<ProcessBean> process;

        public Integer getResult() {
            return result;
        }

        public List<ProcessBean> getProcess() {
            return process;
        }
    }

    public static class ProcessBean {
        private String description;
        private long auditTime;

        public String getDescription() {
            return description;
        }

        public long getAuditTime() {
            return auditTime;
        }
    }
}
