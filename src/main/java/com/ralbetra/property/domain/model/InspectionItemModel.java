/*
 * Mutable bean for one task list item: id, name, status, market, position, image URL, an int type,
 * create and detail dates, urgency and a description. It can be made empty and filled through
 * setters, or made in one step by the ten-argument constructor, which sets every field except
 * taskDescribe, so that one stays null until setTaskDescribe is called. Status, urgency and both
 * dates are plain strings, with no parsing or checks anywhere in the class.
 */
package com.ralbetra.property.domain.model;

public class InspectionItemModel {

    /**
     * Public int constants 1 and 2 for callers; task_type is the only int field here, and no code
     * in this class compares it with them.
     */
    public static final int INSPECTION_TASK = 1;
    public static final int REPAIR_TASK = 2;

    private String taskDescribe;//任务描述

    /**
     * Kept as a long here, while several sibling models keep their ids as String.
     */
    private long id;
    private String task_name;
    private String task_status;
    private String market_name;
    private String task_position;
    private String img_url;
    private int task_type;
    private String create_date;
    private String detail_date;
    private String urgent;

    /**
     * Lets callers build the item step by step through setters; every field starts null or 0.
     */
    public InspectionItemModel() {
    }

    /**
     * Arguments are stored by position, so callers must keep the order id, name, status, market,
     * position, image, type, create date, detail date, urgent; swapping two String arguments still
     * compiles but puts values in the wrong fields.
     */
    public InspectionItemModel(long id, String task_name, String task_status, String market_name, String task_position, String img_url, int task_type, String create_date, String detail_date, String urgent) {
        this.id = id;
        this.task_name = task_name;
        this.task_status = task_status;
        this.market_name = market_name;
        this.task_position = task_position;
        this.img_url = img_url;
        this.task_type = task_type;
        this.create_date = create_date;
        this.detail_date = detail_date;
        this.urgent = urgent;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public String getTask_position() {
        return task_position;
    }

    public void setTask_position(String task_position) {
        this.task_position = task_position;
    }

    public int getTask_type() {
        return task_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getDetail_date() {
        return detail_date;
    }

    public void setDetail_date(String detail_date) {
        this.detail_date = detail_date;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }
}
