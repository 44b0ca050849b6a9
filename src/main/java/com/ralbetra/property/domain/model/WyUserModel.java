/*
 * Serializable copy of a person record built by transform, which takes each of the seventeen
 * fields one to one from a WyUser database row. After that the class offers only getters, so a
 * model does not change once built. With only long and String fields it can go through Java
 * serialization, such as Intent extras, without extra code.
 */
package com.ralbetra.property.domain.model;

import com.ralbetra.longyan.publicdata.data.db.WyUser;

import java.io.Serializable;

/**
 * 物业人员（人员选择）
 */
public class WyUserModel implements Serializable {
    /**
     * A primitive long, so it reads 0 on an instance not built by transform, while every String
     * field reads null.
     */
    private long id;
    private String user_id;
    private String department_name;
    private String department_id;
    private String create_date;
    private String job_id;
    private String job_name;
    private String last_modify_date;
    private String market_id;
    private String market_name;
    private String station_id;
    private String station_name;
    private String user_type;
    private String update_date;
    private String user_status;
    private String user_email;
    private String user_name;

    /**
     * 最近联系人记录转为人员模型
     */
    public static WyUserModel transform(WyUser user) {
        // transform calls getters on user with no null check, so a null user throws
        // NullPointerException at the first read; null field values are copied through unchanged.
        WyUserModel model = new WyUserModel();
        model.id = user.getId();
        model.user_id = user.getUser_id();
        model.department_name = user.getDepartment_name();
        model.department_id = user.getDepartment_id();
        model.create_date = user.getCreate_date();
        model.job_id = user.getJob_id();
        model.job_name = user.getJob_name();
        model.last_modify_date = user.getLast_modify_date();
        model.market_id = user.getMarket_id();
        model.market_name = user.getMarket_name();
        model.station_id = user.getStation_id();
        model.station_name = user.getStation_name();
        model.user_type = user.getUser_type();
        model.update_date = user.getUpdate_date();
        model.user_status = user.getUser_status();
        model.user_email = user.getUser_email();
        model.user_name = user.getUser_name();
        return model;
    }

    public long getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getLast_modify_date() {
        return last_modify_date;
    }

    public String getMarket_id() {
        return market_id;
    }

    public String getMarket_name() {
        return market_name;
    }

    public String getStation_id() {
        return station_id;
    }

    public String getStation_name() {
        return station_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getUser_status() {
        return user_status;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_name() {
        return user_name;
    }
}
