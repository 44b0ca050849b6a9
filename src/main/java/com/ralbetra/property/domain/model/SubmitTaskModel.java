/*
 * Serializable bundle for one submission: a type string, the task id and descriptive fields, the
 * per-question TaskModel list, and several date and image path strings. Java serialization writes
 * the whole object, which requires every element of taskModels to be serializable too; TaskModel
 * implements Serializable and marks its adapter and image items transient, so those are dropped.
 * Getters and setters only read and write the fields.
 */
package com.ralbetra.property.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitTaskModel implements Serializable {

    private String type;
    private long id;
    private String task_name;
    private String position_describe;
    private String img_url;
    private String task_describe;

    /**
     * Per-question answers; after Java serialization each TaskModel comes back without its adapter
     * and image item list.
     */
    private ArrayList<TaskModel> taskModels;
    private String date;//任务时间
    private String img_path;
    private String expireDate;//过期时间
    private String detailDate;

    /**
     * String values offered for type; setType accepts any string and checks none of them.
     */
    public static final String TYPE_TASK = "task";
    public static final String TYPE_REPAIR = "repair";
    public static final String TYPE_REPAIR_ADD = "repair_add";


    /**
     * Prints every field except taskModels, so the answers never show up in this text; null fields
     * print as the word null.
     */
    @Override
    public String toString() {
        return "SubmitTaskModel{" +
                "type='" + type + '\'' +
                ", id=" + id +
                ", task_name='" + task_name + '\'' +
                ", position_describe='" + position_describe + '\'' +
                ", img_url='" + img_url + '\'' +
                ", task_describe='" + task_describe + '\'' +
                ", date='" + date + '\'' +
                ", img_path='" + img_path + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", detailDate='" + detailDate + '\'' +
                '}';
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getPosition_describe() {
        return position_describe;
    }

    public void setPosition_describe(String position_describe) {
        this.position_describe = position_describe;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTask_describe() {
        return task_describe;
    }

    public void setTask_describe(String task_describe) {
        this.task_describe = task_describe;
    }

    public ArrayList<TaskModel> getTaskModels() {
        return taskModels;
    }

    public void setTaskModels(ArrayList<TaskModel> taskModels) {
        this.taskModels = taskModels;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getDetailDate() {
        return detailDate;
    }

    public void setDetailDate(String detailDate) {
        this.detailDate = detailDate;
    }
}
