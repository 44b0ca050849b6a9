/*
 * Decodes the photos the user liked as a list under data.data_list.list, where each entry holds
 * only a photoId.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.bean;

import java.util.List;

/**
 * The photos the user has liked (PERSON_DIAN_ZAN).
 */
public class PhotoZanListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DataListBean data_list;

        public DataListBean getData_list() {
            return data_list;
        }

        public static class DataListBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                /**
                 * Primitive, so a missing key reads as 0 rather than as a missing entry.
                 */
                private int photoId;

                public int getPhotoId() {
                    return photoId;
                }
            }
        }
    }
}
