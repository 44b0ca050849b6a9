/*
 * Models a paged server response. page_data carries the page counters and the current page's
 * records, and the hasNext checks tell a list whether to load more.
 */
package com.ralbetra.property.data.net;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

import java.util.List;

/**
 * des:分页返回结果
 */
public class WyPage<T> extends BaseBean {

    public PageInfo<T> page_data;

    public static class PageInfo<T> {

        public long    currentPage;
        public long    currentRecordsNum;
        public long    pageSize;
        public long    totalPages;
        public long    totalRecords;
        public List<T> currentRecords;

        public boolean hasNext() {
            // Compares the two counters exactly. totalPages 3 with currentPage 3 gives false, and
            // totalPages 0 with currentPage 1 gives true.
            return totalPages != currentPage;
        }

        /**
         * 解决当 totalPages为0时，变成无限上拉的bug
         */
        public boolean hasNext2() {
            // With totalPages 0 this returns false whatever currentPage is. Otherwise it matches
            // hasNext.
            return totalPages != 0 && totalPages != currentPage;
        }
    }
}
