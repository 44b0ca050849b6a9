/*
 * Holds two role flags under dataMap beside the code and message. Both flags are primitive
 * booleans, so an answer that omits one reads as false, the same as not having that role. A
 * missing dataMap reads as null.
 */
package com.ralbetra.longyan.bean;

/**
 * The user's roles in community work.
 */
public class ViewListRole {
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
        private boolean is_area_auditors;
        private boolean is_mall_employee;

        public boolean isIs_area_auditors() {
            return is_area_auditors;
        }

        public boolean isIs_mall_employee() {
            return is_mall_employee;
        }
    }
}
