/*
 * Wraps a list of card summaries under dataMap, each with an id, a title and a cover image;
 * getDataMap returns null when no list was filled.
 */
package com.example.laborunion.bean;

import java.util.List;

/**
 * One page of member cards (/card/list).
 */
public class CardListBean {
    private List<DataMapBean> dataMap;

    public List<DataMapBean> getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private int id;
        private String title;
        private String coverImage;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImage() {
            return coverImage;
        }
    }
}
