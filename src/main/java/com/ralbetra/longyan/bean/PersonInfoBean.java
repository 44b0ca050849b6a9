/*
 * Read-only profile reply: a code and message on top, then dataMap.userInfo with the user's name,
 * department, position title, gender and points.
 */
package com.ralbetra.longyan.bean;

/**
 * The user's profile (userInfo).
 */
public class PersonInfoBean {
    private int code;
    private String message;
    private DataMapBean dataMap;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        /**
         * Each level may be null when absent, so reading the name means checking dataMap and then
         * userInfo.
         */
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String xingMing;
            private String departmentName;
            /** The position title. */
            private String head;
            /**
             * Gender is a String, so its values are compared as text.
             */
            private String gender;
            /** The user's points. */
            private int score;

            public String getXingMing() {
                return xingMing;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getHead() {
                return head;
            }

            public String getGender() {
                return gender;
            }

            /**
             * Points are an int, so a profile without them reads as 0 points.
             */
            public int getScore() {
                return score;
            }
        }
    }
}
