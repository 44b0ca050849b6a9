package com.ralbetra.efficacy.bean;

import com.ralbetra.efficacy.bean.base.BaseBean;

import java.util.List;

/**
 * Paged release list, with the page fields at top level and the rows in results.
 */
public class ReleaseBean extends BaseBean<ReleaseBean> {

    /**
     * total : 39
     * pageSize : 1000
     * pageNum : 1
     */

    public int total;
    public int pageSize;
    public int pageNum;
    public List<ResultsBean> results;

    //是否有下一页
    public boolean haseNext() {
        // True while the pages so far hold fewer than total rows. With total 39, pageSize 1000 and
        // pageNum 1: 39 > 1000 is false, so there is no next page. The product is an int, so very
        // large pages would overflow.
        if (total > (pageSize * pageNum) ? true : false) {
            return true;
        }
        return false;
    }

    public static class ResultsBean {

        //publish bean

        /**
         * pub_type : PublishType_UAT1_DBChanged
         * now_date : 2018-02-13 18:30:00
         * local_date : 2018-2-13 18:30
         * systemLabel : C端
         * created_at : 2018-02-13 18:00:00
         * comment : ~
         * status : finish
         * operator : 3
         * updated_at : 2018-02-22 10:21:12
         * system : 3
         * applicationLabel : 运营小程序后台
         * id : 11145
         * dbupdated : true
         * components : []
         * agree_step_status : 8
         * _type : continuous_task
         * tag_name : tag_20180223_4
         * redmine_issues : []
         * application : 23
         * start_at : 2018-02-22 22:00:00
         * tagName : 20180223_4
         * end_at : null
         * publish : 1
         */

        public String pub_type;
        public String now_date;
        public String local_date;
        public String applicationLabel;
        public String operatorLabel;
        public String created_at;
        public String comment;
        public String status;
        public int operator;
        public String updated_at;
        public int id;
        public boolean dbupdated;
        public int agree_step_status;
        public String _type;
        public String tag_name;
        public int application;
        public String start_at;
        public String tagName;
        /**
         * Declared as Object, so callers must check its runtime type before use. The sample shows
         * null.
         */
        public Object end_at;
        public int publish;
        public String systemLabel; //* systemLabel : C端
        public List<Integer> components;
        /**
         * An array, as the sample shows ([]). Its items are left untyped, since the sample has none.
         */
        public List<Object> redmine_issues;

    }
}
