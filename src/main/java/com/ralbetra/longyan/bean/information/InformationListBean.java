/*
 * Holds one page of the article list: a code and message, and under dataMap a hash string plus the
 * page's entries in pageDate. Each entry has a numeric id, a text serialNumber, a type, title,
 * category, creation time, cover image, summary and share flag. Only getters exist, so an absent
 * number reads as 0, an absent flag as false, and an absent string or list as null.
 */
package com.ralbetra.longyan.bean.information;

import java.util.List;

/**
 * One page of articles (pageDate) and the hash that marks this state of the list.
 */
public class InformationListBean {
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
        private String hash;
        private List<PageDateBean> pageDate;

        public String getHash() {
            return hash;
        }

        public List<PageDateBean> getPageDate() {
            return pageDate;
        }

        /**
         * An entry whose answer omits type gets the default 0, and since only 1 selects the web
         * article, such an entry counts as a notice.
         */
        public static class PageDateBean {
            private int id;
            /** 1: an article shown on the web; otherwise a notice. */
            private int type;
            private String serialNumber;
            private String title;
            private String category;
            /** Milliseconds. */
            private long createTime;
            private String coverImage;
            private String summary;
            private boolean shareStatus;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getTitle() {
                return title;
            }

            public String getCategory() {
                return category;
            }

            /**
             * createTime has to be a long because a count of milliseconds overflows an int
             * quickly: 2^31 ms is only about 24.8 days.
             */
            public long getCreateTime() {
                return createTime;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getSummary() {
                return summary;
            }

            public boolean isShareStatus() {
                return shareStatus;
            }
        }
    }
}
