package com.ralbetra.efficacy.bean;

import com.ralbetra.efficacy.bean.base.BaseBean;

import java.util.List;

/**
 * Paged list of acceptance reports; the rows are in reportList.
 */
public class AcceptReportListBean extends BaseBean<AcceptReportListBean> {

    public List<ReportListBean> reportList;

    public List<ReportListBean> getReportList() {
        return reportList;
    }

    /**
     * One acceptance report. The dates are "yyyy-MM-dd HH:mm:ss" strings; status is set by the list
     * that shows the row (0 pending, 1 done).
     */
    public static class ReportListBean {
        public int id;
        public String projectPlan;
        public String projectName;
        public String acceptor;
        public String originator;
        public String actualDate;
        public String createDate;
        public int status;

        public int getId() {
            return id;
        }

        public String getProjectPlan() {
            return projectPlan;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getAcceptor() {
            return acceptor;
        }

        public String getOriginator() {
            return originator;
        }

        public String getActualDate() {
            return actualDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
