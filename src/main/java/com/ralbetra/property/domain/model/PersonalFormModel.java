/*
 * Public-field holder for one task record of a user; every field, including the ids and the finish
 * status, is kept as a String.
 */
package com.ralbetra.property.domain.model;

import com.calvonor.middlelib.frame.base.bean.BaseBean;

public class PersonalFormModel extends BaseBean {
    public String detail_date;
    public String finish_status;
    public String id;
    public String market_id;
    public String task_id;
    public String task_name;
    public String task_position;
    public String user_id;
}
