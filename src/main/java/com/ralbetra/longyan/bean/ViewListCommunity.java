package com.ralbetra.longyan.bean;

/**
 * The community page's content near the user (dataMap), shown by the community adapter.
 */
public class ViewListCommunity {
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
    }
}
