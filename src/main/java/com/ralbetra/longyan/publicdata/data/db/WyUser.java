/*
 * Holds one colleague record as a mutable, Serializable bean: a long id, seventeen snake_case
 * Strings and an int sort. Every field is a long, int or String, so Java serialization writes the
 * whole object with no further setup. The getters and setters keep the underscore names
 * (getUser_id, setUser_id), so bean-style mapping sees properties with those exact names. Values
 * are stored as given, with no checks.
 */
package com.ralbetra.longyan.publicdata.data.db;

import java.io.Serializable;

/**
 * A colleague of the property sub-app (to hand tasks to), as stored on the phone.
 */
public class WyUser implements Serializable {
    /**
     * Primitive long, 0 until set, and a separate value from the String user_id below.
     */
    private long id;
    /**
     * A String, not a number, so ids keep their exact text, leading zeros included; equality has
     * to use equals, not ==.
     */
    private String user_id;
    private String department_name;
    private String department_id;
    /**
     * create_date, last_modify_date, update_date and save_date are unparsed Strings; nothing here
     * orders or validates them.
     */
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
    /**
     * Stored without any format check; any text, null included, is accepted.
     */
    private String user_email;
    private String user_name;
    private String save_date;
    /**
     * An int defaulting to 0 with the empty constructor; this class stores it but applies no
     * ordering itself.
     */
    private int sort;

    /**
     * Leaves id and sort at 0 and all seventeen Strings null.
     */
    public WyUser() {
    }

    /**
     * Nineteen positional arguments in field order. With seventeen Strings in a row, swapping two
     * of them (say department_name and department_id) compiles and silently crosses the fields.
     */
    public WyUser(long id, String user_id, String department_name, String department_id, String create_date, String job_id, String job_name, String last_modify_date, String market_id, String market_name, String station_id, String station_name, String user_type, String update_date, String user_status, String user_email, String user_name, String save_date, int sort) {
        this.id = id;
        this.user_id = user_id;
        this.department_name = department_name;
        this.department_id = department_id;
        this.create_date = create_date;
        this.job_id = job_id;
        this.job_name = job_name;
        this.last_modify_date = last_modify_date;
        this.market_id = market_id;
        this.market_name = market_name;
        this.station_id = station_id;
        this.station_name = station_name;
        this.user_type = user_type;
        this.update_date = update_date;
        this.user_status = user_status;
        this.user_email = user_email;
        this.user_name = user_name;
        this.save_date = save_date;
        this.sort = sort;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getLast_modify_date() {
        return last_modify_date;
    }

    public void setLast_modify_date(String last_modify_date) {
        this.last_modify_date = last_modify_date;
    }

    public String getMarket_id() {
        return market_id;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSave_date() {
        return save_date;
    }

    public void setSave_date(String save_date) {
        this.save_date = save_date;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
