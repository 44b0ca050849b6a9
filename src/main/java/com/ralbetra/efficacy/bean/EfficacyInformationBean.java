/*
 * Holds one page of a paged list reply: a total count, the page size and number, and a list of
 * per-person rows. Every field has a plain getter and setter with no checks. The class extends
 * BaseBean parameterized with itself.
 */
package com.ralbetra.efficacy.bean;

import com.ralbetra.efficacy.bean.base.BaseBean;

import java.util.List;

public class EfficacyInformationBean extends BaseBean<EfficacyInformationBean> {


    /**
     * count : 55
     * pageSize : 10
     * pageNum : 1
     */

    private int count;
    /**
     * Page size and number are stored as given. With the sample's count 55 and page size 10, the
     * rows span 6 pages and the last holds 5.
     */
    private int pageSize;
    private int pageNum;
    /**
     * This is null until setResults or a parser fills it; nothing here substitutes an empty list.
     */
    private List<ResultsBean> results;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * The class is static, so a row can be created without an outer instance.
     */
    public static class ResultsBean {
        /**
         * vacation_hours : 175.9
         * dep_redmine_id : 8
         * real_notproject_hours_rate : 2.5
         * real_free_workhours_rate : 0.4
         * real_free_workhours : 15.3
         * real_notproject_hours : 101.5
         * oameet_realhours : 272.07
         * deal_userid : 4871
         * userh_dk : 173.67
         * redmine_userid : 5
         * oameet_realhours_rate : 42.5
         * notvalid_hours : -3.500024098391571E14
         * real_project_hours : 0
         * estimated_hours : 765.26
         * dep_redmine_name : 研发管理部
         * valid_hours : 121.1
         * real_hours : 553
         * real_project_hours_rate : 36.9
         */

        private double vacation_hours;
        /**
         * Ids are Strings even though the sample shows bare numbers, so they compare as text.
         */
        private String dep_redmine_id;
        /**
         * Each rate field is a String while the hour totals are doubles, so a rate must be parsed
         * before any arithmetic.
         */
        private String real_notproject_hours_rate;
        private String real_free_workhours_rate;
        /**
         * Hour fields are doubles and read 0.0 until set.
         */
        private double real_free_workhours;
        private double real_notproject_hours;
        private double oameet_realhours;
        private String deal_userid;
        private double userh_dk;
        private String redmine_userid;
        /**
         * Not shown in the sample above; it stays null when a row has no such value.
         */
        private String englishname;
        private String oameet_realhours_rate;
        /**
         * Stored with no range check; the sample value is a large negative number.
         */
        private double notvalid_hours;
        /**
         * Like englishname and email, this field is absent from the sample and stays null when
         * unset.
         */
        private String chinesename;
        private double real_project_hours;
        private double estimated_hours;
        private String dep_redmine_name;
        private double valid_hours;
        private String email;
        private double real_hours;
        private String real_project_hours_rate;

        public double getVacation_hours() {
            return vacation_hours;
        }

        /**
         * Setters store the value exactly as passed, with no rounding or validation.
         */
        public void setVacation_hours(double vacation_hours) {
            this.vacation_hours = vacation_hours;
        }

        public String getDep_redmine_id() {
            return dep_redmine_id;
        }

        public void setDep_redmine_id(String dep_redmine_id) {
            this.dep_redmine_id = dep_redmine_id;
        }

        public String getReal_notproject_hours_rate() {
            return real_notproject_hours_rate;
        }

        public void setReal_notproject_hours_rate(String real_notproject_hours_rate) {
            this.real_notproject_hours_rate = real_notproject_hours_rate;
        }

        public String getReal_free_workhours_rate() {
            return real_free_workhours_rate;
        }

        public void setReal_free_workhours_rate(String real_free_workhours_rate) {
            this.real_free_workhours_rate = real_free_workhours_rate;
        }

        /**
         * Returns 0.0 for a row whose free work hours were never set.
         */
        public double getReal_free_workhours() {
            return real_free_workhours;
        }

        public void setReal_free_workhours(double real_free_workhours) {
            this.real_free_workhours = real_free_workhours;
        }

        public double getReal_notproject_hours() {
            return real_notproject_hours;
        }

        public void setReal_notproject_hours(double real_notproject_hours) {
            this.real_notproject_hours = real_notproject_hours;
        }

        public double getOameet_realhours() {
            return oameet_realhours;
        }

        public void setOameet_realhours(double oameet_realhours) {
            this.oameet_realhours = oameet_realhours;
        }

        /**
         * Returns the id as text, not as a number.
         */
        public String getDeal_userid() {
            return deal_userid;
        }

        public void setDeal_userid(String deal_userid) {
            this.deal_userid = deal_userid;
        }

        public double getUserh_dk() {
            return userh_dk;
        }

        public void setUserh_dk(double userh_dk) {
            this.userh_dk = userh_dk;
        }

        public String getRedmine_userid() {
            return redmine_userid;
        }

        public void setRedmine_userid(String redmine_userid) {
            this.redmine_userid = redmine_userid;
        }

        public String getEnglishname() {
            return englishname;
        }

        public void setEnglishname(String englishname) {
            this.englishname = englishname;
        }

        public String getOameet_realhours_rate() {
            return oameet_realhours_rate;
        }

        public void setOameet_realhours_rate(String oameet_realhours_rate) {
            this.oameet_realhours_rate = oameet_realhours_rate;
        }

        /**
         * Can return a negative value, as the sample shows.
         */
        public double getNotvalid_hours() {
            return notvalid_hours;
        }

        public void setNotvalid_hours(double notvalid_hours) {
            this.notvalid_hours = notvalid_hours;
        }

        public String getChinesename() {
            return chinesename;
        }

        public void setChinesename(String chinesename) {
            this.chinesename = chinesename;
        }

        public double getReal_project_hours() {
            return real_project_hours;
        }

        public void setReal_project_hours(double real_project_hours) {
            this.real_project_hours = real_project_hours;
        }

        /**
         * Estimated and real hours are kept apart; nothing in this bean compares or totals them.
         */
        public double getEstimated_hours() {
            return estimated_hours;
        }

        public void setEstimated_hours(double estimated_hours) {
            this.estimated_hours = estimated_hours;
        }

        public String getDep_redmine_name() {
            return dep_redmine_name;
        }

        public void setDep_redmine_name(String dep_redmine_name) {
            this.dep_redmine_name = dep_redmine_name;
        }

        /**
         * Valid and invalid hours are separate fields, and neither is derived from the other here.
         */
        public double getValid_hours() {
            return valid_hours;
        }

        public void setValid_hours(double valid_hours) {
            this.valid_hours = valid_hours;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Returns 0.0 when real_hours was never set.
         */
        public double getReal_hours() {
            return real_hours;
        }

        public void setReal_hours(double real_hours) {
            this.real_hours = real_hours;
        }

        public String getReal_project_hours_rate() {
            return real_project_hours_rate;
        }

        /**
         * Takes the rate as text, so a numeric rate must be turned into a String first.
         */
        public void setReal_project_hours_rate(String real_project_hours_rate) {
            this.real_project_hours_rate = real_project_hours_rate;
        }
    }
}
