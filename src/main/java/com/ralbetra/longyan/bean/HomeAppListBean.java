/*
 * Read-only reply listing the user's home apps as AppItemBean entries under dataMap, with a code
 * and message. Both dataMap and its list stay null when absent.
 */
package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * The user's home apps (line).
 */
public class HomeAppListBean {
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
        private List<AppItemBean> line;

        public List<AppItemBean> getLine() {
            return line;
        }
    }
}
