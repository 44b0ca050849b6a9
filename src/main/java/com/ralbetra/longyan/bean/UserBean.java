/*
 * Models the answer that carries the signed-in employee: a code and message, and under dataMap the
 * employee's name, phone, emplid, sex and marketDescr, all as Strings. Unlike the answer types
 * that have only getters, every field here also has a setter, so an instance can be built or
 * changed in code as well as read. code is a primitive int, so an answer without it reads as 0. An
 * absent dataMap or String reads as null.
 */
package com.ralbetra.longyan.bean;

/**
 * The signed-in employee, as the login and user-information answers carry it.
 */
public class UserBean {
    private int code;
    private String message;
    private DataMapBean dataMap;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public void setDataMap(DataMapBean dataMap) {
        this.dataMap = dataMap;
    }

    public static class DataMapBean {
        private String name;
        private String phone;
        private String emplid;
        private String sex;
        private String marketDescr;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmplid() {
            return emplid;
        }

        public void setEmplid(String emplid) {
            this.emplid = emplid;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMarketDescr() {
            return marketDescr;
        }

        public void setMarketDescr(String marketDescr) {
            this.marketDescr = marketDescr;
        }
    }
}
