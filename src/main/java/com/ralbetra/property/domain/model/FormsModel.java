/*
 * Public-field holder for one user row: department name, image URL, user id and name, and total,
 * finished and unfinished task counts.
 */
package com.ralbetra.property.domain.model;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

public class FormsModel extends BaseBean {
    public String depart_name;
    public String img_url;
    public int taskCount;
    public int taskFinish;
    public int taskUnFinish;
    public String user_id;
    public String user_name;
}
