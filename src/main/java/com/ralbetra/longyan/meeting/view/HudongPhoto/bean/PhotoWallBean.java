/*
 * Decodes the first page of a photo wall in two parts. page_data holds the full records shown now,
 * while id_list holds only ids, one ListBean per photo. Every level is reached through getters,
 * and any level can be null if the answer lacks it.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.bean;

import java.util.List;

/**
 * First page of a meeting's photo wall (GET_PHOTO): the page of photos and the ids of all photos
 * in the chosen order, from which later pages are asked for.
 */
public class PhotoWallBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PageDataBean page_data;
        /**
         * Ids only; ListBean has no other field.
         */
        private IdListBean id_list;

        public PageDataBean getPage_data() {
            return page_data;
        }

        public IdListBean getId_list() {
            return id_list;
        }

        public static class PageDataBean {
            private List<CurrentRecordsBean> currentRecords;

            public List<CurrentRecordsBean> getCurrentRecords() {
                return currentRecords;
            }

            public static class CurrentRecordsBean {
                /**
                 * Primitive ints stay 0 when a key is absent.
                 */
                private int id;
                private String dfsURL;
                private int sumHotPoint;
                /**
                 * Width over height gives the aspect ratio; for example, 600 by 400 is 1.5. A
                 * missing size leaves both at 0, so dividing by the height needs a check.
                 */
                private int photoWidth;
                private int photoHeight;

                public int getId() {
                    return id;
                }

                public String getDfsURL() {
                    return dfsURL;
                }

                public int getSumHotPoint() {
                    return sumHotPoint;
                }

                public int getPhotoWidth() {
                    return photoWidth;
                }

                public int getPhotoHeight() {
                    return photoHeight;
                }
            }
        }

        public static class IdListBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int id;

                public int getId() {
                    return id;
                }
            }
        }
    }
}
