/*
 * Getter-only record: nothing here writes the fields, so the strings stay null and the count stays
 * 0 unless a reflective deserializer fills them.
 */
package com.ralbetra.property.domain.model;

/**
 * 维修人员及其未完成任务数
 */
public class UserListModel {
    private String user_id;
    private String user_name;
    private String station_name;
    private int not_finished_count;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getStation_name() {
        return station_name;
    }

    public int getNot_finished_count() {
        return not_finished_count;
    }
}
