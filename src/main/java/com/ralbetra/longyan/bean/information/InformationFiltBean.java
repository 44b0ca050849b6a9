/*
 * Holds the filter categories answer, which has no code or message. dataMap is itself a list of
 * groups, each with a title and a list of id and name pairs, and the ids are Strings, not numbers.
 * A list the answer omits stays null.
 */
package com.ralbetra.longyan.bean.information;

import java.util.List;

/**
 * The information categories to filter by (INFORMATION_FENLEI), in titled groups.
 */
public class InformationFiltBean {
    private List<DataMapBean> dataMap;

    public List<DataMapBean> getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private String title;
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
