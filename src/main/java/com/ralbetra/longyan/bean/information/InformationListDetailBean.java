/*
 * Holds one page of a category's articles, with no code or message. dataMap carries a listType
 * string and pageData, whose currentRecords list holds the rows. Each row has an id, serialNumber,
 * title, summary, cover, creation time, read count and share flag. Any of dataMap, pageData or
 * currentRecords is null when the answer lacks it, so a caller must check each level in turn.
 */
package com.ralbetra.longyan.bean.information;

import java.util.List;

/**
 * A page of one category's articles (GET_INFORMATIONLIST).
 */
public class InformationListDetailBean {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private String listType;
        private PageDataBean pageData;

        public String getListType() {
            return listType;
        }

        public PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<CurrentRecordsBean> currentRecords;

            public List<CurrentRecordsBean> getCurrentRecords() {
                return currentRecords;
            }

            public static class CurrentRecordsBean {
                private int id;
                private String serialNumber;
                private String title;
                private String summary;
                private String cover;
                /**
                 * createDatetime stays the answer's text, unlike the millisecond long createTime
                 * in InformationListBean, so it must be parsed before it can be compared or
                 * reformatted.
                 */
                private String createDatetime;
                private int readCount;
                private boolean shareStatus;

                public int getId() {
                    return id;
                }

                public String getSerialNumber() {
                    return serialNumber;
                }

                public String getTitle() {
                    return title;
                }

                public String getSummary() {
                    return summary;
                }

                public String getCover() {
                    return cover;
                }

                public String getCreateDatetime() {
                    return createDatetime;
                }

                public int getReadCount() {
                    return readCount;
                }

                public boolean isShareStatus() {
                    return shareStatus;
                }
            }
        }
    }
}
