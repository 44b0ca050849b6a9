package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * The app store: every app (line) and the ids of those on the user's home (addIcons).
 */
public class APPshopListBean {
    private int code;
    private String message;
    private DataMapEntity dataMap;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataMapEntity getDataMap() {
        return dataMap;
    }

    public static class DataMapEntity {
        private String addIcons;
        private List<AppItemBean> line;

        public String getAddIcons() {
            return addIcons;
        }

        public List<AppItemBean> getLine() {
            return line;
        }
    }
}
