/*
 * Carries a single card's title, body, cover image and creation time one level down under dataMap,
 * through getters only.
 */
package com.example.laborunion.bean;

/**
 * One member card with its content (/card/{id}).
 */
public class DetailForCardListBean {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private String title;
        /** HTML */
        private String content;
        private String coverImage;
        /** milliseconds */
        private long createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCoverImage() {
            return coverImage;
        }

        /**
         * A primitive long, so a missing time reads as 0 milliseconds.
         */
        public long getCreateTime() {
            return createTime;
        }
    }
}
