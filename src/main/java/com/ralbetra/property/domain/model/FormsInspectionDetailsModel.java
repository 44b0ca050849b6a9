/*
 * Plain public-field data holder in three levels: the outer object keeps an id, a DataBean with
 * task id, task name and type name, and a DataListBean that pairs a totalRecords count with a list
 * of ListBean rows, one per question entry.
 */
package com.ralbetra.property.domain.model;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

import java.util.List;

public class FormsInspectionDetailsModel extends BaseBean {

    public int id;
    public DataBean data;
    public DataListBean data_list;

    public static class DataBean {
        public int id;
        public String task_name;
        public String typeName;
    }

    public static class DataListBean {
        public int totalRecords;
        public List<ListBean> list;

        public static class ListBean {
            public String exception_info;
            public String img_url;
            /**
             * is_repair is an int, not a boolean, and nothing here gives meaning to its values.
             */
            public int is_repair;
            public String question_name;
            public String question_type;
            public String taskTypeName;
            public String task_name;
            public String user_completion_answer;
            public String user_select_answer;
        }
    }
}
