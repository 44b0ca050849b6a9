/*
 * Wraps a further page of photo records under data.data_list.list. It reuses the first page's
 * record type, so items from both pages share one type.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.bean;

import java.util.List;

/**
 * A further page of the photo wall (GET_MORE_PHOTO), asked for by photo ids.
 */
public class PhotoMoreBean {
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
            /**
             * Null if the answer holds no list; each record carries an id, an image address, a hot
             * point count and a size.
             */
            private List<PhotoWallBean.DataBean.PageDataBean.CurrentRecordsBean> list;

            public List<PhotoWallBean.DataBean.PageDataBean.CurrentRecordsBean> getList() {
                return list;
            }
        }
    }
}
