/*
 * Public-field holder for one user's department id and name, user id and name, and total, finished
 * and unfinished task counts.
 */
package com.ralbetra.property.domain.model;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

public class PersonalFormDataModel extends BaseBean {
    public String depart_id;
    public String depart_name;
    public int taskCount;
    public int taskFinish;
    public int taskUnFinish;
    public String user_id;
    public String user_name;
}
