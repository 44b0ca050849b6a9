/*
 * Read-only page of collected items under dataMap.pageDate. Each row carries its collection id and
 * time, the item's id, type and activity id, its descriptive text and cover image, its creation
 * time and its share status.
 */
package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * A page of the user's collections (INFORMATION_COLLECT_PAGE): articles and notices (type 1, 2),
 * and meeting photo collections (type 3, by activityId). Paged by collectionTime.
 */
public class MyCollectInforBean {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private List<PageDateBean> pageDate;

        public List<PageDateBean> getPageDate() {
            return pageDate;
        }

        public static class PageDateBean {
            /**
             * The collection id is a boxed Integer, so it can be null when absent, while the other
             * numbers are primitives that read as 0.
             */
            private Integer collectId;
            /**
             * Collection and creation times are longs, wide enough for values beyond the int
             * range. An absent time reads as 0, which sorts before any real time when paging by
             * it.
             */
            private long collectionTime;
            private int id;
            private int type;
            /**
             * The activity id is a String that matters for type 3 rows; for other types it may be
             * null.
             */
            private String activityId;
            private String serialNumber;
            private String title;
            private String category;
            private String summary;
            private String coverImage;
            private long createTime;
            private boolean shareStatus;

            public Integer getCollectId() {
                return collectId;
            }

            public long getCollectionTime() {
                return collectionTime;
            }

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getActivityId() {
                return activityId;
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

            public String getSummary() {
                return summary;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public long getCreateTime() {
                return createTime;
            }

            public boolean isShareStatus() {
                return shareStatus;
            }
        }
    }
}
