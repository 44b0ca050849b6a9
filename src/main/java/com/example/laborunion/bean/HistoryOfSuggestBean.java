/*
 * Holds one page of proposal summaries under dataMap, each with an id, a title and a creation
 * time.
 */
package com.example.laborunion.bean;

import java.util.List;

/**
 * One page of the user's proposals (/advice/history/list).
 */
public class HistoryOfSuggestBean {
    private List<DataMapBean> dataMap;

    public List<DataMapBean> getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        /**
         * A primitive int, so a missing id reads as 0.
         */
        private int id;
        private String title;
        /** milliseconds */
        private long createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
