/*
 * Serializable clock-in page with a top-level id and a data_list that holds a total count and the
 * entries. Each entry has place, time, coordinates and remark, but unlike ClockRecordBean entries
 * it has no day field.
 */
package com.ralbetra.newdevelop.bean;

import com.ralbetra.newdevelop.bean.base.BaseDevBean;

import java.io.Serializable;
import java.util.List;

public class NewDevClockInBean extends BaseDevBean<NewDevClockInBean> implements Serializable {

    public DataListBean data_list;
    public int id;

    /**
     * Nested classes are Serializable too, as Java serialization needs for every object it
     * reaches.
     */
    public static class DataListBean implements Serializable{

        public int totalRecords;
        public List<ListBean> list;

        public static class ListBean implements Serializable{

            public int _index;
            public String address;
            public String checkin_time;
            public String hour_minute;
            public int id;
            public int latitude;
            public String location_desc;
            public int longitude;
            public String remark;
        }
    }
}
