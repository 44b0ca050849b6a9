/*
 * Daily-report response whose page_data carries paging counters and the records of the current
 * page. hasNext compares the current page with the total. Each record derives year, month and day
 * strings by parsing its gmt_create timestamp with a fixed pattern.
 */
package com.ralbetra.newdevelop.bean;

import com.ralbetra.newdevelop.bean.base.BaseDevBean;
import com.ralbetra.publictools.utils.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.List;

/**
 * 新开发日报
 */

public class ReportOfDayBean extends BaseDevBean<ReportOfDayBean> implements Serializable {

    public PageDataBean page_data;

    public static class PageDataBean {

        public int totalPages;
        public int currentRecordsNum;
        public int totalRecords;
        public int pageSize;
        public int currentPage;

        /**
         * With currentPage 2 and totalPages 3 this gives true; with 3 of 3 it gives false.
         */
        public boolean hasNext() {
            return currentPage < totalPages;
        }

        public List<CurrentRecordsBean> currentRecords;

        public static class CurrentRecordsBean implements Serializable{

            public String daily_content;
            public String gmt_create;
            public String daily_date;
            public String _index;
            public String id;

            public String getYear() {
                String result = "";
                try {
                    // Date.getYear counts from 1900, so 1900 is added. The ints are summed before
                    // the empty string turns the result into text. A parse failure returns an
                    // empty string.
                    result = DateUtils.getInstance().parseDate(gmt_create, "yyyy-MM-dd HH:mm:ss").getYear() + 1900 + "";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
            }
            public String getMonth() {
                String result = "";
                try {
                    // Date.getMonth is zero-based, so 1 is added: a January timestamp yields "1".
                    result = DateUtils.getInstance().parseDate(gmt_create, "yyyy-MM-dd HH:mm:ss").getMonth() + 1 + "";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
            }
            public String getDay() {
                String result = "";
                try {
                    // getDate gives the day of the month directly, with no leading zero.
                    result = DateUtils.getInstance().parseDate(gmt_create, "yyyy-MM-dd HH:mm:ss").getDate() + "";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
            }
        }
    }
}
