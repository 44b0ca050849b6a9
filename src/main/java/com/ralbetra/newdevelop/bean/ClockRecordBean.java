/*
 * Holds a page of clock-in records: data_list gives a total count and the entries, each with
 * address, check-in time, day, hour and minute, coordinates, location text and remark.
 */
package com.ralbetra.newdevelop.bean;

import com.ralbetra.newdevelop.bean.base.BaseDevBean;

import java.util.List;

/**
 * 打卡记录
 */
public class ClockRecordBean extends BaseDevBean<ClockRecordBean> {

    public DataListBean data_list;

    public static class DataListBean {

        /**
         * totalRecords is carried as its own field and is not derived from the size of list.
         */
        public int totalRecords;
        public List<ListBean> list;

        public static class ListBean {

            public int _index;
            public String address;
            public String checkin_time;
            public int day;
            public String hour_minute;
            public int id;
            public int latitude;
            public String location_desc;
            public int longitude;
            public String remark;
        }
    }
}
