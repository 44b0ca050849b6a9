/*
 * Holds one housing application record under dataMap, with the applicant's contact details,
 * workplace and family answers. The fields have getters only and no setters, so each field keeps
 * Java's default value unless it is filled from outside.
 */
package com.example.laborunion.bean;

/**
 * A stored public-housing application (/house/apply), with the fields the form commits.
 */
public class ApplyHouseCommitBean {
    /**
     * The record sits one level down; getDataMap returns null if it was never filled.
     */
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        /**
         * A primitive int, so a missing id reads as 0.
         */
        private int id;
        private String userName;
        /** 1 male, 2 female */
        private int gender;
        private String phone;
        private String companyName;
        private String departmentName;
        /**
         * The six yes/no answers are primitives, so a missing answer reads as false, not as
         * unknown.
         */
        private boolean probationFlag;
        private boolean marryFlag;
        private boolean haveChildren;
        private boolean haveHouse;
        private boolean loverHaveHouse;
        private boolean haveResidencePermit;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public int getGender() {
            return gender;
        }

        public String getPhone() {
            return phone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public boolean isProbationFlag() {
            return probationFlag;
        }

        public boolean isMarryFlag() {
            return marryFlag;
        }

        public boolean isHaveChildren() {
            return haveChildren;
        }

        public boolean isHaveHouse() {
            return haveHouse;
        }

        public boolean isLoverHaveHouse() {
            return loverHaveHouse;
        }

        public boolean isHaveResidencePermit() {
            return haveResidencePermit;
        }
    }
}
