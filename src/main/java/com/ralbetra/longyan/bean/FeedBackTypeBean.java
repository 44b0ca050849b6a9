/*
 * Mutable feedback category row: id, name, code, audit dates and users, an in-use flag, a sort key
 * and a select flag. Each field has a plain getter and setter with no checks.
 */
package com.ralbetra.longyan.bean;

/**
 * A feedback category; select marks the one picked on the form.
 */
public class FeedBackTypeBean {
    private int id;
    private String name;
    private String code;
    private String createDate;
    private String createUser;
    private String updateDate;
    private String updateUser;
    /**
     * The in-use flag is a String, not a boolean, so it is compared as text.
     */
    private String isUse;
    /**
     * Sort is an int that defaults to 0 when absent, so rows without it gather at the low end of
     * an ascending order.
     */
    private int sort;
    /**
     * Select starts false. Nothing in this class keeps only one category selected, so clearing the
     * others is the caller's job.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
