/*
 * Holds the article categories answer: a code and message, and under dataMap a flat list of
 * entries, each with a categoryId, parentId and name, all as Strings. Nothing here links the
 * entries into a tree. A caller builds the hierarchy by matching each parentId to another entry's
 * categoryId.
 */
package com.ralbetra.longyan.bean.information;

import java.util.List;

/**
 * The article categories as a flat list (listData); each names its parent, "ROOT" at the top.
 */
public class InformationBean {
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
        private List<ListDataBean> listData;

        public List<ListDataBean> getListData() {
            return listData;
        }

        public static class ListDataBean {
            private String categoryId;
            private String parentId;
            private String name;

            public String getCategoryId() {
                return categoryId;
            }

            public String getParentId() {
                return parentId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
