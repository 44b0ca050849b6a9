package com.ralbetra.longyan.bean;

/**
 * The version number (v) of the server's set of H5 packages.
 */
public class ResourceVersionBean {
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
        private int v;

        public int getV() {
            return v;
        }
    }
}
