/*
 * Carries one submitted proposal under dataMap: its title, text, contact phone and email, the
 * letter type code and the secret flag, all through getters only.
 */
package com.example.laborunion.bean;

/**
 * One proposal as it was submitted (/advice/{id}).
 */
public class HistoryDetailOfStaffBean {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private String title;
        private String description;
        private String phone;
        private String email;
        /** 1 咨询, 2 求助, 3 投诉, 4 建言献策 */
        private int letterType;
        /**
         * A primitive boolean, so a missing value reads as false.
         */
        private boolean secretFlag;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Returns the raw code; a missing value reads as 0, which is none of the listed types.
         */
        public int getLetterType() {
            return letterType;
        }

        public boolean isSecretFlag() {
            return secretFlag;
        }
    }
}
