/*
 * Holds one page of review reports: the page number and size, a total and a list of report rows.
 * Each row holds string ids and dates, free text and integer scores. Every field has a plain
 * getter and setter with no checks, and the outer class extends BaseBean parameterized with
 * itself.
 */
package com.ralbetra.efficacy.bean;

import com.ralbetra.efficacy.bean.base.BaseBean;

import java.util.List;

public class ReviewReportListBean extends BaseBean<ReviewReportListBean> {
    /**
     * pageNum : 1
     * pageSize : 10
     * total : 235
     */

    private int pageNum;
    /**
     * Stored as given. With the sample total 235 and page size 10, there are 24 pages and the last
     * holds 5 rows.
     */
    private int pageSize;
    /**
     * The field is named total, like the accessors. A parser that maps by field name
     * reads the "total" key shown in the sample.
     */
    private int total;
    /**
     * Null until the setter or a parser fills it; nothing here substitutes an empty list.
     */
    private List<ReviewRepoerListBean> reviewRepoerList;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ReviewRepoerListBean> getReviewRepoerList() {
        return reviewRepoerList;
    }

    public void setReviewRepoerList(List<ReviewRepoerListBean> reviewRepoerList) {
        this.reviewRepoerList = reviewRepoerList;
    }

    /**
     * The class is static, so rows can be created without an outer instance.
     */
    public static class ReviewRepoerListBean {
        /**
         * id : 418
         * productName : MAM
         * productVersion : 3.2
         * productOnlineDate : 2018-02-02
         * userId : 480
         * deptName : 国内第四部
         * deptId : 7
         * originatorId : 4019
         * createDate : 2018-07-30
         * actualDate : null
         * reviewContent : 第一次验证，质量未达到公司要求。
         * uiScore : 5
         * featureScore : 5
         * stabilityScore : 5
         * runSpeedScore : 40
         * techLevelScore : 45
         * easyScore : 5
         * attitudeScore : 5
         * answerSpeedScore : 5
         * productScore : 5
         * serviceScore : 5
         * productSuggest : 无
         * status : 6
         */

        private int id;
        private String productName;
        private String productVersion;
        private String productOnlineDate;
        /**
         * userName and originator are not in the sample and stay null when unset.
         */
        private String userName;
        /**
         * userId, deptId and originatorId are Strings although the sample shows numbers, so they
         * compare as text.
         */
        private String userId;
        private String deptName;
        private String deptId;
        private String originator;
        private String originatorId;
        private String createDate;
        /**
         * The sample has null here, and the field stays null until a date is set.
         */
        private String actualDate;
        private String reviewContent;
        /**
         * Scores are plain ints with no range check; the sample mixes 5 with 40 and 45.
         */
        private int uiScore;
        private int featureScore;
        private int stabilityScore;
        private int runSpeedScore;
        private int techLevelScore;
        private int easyScore;
        private int attitudeScore;
        private int answerSpeedScore;
        private int productScore;
        private int serviceScore;
        private String productSuggest;
        /**
         * status is an integer code that this bean stores without interpreting.
         */
        private int status;

        /**
         * id is the only identifier held as an int; the other ids are Strings.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductVersion() {
            return productVersion;
        }

        public void setProductVersion(String productVersion) {
            this.productVersion = productVersion;
        }

        public String getProductOnlineDate() {
            return productOnlineDate;
        }

        public void setProductOnlineDate(String productOnlineDate) {
            this.productOnlineDate = productOnlineDate;
        }

        /**
         * Returns null when the reply carried no user name.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        /**
         * Returns null when no originator name was set; originatorId is a separate field.
         */
        public String getOriginator() {
            return originator;
        }

        public void setOriginator(String originator) {
            this.originator = originator;
        }

        public String getOriginatorId() {
            return originatorId;
        }

        public void setOriginatorId(String originatorId) {
            this.originatorId = originatorId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Returns null for a report with no actual date, as in the sample.
         */
        public String getActualDate() {
            return actualDate;
        }

        public void setActualDate(String actualDate) {
            this.actualDate = actualDate;
        }

        public String getReviewContent() {
            return reviewContent;
        }

        public void setReviewContent(String reviewContent) {
            this.reviewContent = reviewContent;
        }

        /**
         * Returns 0 for a score that was never set, which looks the same as a real zero score.
         */
        public int getUiScore() {
            return uiScore;
        }

        public void setUiScore(int uiScore) {
            this.uiScore = uiScore;
        }

        public int getFeatureScore() {
            return featureScore;
        }

        public void setFeatureScore(int featureScore) {
            this.featureScore = featureScore;
        }

        public int getStabilityScore() {
            return stabilityScore;
        }

        public void setStabilityScore(int stabilityScore) {
            this.stabilityScore = stabilityScore;
        }

        /**
         * The sample value 40 shows that scores are not limited to single digits.
         */
        public int getRunSpeedScore() {
            return runSpeedScore;
        }

        public void setRunSpeedScore(int runSpeedScore) {
            this.runSpeedScore = runSpeedScore;
        }

        public int getEasyScore() {
            return easyScore;
        }

        public void setEasyScore(int easyScore) {
            this.easyScore = easyScore;
        }

        public int getAttitudeScore() {
            return attitudeScore;
        }

        public void setAttitudeScore(int attitudeScore) {
            this.attitudeScore = attitudeScore;
        }

        public int getAnswerSpeedScore() {
            return answerSpeedScore;
        }

        public void setAnswerSpeedScore(int answerSpeedScore) {
            this.answerSpeedScore = answerSpeedScore;
        }

        /**
         * Its getter and setter come after the answer-speed pair, although the field is declared
         * earlier.
         */
        public int getTechLevelScore() {
            return techLevelScore;
        }

        public void setTechLevelScore(int techLevelScore) {
            this.techLevelScore = techLevelScore;
        }

        public int getProductScore() {
            return productScore;
        }

        public void setProductScore(int productScore) {
            this.productScore = productScore;
        }

        public int getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(int serviceScore) {
            this.serviceScore = serviceScore;
        }

        /**
         * Free text, stored as given.
         */
        public String getProductSuggest() {
            return productSuggest;
        }

        public void setProductSuggest(String productSuggest) {
            this.productSuggest = productSuggest;
        }

        /**
         * Returns 0 when status was never set.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
