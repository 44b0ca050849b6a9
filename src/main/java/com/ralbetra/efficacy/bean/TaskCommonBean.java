package com.ralbetra.efficacy.bean;

import com.ralbetra.efficacy.bean.base.BaseBean;

import java.util.List;

/**
 * 带下一页通用接口返回值
 */
public class TaskCommonBean  extends BaseBean<TaskCommonBean> {

    /**
     * count : 1
     * pageSize : 8
     * pageNum : 1
     */

    public int count;
    public int pageSize;
    public int pageNum;
    public List<ResultsBean> results;

    //是否有下一页
    public boolean haseNext() {
        // Compares count with pageSize * pageNum. With the sample count 1, pageSize 8 and
        // pageNum 1: 1 > 8 is false, so there is no next page.
        if (count > pageSize * pageNum ? true : false) {
            return true;
        }
        return false;
    }

    public static class ResultsBean {
        /**
         * created_at : 2018-01-24
         * deal_userid : 9501
         * subject : python接口
         * created_on : null
         * due_date : 2018-01-25
         * tracker_name : 任务
         * priority : 普通
         * estimated_hours : 16
         * start_date : 2018-01-24
         * id : 25854
         * tracker_id : 1
         * type : 1
         * project_id : 119
         */
        public String created_at;
        public String deal_userid;
        public String subject;
        public String created_on;
        public String due_date;
        public String tracker_name;
        public String priority;
        /**
         * An int here, while EfficacyInformationBean holds estimated_hours as a double.
         */
        public int estimated_hours;
        public String start_date;
        public int id;
        public int tracker_id;
        public int type;
        /**
         * project_name and deal_chinesename don't appear in the sample but are still mapped.
         */
        public String project_name;
        public String deal_chinesename;
        public int project_id;
    }
}
